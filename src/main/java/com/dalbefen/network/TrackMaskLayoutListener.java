/*
 * Keeps the track image mask sized to a given image view after each layout pass.
 */
package com.dalbefen.network;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.dalbefen.Ids;

class TrackMaskLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final OneTrackFragment owner;
	final ImageView imageView;
	
	TrackMaskLayoutListener(OneTrackFragment owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}
	
	@Override
	public void onGlobalLayout() {
		ImageView mask = (ImageView) owner.trackView.findViewById(Ids.track_image_mask);
		// Four fifths of the image height, multiplying first: a height of 360 gives a mask 288
		// tall. The mask's width copies the image's current width.
		int height = imageView.getLayoutParams().height * 4 / 5;
		// Set only on a change: setLayoutParams asks for another layout, which calls this again.
		if (mask.getLayoutParams().height != height || mask.getLayoutParams().width != imageView.getWidth()) {
			mask.getLayoutParams().height = height;
			mask.getLayoutParams().width = imageView.getWidth();
			mask.setLayoutParams(mask.getLayoutParams());
		}
	}
}
