/*
 * Holds a row's child views, so getView looks them up only when a row is first inflated.
 */
package com.dalbefen.network;

import android.widget.ImageView;
import android.widget.TextView;

class TrackViewHolder {
	public ImageView image;
	public ImageView heartIcon;
	public TextView title;
	public TextView likeCount;
	public ImageView mask;
	public ImageView downloadedIcon;
}
