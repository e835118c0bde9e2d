/*
 * Set by PlayTrackRunnable as the main fragment's pending callback; when run, it posts a
 * StartActivityRunnable to the fragment's handler, so the intent is handled on that handler's
 * thread.
 */
package com.dalbefen.network;

import android.content.Intent;

class PlayLaunchRunnable implements Runnable {

	final PlayTrackRunnable runner;
	final Intent intent;

	PlayLaunchRunnable(PlayTrackRunnable runner, Intent intent) {
		this.runner = runner;
		this.intent = intent;
	}
	
	@Override
	public void run() {
		this.runner.fragment.handler.post(new StartActivityRunnable(this));
	}
	
}
