/*
 * Click listener that fades out the post-play overlay and hands the end of the fade to
 * FadeOutEndTask, which then calls startPlayback(false).
 */
package com.dalbefen.fragments;

import android.view.View;

import com.dalbefen.AnimationResources;

class FadeOutClickListener implements View.OnClickListener {

    final MainSilkFragment mMainSilkFragment;

    FadeOutClickListener(MainSilkFragment mainSilkFragment) {
        mMainSilkFragment = mainSilkFragment;
    }

    @Override
    public void onClick(View paramView) {
        mMainSilkFragment.postPlayView.startAnimation(mMainSilkFragment.createFadeAnimation(
                new FadeOutEndTask(this),
                AnimationResources.alpha_fade_out));
    }
}
