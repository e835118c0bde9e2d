/*
 * Deferred draw-mode reset that DrawModeDialogListener stores as pendingCallback. It switches to
 * draw mode, clears textures and the document, saves the default project and prepares drawing.
 */
package com.dalbefen.fragments;

import com.dalbefen.SilkMode;

class DrawModeDelayedTask implements Runnable {

    final DrawModeDialogListener mListener;

    DrawModeDelayedTask(DrawModeDialogListener paramDrawModeDialogListener) {
        mListener = paramDrawModeDialogListener;
    }

    @Override
    public void run() {
        MainSilkFragment mainSilkFragment = mListener.mMainSilkFragment;
        mainSilkFragment.setMode(SilkMode.DRAW);
        mainSilkFragment.clearTextures();
        mainSilkFragment.clearDocument();
        mainSilkFragment.silks.saveDefaultProject();
        mainSilkFragment.setSplashCallback(null, null);
        mainSilkFragment.prepareDrawing();
        // The color is read from the silk state after the save and preparation. The background is
        // then reset and track resume is turned off.
        mainSilkFragment.selectColor(mainSilkFragment.silks.getState().color);
        mainSilkFragment.silkActivity.getBackgroundManager().reset();
        mainSilkFragment.resumeTrack = false;
    }
}
