/*
 * Animation listener for list rows that leaves the row's track layout visible once the fade-in
 * ends.
 */
package com.dalbefen.network;

import android.view.View;
import android.view.animation.Animation;

import com.dalbefen.Ids;

class FadeInListener implements Animation.AnimationListener {
	final TrackListAdapter2 adapter;
	final View view;

	FadeInListener(TrackListAdapter2 adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Sets VISIBLE here because getView hides track_layout on each bind, and without this the row
	 * would stay hidden after the animation.
	 */
	public void onAnimationEnd(Animation animation) {
		view.findViewById(Ids.track_layout).setVisibility(View.VISIBLE);
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
