/*
 * Action of the OK menu item set up in registerMenuElements; it saves the current selection
 * through saveSelectedTracks.
 */
package com.dalbefen.fragments.wallpapers;

class ReloadTask implements Runnable {
    final LiveWallpaperForAppFragment fragment;

    ReloadTask(LiveWallpaperForAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.saveSelectedTracks();
    }
}
