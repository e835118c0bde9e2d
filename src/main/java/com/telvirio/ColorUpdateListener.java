/*
 * Copies each colour that a ValueAnimator produces onto a text view's background, which makes the
 * continue prompt's backing pulse.
 */
package com.telvirio;

import android.animation.ValueAnimator;
import android.widget.TextView;

class ColorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final LoadingTextAnimator animator;
    final TextView textView;

    ColorUpdateListener(LoadingTextAnimator animator, TextView textView) {
        this.animator = animator;
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The animator interpolates int colours with ArgbEvaluator, so its animated value unboxes
        // to a packed ARGB int.
        this.textView.setBackgroundColor((int)valueAnimator.getAnimatedValue());
    }
}
