/*
 * Final step of FadeOutClickListener's fade.
 */
package com.dalbefen.fragments;

class FadeOutEndTask implements Runnable {

    final FadeOutClickListener mParent;

    FadeOutEndTask(FadeOutClickListener paramFadeOutClickListener) {
        mParent = paramFadeOutClickListener;
    }

    @Override
    public void run() {
        // Unlike FadeOutResetTask, this removes the overlay but leaves postPlayView set, then
        // calls startPlayback(false).
        mParent.mMainSilkFragment.mainLayout.removeView(mParent.mMainSilkFragment.postPlayView);
        mParent.mMainSilkFragment.startPlayback(false);
    }
}
