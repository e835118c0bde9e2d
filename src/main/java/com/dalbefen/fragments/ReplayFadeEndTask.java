/*
 * Final step of the replay fade. It posts ReplayTrackTask 250 ms later, then removes the overlay
 * and clears postPlayView.
 */
package com.dalbefen.fragments;

class ReplayFadeEndTask implements Runnable {

    final ReplayClickListener mParent;

    ReplayFadeEndTask(ReplayClickListener paramReplayClickListener) {
        mParent = paramReplayClickListener;
    }

    @Override
    public void run() {
        // Posting before the removal is fine, because the delayed task cannot run until this
        // method has returned.
        mParent.mMainSilkFragment.handler.postDelayed(new ReplayTrackTask(this), 250L);
        mParent.mMainSilkFragment.mainLayout.removeView(mParent.mMainSilkFragment.postPlayView);
        mParent.mMainSilkFragment.postPlayView = null;
    }
}
