/*
 * Runnable that removes one overlay from the main layout: the overlay captured when the task was
 * built.
 */
package com.dalbefen.fragments;

import android.view.View;

class OverlayRemoveTask implements Runnable {
    OverlayRemoveTask(MainSilkFragment mainSilkFragment) {
        mMainSilkFragment = mainSilkFragment;
        // The overlay is captured in the constructor, not at run time, so a newer overlay stored
        // in postPlayView before the task runs is left in place.
        mOverlay = mainSilkFragment.postPlayView;
    }

    @Override
    public void run() {
        // Removes the overlay that faded out; one shown since then stays.
        mMainSilkFragment.mainLayout.removeView(mOverlay);
        if (mMainSilkFragment.postPlayView == mOverlay) {
            mMainSilkFragment.postPlayView = null;
        }
    }

    final MainSilkFragment mMainSilkFragment;
    final View mOverlay;
}
