/*
 * Animation listener that runs the given callback when the animation ends, if a callback was
 * given; start and repeat events do nothing.
 */
package com.dalbefen.fragments;

import android.view.animation.Animation;

class RunAfterAnimationListener implements Animation.AnimationListener {

    final MainSilkFragment fragment;
    final Runnable callback;

    RunAfterAnimationListener(MainSilkFragment f, Runnable c) {
        fragment = f;
        callback = c;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
