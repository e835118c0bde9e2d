/*
 * Finishes a refresh started by refreshTrackIfOutdated: it updates the stored track's background
 * and update time, saves, then reloads the fragment's track from the store and marks it
 * downloaded.
 */
package com.dalbefen.network;

import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.InfoAboutTracks;

import java.io.File;

class TrackDownloadCallback implements FileDownloadListener {

	final OneTrackFragment fragment;

	TrackDownloadCallback(OneTrackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFileReady(File trackFile, String backgroundFileName) {
		// The stored track is looked up by the server record's id; refreshTrackIfOutdated starts
		// the download only when the fragment already has a local track.
		AboutOneTrack fromBase = InfoAboutTracks.getInstance().getTrackByNid(
				this.fragment.trackInfo.id);
		// A background of null or "0" means none; any other value is stored with a "bg" prefix, so
		// "5" becomes "bg5".
		fromBase.background = this.fragment.background != null
				&& !this.fragment.background.equals("0") ? ("bg" + this.fragment.background) : null;
		// Setting the update time to now stops the next refreshTrackIfOutdated from downloading
		// again until the server timestamp is newer.
		fromBase.dataUpdate = System.currentTimeMillis();
		InfoAboutTracks.getInstance().saveTracks();
		this.fragment.track = InfoAboutTracks.getInstance().getTrackByNid(
				this.fragment.trackId);
		this.fragment.downloaded = true;
	}

	@Override
	public void onError(NetworkManipulator.CodeError errorCode) {
		
	}

}
