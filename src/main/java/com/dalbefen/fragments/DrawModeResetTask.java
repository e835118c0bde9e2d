/*
 * Runnable that returns the fragment to draw mode. Unlike DrawModeDelayedTask, it does not clear
 * textures or the document and saves no project.
 */
package com.dalbefen.fragments;

import com.dalbefen.SilkMode;

class DrawModeResetTask implements Runnable {

    final MainSilkFragment mMainSilkFragment;

    DrawModeResetTask(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void run() {
        MainSilkFragment mainSilkFragment = mMainSilkFragment;
        mainSilkFragment.setMode(SilkMode.DRAW);
        mainSilkFragment.setSplashCallback(null, null);
        mainSilkFragment.prepareDrawing();
        // The color is reselected from the silk state, then the background is reset and track
        // resume is turned off.
        mainSilkFragment.selectColor(mainSilkFragment.silks.getState().color);
        mainSilkFragment.silkActivity.getBackgroundManager().reset();
        mainSilkFragment.resumeTrack = false;
    }
}
