/*
 * Runnable that calls the main fragment's confirmSetWallpaper when run.
 */
package com.dalbefen.fragments;

class ApplyRunnable implements Runnable {
    final MainSilkFragment fragment;

    ApplyRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.confirmSetWallpaper();
    }
}
