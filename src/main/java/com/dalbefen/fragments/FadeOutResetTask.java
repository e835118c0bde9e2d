/*
 * Final step of FadeOutAndResetClickListener's fade. It removes the overlay and clears
 * postPlayView before calling onPlaybackTap.
 */
package com.dalbefen.fragments;

class FadeOutResetTask implements Runnable {

    final FadeOutAndResetClickListener mParent;

    FadeOutResetTask(FadeOutAndResetClickListener paramFadeOutAndResetClickListener) {
        mParent = paramFadeOutAndResetClickListener;
    }

    @Override
    public void run() {
        mParent.mMainSilkFragment.mainLayout.removeView(mParent.mMainSilkFragment.postPlayView);
        mParent.mMainSilkFragment.postPlayView = null;
        mParent.mMainSilkFragment.onPlaybackTap();
    }
}
