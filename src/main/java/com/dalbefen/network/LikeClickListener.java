/*
 * Like-button handler that handleLoadError installs; it sends a like vote only while the fragment
 * has no vote yet.
 */
package com.dalbefen.network;

import android.view.View;

class LikeClickListener implements View.OnClickListener {

	final OneTrackFragment fragment;

	LikeClickListener(OneTrackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.userVote == 0) {// 0 - not voted, 1 - like
			// With userVote 0 the sent value is (0 + 1) % 2 = 1, a like.
			fragment.networkManipulator.vote(fragment.trackId,
					(fragment.userVote + 1) % 2,
					new LikeVoteCallback(this));
		}
	}

}
