/*
 * Dialog button listener that switches the fragment to a fresh drawing. On the first click, while
 * drawMode is false, it sets the flag, stores DrawModeDelayedTask as pendingCallback and dismisses
 * the loading screen. Later clicks run the same reset steps at once.
 */
package com.dalbefen.fragments;

import android.content.DialogInterface;

import com.dalbefen.SilkMode;

class DrawModeDialogListener implements DialogInterface.OnClickListener {


    final MainSilkFragment mMainSilkFragment;

    DrawModeDialogListener(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int paramInt) {
        MainSilkFragment mainSilkFragment = mMainSilkFragment;
        if (!mainSilkFragment.drawMode) {
            // first time: defer the reset until the loading screen is gone
            mainSilkFragment.drawMode = true;
            mainSilkFragment.pendingCallback = new DrawModeDelayedTask(this);
            mainSilkFragment.dismissLoading();
        } else {
            // This is the same sequence as DrawModeDelayedTask.run, so a change to either one
            // should be mirrored in the other.
            mainSilkFragment.setMode(SilkMode.DRAW);
            mainSilkFragment.clearTextures();
            mainSilkFragment.clearDocument();
            mainSilkFragment.silks.saveDefaultProject();
            mainSilkFragment.setSplashCallback(null, null);
            mainSilkFragment.prepareDrawing();
            mainSilkFragment.selectColor(mainSilkFragment.silks.getState().color);
            mainSilkFragment.silkActivity.getBackgroundManager().reset();
            mainSilkFragment.resumeTrack = false;
        }
    }
}
