/*
 * Closes the given settings wallpaper activity when run, so that finishing can be deferred and
 * handed around as a Runnable.
 */
package com.telvirio;

class FinishActivityRunnable implements Runnable {

	final SettingsWallpaperActivity activity;

	FinishActivityRunnable(SettingsWallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
