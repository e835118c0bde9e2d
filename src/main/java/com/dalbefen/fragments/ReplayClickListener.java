/*
 * Replay click listener. It fades out the post-play overlay, then ReplayFadeEndTask removes it and
 * schedules the replay menu.
 */
package com.dalbefen.fragments;

import android.view.View;

import com.dalbefen.AnimationResources;

class ReplayClickListener implements View.OnClickListener {

    final MainSilkFragment mMainSilkFragment;

    ReplayClickListener(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void onClick(View paramView) {
        MainSilkFragment mMainSilkFragment = this.mMainSilkFragment;
        // trackLoaded is cleared before the fade starts, so repeat clicks during the fade start no
        // second animation.
        if(mMainSilkFragment.trackLoaded) {
            mMainSilkFragment.trackLoaded = false;
            mMainSilkFragment.postPlayView.startAnimation(mMainSilkFragment.createFadeAnimation(new ReplayFadeEndTask(this),
                    AnimationResources.alpha_fade_out));
        }
    }
}
