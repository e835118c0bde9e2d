/*
 * Click listener that fades out the post-play overlay. When the fade ends, FadeOutResetTask
 * removes the overlay and calls onPlaybackTap.
 */
package com.dalbefen.fragments;

import android.view.View;

import com.dalbefen.AnimationResources;

class FadeOutAndResetClickListener implements View.OnClickListener {

    FadeOutAndResetClickListener(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    final MainSilkFragment mMainSilkFragment;


    @Override
    public void onClick(View paramView) {
        // createFadeAnimation receives the task to run once the fade-out finishes.
        mMainSilkFragment.postPlayView.startAnimation(mMainSilkFragment.createFadeAnimation(
                new FadeOutResetTask(this),
                AnimationResources.alpha_fade_out));
    }

}
