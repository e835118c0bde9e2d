/*
 * Playback listener that disables the main fragment's menu when playback starts and re-enables it
 * when playback finishes.
 */
package com.dalbefen.fragments;

import com.dalbefen.history.PlaybackListener;

class MainFragmentListener implements PlaybackListener {
    final MainSilkFragment fragment;

    MainFragmentListener(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.setMenuEnabled(false);
    }

    @Override
    public void onFinish() {
        fragment.setMenuEnabled(true);
    }
}
