/*
 * Image loading listener for a locally stored track's preview file. If loading fails, the image is
 * downloaded from its URL into the stored path, and SaveCallback then shows it. Every outcome
 * marks configChanged and reveals the track layout.
 */
package com.dalbefen.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.androidquery.AQuery;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dalbefen.Ids;
import com.dalbefen.StringResources;

import java.io.File;

class PreviewSaveListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final PreviewImageRunnable parent;
	final DisplayImageOptions options;
	
	PreviewSaveListener(PreviewImageRunnable parent, DisplayImageOptions options) {
		this.parent = parent;
		this.options = options;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View v) { 
	}
		
	@Override
	public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
  		// File does not exists - save it
  		if (parent.parent.owner.track.nid != 0) {
			// Runs for any failure reason, not only a missing file, and only when the track's nid
			// is not 0.
			final AQuery aq = new AQuery((Context)parent.parent.owner.context);
			
			// The download target is the track's stored image path, the same file that
			// SaveCallback later displays.
			File path = new File(parent.parent.owner.track.imagePath);
			// This blocking dialog is separate from the fragment's loadingDialog; SaveCallback
			// dismisses it.
			final ProgressDialog dialog = ProgressDialog.show(parent.parent.owner.context,
					parent.parent.owner.getString(StringResources.app_name),
					parent.parent.owner.getString(StringResources.wait_saving));
			
			// parent.imagePath is the URL passed to PreviewImageRunnable.
			aq.download(parent.imagePath, path, new SaveCallback(this, dialog));
		}
  		
		// The layout is revealed while the download may still be running, so the placeholder stays
		// until SaveCallback redisplays the image.
		parent.parent.owner.configChanged = true;
		parent.parent.owner.progressBar.setAnimation(null);
    	parent.parent.owner.progressBar.setVisibility(View.GONE);
    	parent.parent.owner.loadingDialog.dismiss();
		parent.parent.owner.trackView.findViewById(Ids.track_layout).setVisibility(View.VISIBLE);
	}
		
	@Override
	public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
		// Success, failure and cancellation all set the same fragment state.
		parent.parent.owner.configChanged = true;
		parent.parent.owner.progressBar.setAnimation(null);
    	parent.parent.owner.progressBar.setVisibility(View.GONE);
    	parent.parent.owner.loadingDialog.dismiss();
		parent.parent.owner.trackView.findViewById(Ids.track_layout).setVisibility(View.VISIBLE);
	}
		
	@Override
	public void onLoadingCancelled(String imageUri, View v) {
		parent.parent.owner.configChanged = true;
		parent.parent.owner.progressBar.setAnimation(null);
    	parent.parent.owner.progressBar.setVisibility(View.GONE);
    	parent.parent.owner.loadingDialog.dismiss();
		parent.parent.owner.trackView.findViewById(Ids.track_layout).setVisibility(View.VISIBLE);
	}
}
