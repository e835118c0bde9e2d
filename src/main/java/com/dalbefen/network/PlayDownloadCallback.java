/*
 * Callback for the download that playTrack starts when the file to play is missing. A ready file
 * runs the play runnable, and any error shows a short toast with the not_enough_crystals string.
 */
package com.dalbefen.network;

import android.widget.Toast;

import com.dalbefen.StringResources;

import java.io.File;

class PlayDownloadCallback implements FileDownloadListener {

	final OneTrackFragment fragment;
	final Runnable onReady;

	PlayDownloadCallback(OneTrackFragment fragment, Runnable onReady) {
		this.fragment = fragment;
		this.onReady = onReady;
	}

	@Override
	public void onFileReady(File trackFile, String backgroundFileName) {
		// The file and background name are not read here, because the runnable already holds the
		// name of the file to play.
		this.onReady.run();
	}

	@Override
	public void onError(NetworkManipulator.CodeError errorCode) {
		Toast.makeText(this.fragment.getActivity(),
				this.fragment.getString(StringResources.not_enough_crystals), Toast.LENGTH_SHORT)
				.show();
	}

}
