/*
 * Runnable that starts playback on the main fragment, passing true.
 */
package com.dalbefen.fragments;

class ShowControlsRunnable implements Runnable {
    final MainSilkFragment fragment;

    ShowControlsRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.startPlayback(true);
    }
}
