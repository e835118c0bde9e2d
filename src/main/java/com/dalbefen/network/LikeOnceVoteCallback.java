/*
 * Handles the server's answer to a vote sent from LikeOnceClickListener, and does its work only
 * while the device is online. It stores the returned vote and rating in the local track info when
 * the track is known there and redraws the heart and rating label. For a like it also logs an
 * analytics action and offers the rating popup. It then refreshes crystals and passes the values
 * to applyVote.
 */
package com.dalbefen.network;

import com.dalbefen.Ids;
import com.dalbefen.StringResources;
import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.MiscUtils;

class LikeOnceVoteCallback implements IntTripleListener {

	final LikeOnceClickListener listener;

	LikeOnceVoteCallback(LikeOnceClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onValues(int id, int voted, int rating) {
		if (MiscUtils.isOnline(this.listener.fragment.context)) {
			// A track not stored locally skips this save, while applyVote still updates the
			// fragment's own vote state.
			if (InfoAboutTracks.getInstance().containsNid(
					this.listener.fragment.trackId)) {
				InfoAboutTracks.getInstance().setTrackRating(
						this.listener.fragment.trackId, voted, rating);
				InfoAboutTracks.getInstance().saveTracks();
			}
			this.listener.fragment.userVote = voted;
			this.listener.fragment.trackView.findViewById(
					Ids.like_image).invalidate();
			this.listener.fragment.trackView.findViewById(Ids.text)
					.invalidate();
			
			if (voted == 1) {
				Analytics.getInstance().trackAction(this.listener.fragment.getString(StringResources.ga_action_set_like_for_track));
				this.listener.fragment.promptLogin();
			}
			CrystalManipulator.getInstance().updateCrystals();
			// applyVote installs LikeOnceClickListener again, so later clicks keep going through
			// this callback.
			this.listener.fragment.applyVote(voted, rating);
		}
	}

}
