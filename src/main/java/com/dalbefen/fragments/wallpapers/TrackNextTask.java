/*
 * Action of the coming_soon tile. Inside the settings activity it slides out through
 * settingsActivity with its adHelper; otherwise it starts a new SlideTransition to
 * silkActivity.newAppsFragment on the fragment's handler.
 */
package com.dalbefen.fragments.wallpapers;

import com.dalbefen.fragments.slide.SlideTransition;

class TrackNextTask implements Runnable {
    final LiveWallpaperForAppFragment fragment;

    TrackNextTask(LiveWallpaperForAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.inSettingsActivity) {
            fragment.settingsActivity
                    .slideOutFragment(fragment.settingsActivity.adHelper);
        } else {
            new SlideTransition(fragment.silkActivity, fragment.handler,
                    fragment.silkActivity.newAppsFragment).start();
        }
    }
}
