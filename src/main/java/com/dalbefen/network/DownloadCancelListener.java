/*
 * Cancelling the download dialog reloads the fragment's content through loadContent.
 */
package com.dalbefen.network;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
	final OneTrackFragment owner;
	
	DownloadCancelListener(OneTrackFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.loadContent();
	}
}
