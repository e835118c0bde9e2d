/*
 * Receives the result of a track download started by DownloadClickListener and updates the owning
 * fragment.
 */
package com.dalbefen.network;

import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.fragments.slide.SlideBase;
import com.dalbefen.fragments.slide.SlideTransition;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.InfoAboutTracks.OwnTrack;

import java.io.File;

class DownloadHandler implements FileDownloadListener {
	final DownloadClickListener parent;
	
	DownloadHandler(DownloadClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onFileReady(File imageFile, String imagePath) {
		// Both outcomes clear exitPending, which TrackInfoHandler.onComplete also reads.
		parent.owner.exitPending = false;
		// The track is stored under its id as text and marked downloaded. A background of null or
		// "0" is stored as null; any other value gets a "bg" prefix, so "3" becomes "bg3".
		InfoAboutTracks.getInstance().addTrackWithDate(Integer.toString(parent.owner.trackId), 
							parent.owner.title, InfoAboutTracks.OwnTrack.DOWNLOADED, parent.owner.trackId,
							imagePath, parent.owner.localRating, parent.owner.userVote, 0, 
							parent.owner.trackInfo.hash, parent.owner.customTitle, 
							((parent.owner.background == null || parent.owner.background.equals("0")) ? null : "bg"+parent.owner.background),
							parent.owner.trackInfo.timestamp);
		InfoAboutTracks.getInstance().saveTracks();
		Toast.makeText(parent.owner.context, StringResources.track_downloaded, Toast.LENGTH_SHORT).show();
		Analytics.getInstance().trackAction(parent.owner.getString(StringResources.ga_action_downloaded_track));
		// owner.track is reloaded from the store so that later sharing and playing use the saved
		// record.
		parent.owner.track = InfoAboutTracks.getInstance().getTrackByNid(parent.owner.trackId);

	    // ShareClickListener reads this flag once to share the stored track, then clears it.
	    parent.owner.downloaded = true;
		parent.owner.playTrack();
	}
	
	@Override
	public void onError(NetworkManipulator.CodeError error) {
		parent.owner.exitPending = false;
		SlideBase slide = new SlideTransition(parent.owner.silkActivity, parent.owner.handler, parent.owner.silkActivity.settingsFragment);
		Toast.makeText(parent.owner.context, parent.owner.getString(StringResources.not_enough_crystals), Toast.LENGTH_SHORT).show();
		slide.start();
	}
}
