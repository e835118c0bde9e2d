package com.dalbefen.fragments;

import com.dalbefen.SilkMode;

/**
 * Posted by startPlayback a second after playback starts, so the fragment is still in PLAY mode
 * even if something switched it in between.
 */
class PlayModeSetTask implements Runnable {
    final MainSilkFragment mMainSilkFragment;

    PlayModeSetTask(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void run() {
        mMainSilkFragment.setMode(SilkMode.PLAY);
    }
}
