/*
 * Starts a track download from the fragment's track info when a click arrives.
 */
package com.dalbefen.network;

import android.view.View;

import com.dalbefen.misc.MiscUtils;

class DownloadClickListener implements View.OnClickListener {
	final OneTrackFragment owner;
	
	DownloadClickListener(OneTrackFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// Offline clicks do nothing at all: no download starts and no message is shown.
		if (MiscUtils.isOnline(owner.context)) {
			owner.networkManipulator.downloadTrack(owner.trackInfo.id, owner.trackInfo.url, owner.exitPending, new DownloadHandler(this));
		}
	}
}
