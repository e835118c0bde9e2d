/*
 * Runnable that promptLogin passes to the rating popup; when run, it marks the rating as awarded
 * in the rating preferences.
 */
package com.dalbefen.network;

import com.dalbefen.misc.RatingPrefs;

class ShowPopupRunnable implements Runnable {

	final OneTrackFragment fragment;

	ShowPopupRunnable(OneTrackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		RatingPrefs.getInstance().setRatingAwarded(true);
	}

}
