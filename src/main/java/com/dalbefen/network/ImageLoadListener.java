/*
 * Image-loading listener for one list row. When the thumbnail finishes loading, or fails, it hides
 * the row's placeholder and fades the track layout in, using the adapter's animation.
 */
package com.dalbefen.network;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalbefen.Ids;

class ImageLoadListener implements ImageLoadingListener {
	final TrackListAdapter2 adapter;
	final View view;

	ImageLoadListener(TrackListAdapter2 adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	public void onLoadingStarted(String imageUri, View view) {
	}

	/**
	 * A failed load still reveals the row, so the title and likes appear even without a picture.
	 */
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// this.view is the row captured at bind time, while the view parameter is the image view
		// the loader drew into.
		this.view.findViewById(Ids.first_visible_image).setVisibility(View.INVISIBLE);
		this.view.findViewById(Ids.track_layout).startAnimation(adapter.createFadeIn(this.view));
	}

	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		this.view.findViewById(Ids.first_visible_image).setVisibility(View.INVISIBLE);
		this.view.findViewById(Ids.track_layout).startAnimation(adapter.createFadeIn(this.view));
	}

	public void onLoadingCancelled(String imageUri, View view) {
	}
}
