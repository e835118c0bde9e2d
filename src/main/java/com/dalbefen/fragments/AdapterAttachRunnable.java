/*
 * Runnable that binds the chooser fragment's track adapter to its track grid when it runs.
 */
package com.dalbefen.fragments;

class AdapterAttachRunnable implements Runnable {
    final LiveWallpaperChooserFragment fragment;

    AdapterAttachRunnable(LiveWallpaperChooserFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.trackGrid.setAdapter(fragment.trackAdapter);
    }
}
