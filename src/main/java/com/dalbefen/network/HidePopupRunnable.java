/*
 * Runnable that promptLogin passes to the rating popup; it sets the hidden-after-liking flag,
 * after which promptLogin no longer shows the popup.
 */
package com.dalbefen.network;

import com.dalbefen.misc.RatingPrefs;

class HidePopupRunnable implements Runnable {

	final OneTrackFragment fragment;

	HidePopupRunnable(OneTrackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		RatingPrefs.getInstance().setHiddenAfterLiking(true);
	}

}
