/*
 * Animator listener that copies each frame's animated value onto one TextView as its background
 * color.
 */
package com.dalbefen.fragments;

import android.animation.ValueAnimator;
import android.widget.TextView;

class BackgroundColorListener implements ValueAnimator.AnimatorUpdateListener {

    final MainSilkFragment mMainSilkFragment;

    final TextView mView;

    BackgroundColorListener(MainSilkFragment paramMainSilkFragment,
            TextView paramTextView) {
        mMainSilkFragment = paramMainSilkFragment;
        mView = paramTextView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        // The cast expects the animator to produce Integer values; any other value type throws
        // ClassCastException here.
        mView.setBackgroundColor((Integer) paramValueAnimator.getAnimatedValue());
    }

}
