/*
 * Shows the chooser's preference layout and then reloads its tracks, in that order, when run.
 */
package com.dalbefen.fragments;

class RefreshFragmentRunnable implements Runnable {
    final LiveWallpaperChooserFragment fragment;

    RefreshFragmentRunnable(LiveWallpaperChooserFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.showPreferenceLayout();
        fragment.reloadTracks();
    }
}
