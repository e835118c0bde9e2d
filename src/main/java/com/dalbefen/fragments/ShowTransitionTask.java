/*
 * Final step of DelayedRunTask. It stops the action bar animation, refreshes the play/pause state
 * and marks the track as loaded. In PLAY mode it also builds a new post-play overlay, fades it in
 * and adds it to the layout.
 */
package com.dalbefen.fragments;

import android.view.View;

import com.dalbefen.AnimationResources;
import com.dalbefen.SilkMode;

class ShowTransitionTask implements Runnable {

    final DelayedRunTask mParent;

    ShowTransitionTask(DelayedRunTask paramDelayedRunTask) {
        mParent = paramDelayedRunTask;
    }

    @Override
    public void run() {
        MainSilkFragment mainSilkFragment = mParent.mMainSilkFragment;
        mainSilkFragment.silkActivity.actionBarView.clearAnimation();
        mainSilkFragment.updatePlayPauseState();
        // Setting trackLoaded to true is what lets ReplayClickListener act on the next click.
        mainSilkFragment.trackLoaded = true;
        if (mainSilkFragment.silkMode == SilkMode.PLAY) {
            mainSilkFragment.postPlayView = mainSilkFragment.createPostPlayView();
            mainSilkFragment.postPlayView.startAnimation(
                    mainSilkFragment.createFadeAnimation(null, AnimationResources.alpha_fade_in));
            mainSilkFragment.mainLayout.addView(mainSilkFragment.postPlayView);
        }
        // Runs in every mode; INVISIBLE hides the bar but keeps its space in the layout.
        mainSilkFragment.progressBar.setVisibility(View.INVISIBLE);
    }
}
