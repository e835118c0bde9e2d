/*
 * Finishes the preview download started by PreviewSaveListener.
 */
package com.dalbefen.network;

import android.app.ProgressDialog;
import android.view.View;

import java.io.File;

class SaveCallback extends com.androidquery.callback.AjaxCallback {
	final PreviewSaveListener parent;
	final ProgressDialog dialog;
	
	SaveCallback(PreviewSaveListener parent, ProgressDialog dialog) {
		super();
		this.parent = parent;
		this.dialog = dialog;
	}
	
	@Override
	public void callback(String url, Object file, com.androidquery.callback.AjaxStatus status) {
		// The cast assumes the download returned a File. Any other object type throws
		// ClassCastException.
		onFileSaved(url, (File)file, status);
	}
	
    /**
     * The status is not examined. The dialog is dismissed and the saved path is displayed again
     * with the original options in every case.
     */
    public void onFileSaved(String url, File file, com.androidquery.callback.AjaxStatus status) {
		dialog.dismiss();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://"+parent.parent.parent.owner.track.imagePath, parent.parent.parent.owner.trackImage, parent.options);
        
        parent.parent.parent.owner.progressBar.setAnimation(null);
    	parent.parent.parent.owner.progressBar.setVisibility(View.GONE);
	}
}
