/*
 * Reveals the content of the fragment in the content frame and schedules two follow-up tasks on
 * the activity's handler, 200 ms and 900 ms after this runs.
 */
package com.telvirio;

import com.dalbefen.Ids;
import com.dalbefen.fragments.BaseFragment;

class ShowFragmentRunnable implements Runnable {

	final SettingsWallpaperActivity activity;

	ShowFragmentRunnable(SettingsWallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The fragment in the content frame must be a BaseFragment for this cast to succeed.
		BaseFragment fragment = (BaseFragment) activity.fragmentManager.findFragmentById(Ids.content_frame);
		fragment.setContentShown(true);
		activity.handler.postDelayed(new FragmentShowTask(this), 200);
		activity.handler.postDelayed(new FragmentRefreshTask(this), 900);
	}
}
