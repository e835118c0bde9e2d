/*
 * Action of the arrow menu item set up in registerMenuElements; it reloads the fragment's content
 * through loadContent.
 */
package com.dalbefen.fragments.wallpapers;

class RefreshTask implements Runnable {
    final LiveWallpaperForAppFragment fragment;

    RefreshTask(LiveWallpaperForAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadContent();
    }
}
