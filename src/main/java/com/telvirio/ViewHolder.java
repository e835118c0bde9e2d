/*
 * Caches a row's child views in its tag; only NotBoughtTrackAdapter fills notBought.
 */
package com.telvirio;

import android.widget.ImageView;

class ViewHolder {

	public ImageView image;
	public ImageView checkbox;
	public ImageView notBought;
}
