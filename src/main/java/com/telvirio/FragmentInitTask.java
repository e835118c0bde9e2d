/*
 * Posted 100 ms after SettingsWallpaperActivity.onCreate, it asks the content fragment to reload
 * its menu.
 */
package com.telvirio;

class FragmentInitTask implements Runnable {
    final SettingsWallpaperActivity activity;
    FragmentInitTask(SettingsWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.contentFragment.reloadMenu();
    }
}
