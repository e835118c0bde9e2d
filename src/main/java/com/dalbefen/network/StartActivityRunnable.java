/*
 * Last step of the play hand-off: PlayLaunchRunnable posts it, and it passes the prepared play
 * intent to the main fragment's handleIntent.
 */
package com.dalbefen.network;

class StartActivityRunnable implements Runnable {

	final PlayLaunchRunnable launcher;

	StartActivityRunnable(PlayLaunchRunnable launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		launcher.runner.fragment.silkActivity.mainFragment
				.handleIntent(launcher.intent);
	}
	
}
