/*
 * Replays the track by hiding the play_track_replay menu entry, then either fading out the
 * post-play view and starting playback from ReplayTrackEndRunnable or starting playback at once
 * when no view exists. Both paths pass false.
 */
package com.dalbefen.fragments;

import com.dalbefen.AnimationResources;

class ReplayTrackRunnable implements Runnable {
    final MainSilkFragment fragment;

    ReplayTrackRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.setMenuVisible(false, new String[]{"play_track_replay"});
        if (fragment.postPlayView != null) {
            fragment.postPlayView.startAnimation(fragment.createFadeAnimation(new ReplayTrackEndRunnable(this),
                    AnimationResources.alpha_fade_out));
        } else {
            fragment.startPlayback(false);
        }
    }
}
