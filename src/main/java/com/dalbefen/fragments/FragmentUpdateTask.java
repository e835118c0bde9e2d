/*
 * Runnable that calls the fragment's onPlaybackTap, as FadeOutResetTask does after removing the
 * overlay.
 */
package com.dalbefen.fragments;

class FragmentUpdateTask implements Runnable {

    final MainSilkFragment mMainSilkFragment;

    FragmentUpdateTask(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void run() {
        mMainSilkFragment.onPlaybackTap();
    }
}
