/*
 * Image loading listener for a preview loaded straight from a URL, used when the track is not
 * stored locally. Every outcome, whether finished, failed or cancelled, ends the same way: the
 * progress bar stops and hides, the loading dialog closes and the track layout becomes visible.
 */
package com.dalbefen.network;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.dalbefen.Ids;

class PreviewFallbackListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final PreviewImageRunnable parent;
	
	PreviewFallbackListener(PreviewImageRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View v) {
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
		// On failure the layout is still revealed, with whatever placeholder the image view shows.
		parent.parent.owner.progressBar.setAnimation(null);
    	parent.parent.owner.progressBar.setVisibility(View.GONE);
    	parent.parent.owner.loadingDialog.dismiss();
		parent.parent.owner.trackView.findViewById(Ids.track_layout).setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
		// parent.parent.owner goes from this runnable through TrackInfoHandler to the fragment.
		parent.parent.owner.progressBar.setAnimation(null);
    	parent.parent.owner.progressBar.setVisibility(View.GONE);
    	parent.parent.owner.loadingDialog.dismiss();
		parent.parent.owner.trackView.findViewById(Ids.track_layout).setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View v) {
		// Cancellation is handled like completion, so the screen never stays stuck behind the
		// dialog.
		parent.parent.owner.progressBar.setAnimation(null);
    	parent.parent.owner.progressBar.setVisibility(View.GONE);
    	parent.parent.owner.loadingDialog.dismiss();
		parent.parent.owner.trackView.findViewById(Ids.track_layout).setVisibility(View.VISIBLE);
	}
}
