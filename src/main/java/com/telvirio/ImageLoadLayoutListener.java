/*
 * Runs after the first global layout of a row's image view. It stores the view's larger side as
 * the adapter's imageSize, builds display options from it and loads the track image. It then
 * unregisters itself so later layouts do not repeat this work.
 */
package com.telvirio;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

class ImageLoadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final TrackListAdapter owner;
	final ImageView imageView;
	final int position;
	
	ImageLoadLayoutListener(TrackListAdapter owner, ImageView imageView, int position) {
		this.owner = owner;
		this.imageView = imageView;
		this.position = position;
	}
	
	@Override
     public void onGlobalLayout() {
			owner.imageSize = Math.max(imageView.getWidth(), imageView.getHeight());
			owner.initDisplayOptions();
			owner.loadImage(owner.getTrack(position).image, imageView);
			imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
}
