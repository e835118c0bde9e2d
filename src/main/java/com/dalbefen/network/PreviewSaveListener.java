package com.dalbefen.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.androidquery.a_2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.d_2;
import com.dalbefen.Ids;
import com.dalbefen.StringResources;

import java.io.File;

/**
 * Handles display of a stored track's file. Every non-empty overload sets configChanged, hides the
 * spinner, dismisses loadingDialog and shows track_layout.
 */
class PreviewSaveListener implements com.nostra13.universalimageloader.core.d.a {
	final PreviewImageRunnable parent;
	final d_2 options;
	
	PreviewSaveListener(PreviewImageRunnable parent, d_2 options) {
		this.parent = parent;
		this.options = options;
	}
	
	@Override
	public void a(String imageUri, View v) { 
	}
		
	@Override
	public void a(String imageUri, View v, FailReason failReason) {
  		// File does not exists - save it
  		if (parent.parent.owner.track.nid != 0) {
			// Downloads parent.imagePath into the track's imagePath. A progress dialog stays up
			// until SaveCallback runs.
			final a_2 aq = new a_2((Context)parent.parent.owner.context);
			
			File path = new File(parent.parent.owner.track.imagePath);
			final ProgressDialog dialog = ProgressDialog.show(parent.parent.owner.context,
					parent.parent.owner.getString(StringResources.app_name),
					parent.parent.owner.getString(StringResources.wait_saving));
			
			aq.a(parent.imagePath, path, new SaveCallback(this, dialog));
		}
  		
		// These steps run straight after starting the save, without waiting for it to finish.
		parent.parent.owner.configChanged = true;
		parent.parent.owner.progressBar.setAnimation(null);
    	parent.parent.owner.progressBar.setVisibility(View.GONE);
    	parent.parent.owner.loadingDialog.dismiss();
		parent.parent.owner.trackView.findViewById(Ids.track_layout).setVisibility(View.VISIBLE);
	}
		
	@Override
	public void a(String imageUri, View v, Bitmap loadedImage) {
		parent.parent.owner.configChanged = true;
		parent.parent.owner.progressBar.setAnimation(null);
    	parent.parent.owner.progressBar.setVisibility(View.GONE);
    	parent.parent.owner.loadingDialog.dismiss();
		parent.parent.owner.trackView.findViewById(Ids.track_layout).setVisibility(View.VISIBLE);
	}
		
	@Override
	public void b(String imageUri, View v) {
		parent.parent.owner.configChanged = true;
		parent.parent.owner.progressBar.setAnimation(null);
    	parent.parent.owner.progressBar.setVisibility(View.GONE);
    	parent.parent.owner.loadingDialog.dismiss();
		parent.parent.owner.trackView.findViewById(Ids.track_layout).setVisibility(View.VISIBLE);
	}
}
