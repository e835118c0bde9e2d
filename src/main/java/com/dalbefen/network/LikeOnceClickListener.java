/*
 * Like-button handler that applyVote installs: a track with no vote gets a like vote, and a track
 * already liked gets a short toast instead.
 */
package com.dalbefen.network;

import android.view.View;
import android.widget.Toast;

import com.dalbefen.StringResources;

class LikeOnceClickListener implements View.OnClickListener {

	final OneTrackFragment fragment;

	LikeOnceClickListener(OneTrackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.userVote == 0) {// 0 - not voted, 1 - like
			fragment.networkManipulator.vote(fragment.trackId,
					(fragment.userVote + 1) % 2,
					new LikeOnceVoteCallback(this));
		}
		// A vote value other than 0 or 1 matches neither branch, so the click does nothing.
		if (fragment.userVote == 1) {
			Toast.makeText(
					fragment.context,
					fragment.context.getString(StringResources.track_already_is_liked),
					Toast.LENGTH_SHORT).show();
		}
	}

}
