/*
 * Runs after the replay fade: it removes the post-play view from the main layout and starts
 * playback with false.
 */
package com.dalbefen.fragments;

class ReplayTrackEndRunnable implements Runnable {
    final ReplayTrackRunnable owner;

    ReplayTrackEndRunnable(ReplayTrackRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.mainLayout.removeView(owner.fragment.postPlayView);
        owner.fragment.startPlayback(false);
    }
}
