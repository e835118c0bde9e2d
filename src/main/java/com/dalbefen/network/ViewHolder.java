/*
 * Caches the five child views of one track row, so TrackListAdapter can rebind a recycled row
 * without searching for them again.
 */
package com.dalbefen.network;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds child views for one row.
 */
class ViewHolder {
    public ImageView trackImageView;
    public TextView titleView;
    public ImageView heartImageView;
    public TextView likeCountView;
    public ImageView trackImageMask;
}
