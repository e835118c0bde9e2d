/*
 * Gets the main fragment ready to play a track file. It stops the current playback, then applies
 * the track's background or resets the background manager. It builds a SilkFreeActivity intent
 * with the file name and the track's unique id, and stores a PlayLaunchRunnable as the main
 * fragment's pending callback before showing the content. The intent is handled only when the main
 * fragment runs that callback.
 */
package com.dalbefen.network;

import android.content.Intent;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.TrackEntity;
import com.dalbefen.fragments.MainSilkFragment;
import com.dalbefen.misc.InfoAboutTracks;

import java.util.HashMap;

class PlayTrackRunnable implements Runnable {

	final OneTrackFragment fragment;
	final String trackFileName;

	PlayTrackRunnable(OneTrackFragment fragment, String trackFileName) {
		this.fragment = fragment;
		this.trackFileName = trackFileName;
	}

	@Override
	public void run() {
		MainSilkFragment.hasIntent = true;
		this.fragment.silkActivity.mainFragment.resumeEnabled = false;
		this.fragment.silkActivity.mainFragment.silks.controller.setPlaying(false);
		if (this.fragment.track != null && this.fragment.track.background != null) {
			HashMap<String, String> backgroundsList = this.fragment.silkActivity.getBackgroundManager().titles;
			String trackBgPath = this.fragment.track.background;
			// Background titles are keyed with a "bg" prefix, which is added when the stored name
			// contains no "bg": "7" is looked up as "bg7", while "bg7" stays as it is.
			trackBgPath = this.fragment.track.background.contains("bg") ? this.fragment.track.background : "bg"+trackBgPath;
			if (backgroundsList.get(trackBgPath) != null) {
				this.fragment.silkActivity.getBackgroundManager().setActive(true);
				// applyTexture gets the stored name as it is, without the added prefix, together
				// with the current screen orientation.
				this.fragment.silkActivity.getBackgroundManager().applyTexture(this.fragment.track.background, false,
						this.fragment.getActivity().getResources()
								.getConfiguration().orientation);
			} else {
				// A background unknown to the manager resets it, as does a track with no
				// background.
				this.fragment.silkActivity.getBackgroundManager().reset();
			}
		} else {
			this.fragment.silkActivity.getBackgroundManager().reset();
		}

		Intent intent = new Intent(this.fragment.getActivity(),
				SilkFreeActivity.class);
		intent.putExtra("play_track",
				new TrackEntity(null, this.trackFileName));
		if (this.fragment.track != null) {
			intent.putExtra("update_params", this.fragment.track.uniqueID);
		} else {
			// Without a track object, the unique id is looked up from trackId in the local track
			// info.
			intent.putExtra(
					"update_params",
					InfoAboutTracks.getInstance().getUniqueIdByNid(
							this.fragment.trackId));
		}
		// The intent is not handled here; it waits until the main fragment runs this pending
		// callback.
		this.fragment.silkActivity.mainFragment.pendingCallback = new PlayLaunchRunnable(this, intent);
		
		this.fragment.setContentShown(true);
		this.fragment.silkActivity.setupDrawer(true);
		this.fragment.silkActivity.mainFragment.disableLoadAnimation();
	}

}
