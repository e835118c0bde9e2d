/*
 * Posted to a row's image view by NotBoughtTrackAdapter. When the queued task runs, it sizes the
 * adapter's display options from the view's larger side and loads the track image, once per post.
 */
package com.telvirio;

import android.widget.ImageView;

class ImageLoadRunnable implements Runnable {
	final NotBoughtTrackAdapter owner;
	final ImageView imageView;
	final int position;
	
	ImageLoadRunnable(NotBoughtTrackAdapter owner, ImageView imageView, int position) {
		this.owner = owner;
		this.imageView = imageView;
		this.position = position;
	}
	
	@Override
    public void run() {
			owner.imageSize = Math.max(imageView.getWidth(), imageView.getHeight());
			owner.initDisplayOptions();
			owner.loadImage(owner.getTrack(position).image, imageView);
		}
}
