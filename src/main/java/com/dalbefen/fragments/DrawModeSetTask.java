/*
 * Runnable that only switches the fragment to SilkMode.DRAW, with none of the other draw-mode
 * tasks' clearing.
 */
package com.dalbefen.fragments;

import com.dalbefen.SilkMode;

class DrawModeSetTask implements Runnable {
    final MainSilkFragment mMainSilkFragment;

    DrawModeSetTask(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void run() {
        mMainSilkFragment.setMode(SilkMode.DRAW);
    }
}
