/*
 * Runnable that enters draw mode, clears textures and prepares drawing. It keeps the document, the
 * selected color and the background, and turns track resume off.
 */
package com.dalbefen.fragments;

import com.dalbefen.SilkMode;

class DrawModeTask implements Runnable {

    final MainSilkFragment mMainSilkFragment;

    DrawModeTask(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void run() {
        MainSilkFragment mainSilkFragment = mMainSilkFragment;
        mainSilkFragment.setMode(SilkMode.DRAW);
        mainSilkFragment.clearTextures();
        mainSilkFragment.setSplashCallback(null, null);
        mainSilkFragment.prepareDrawing();
        mainSilkFragment.resumeTrack = false;
    }

}
