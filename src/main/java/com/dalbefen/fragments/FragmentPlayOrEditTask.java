/*
 * Runnable that checks the mode held by silks. In PLAY mode it opens the play intent chooser; in
 * any other mode it calls startPlayback(true).
 */
package com.dalbefen.fragments;

import com.dalbefen.SilkMode;

class FragmentPlayOrEditTask implements Runnable {

    final MainSilkFragment mMainSilkFragment;

    FragmentPlayOrEditTask(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void run() {
        if (mMainSilkFragment.silks.getMode() == SilkMode.PLAY) {
            mMainSilkFragment.setupIntentChooserPlay();
            return;
        }

        mMainSilkFragment.startPlayback(true);
    }
}
