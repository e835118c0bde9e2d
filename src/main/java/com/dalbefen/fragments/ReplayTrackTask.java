/*
 * Runnable that shows the fragment's menu with the single key play_track_replay; ReplayFadeEndTask
 * posts it with a 250 ms delay.
 */
package com.dalbefen.fragments;

class ReplayTrackTask implements Runnable {

    final ReplayFadeEndTask mParent;

    ReplayTrackTask(ReplayFadeEndTask paramReplayFadeEndTask) {
        mParent = paramReplayFadeEndTask;
    }

    @Override
    public void run() {
        mParent.mParent.mMainSilkFragment.setMenuVisible(true,
                new String[]{ "play_track_replay" });
    }
}
