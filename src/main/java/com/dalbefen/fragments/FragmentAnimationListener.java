/*
 * Forwards a view animation's start and end events to the owning base fragment's onAnimationStart
 * and onAnimationEnd, and ignores repeat events.
 */
package com.dalbefen.fragments;

import android.view.animation.Animation;

class FragmentAnimationListener implements Animation.AnimationListener {
    final BaseFragment owner;

    FragmentAnimationListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.onAnimationStart();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.onAnimationEnd();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
