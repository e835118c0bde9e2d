/*
 * Play-button handler that showPlayButton installs; every click calls OneTrackFragment.playTrack.
 */
package com.dalbefen.network;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

	final OneTrackFragment fragment;

	PlayClickListener(OneTrackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.playTrack();
	}

}
