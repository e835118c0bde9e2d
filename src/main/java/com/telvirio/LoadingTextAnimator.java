/*
 * Switches the splash's loading label to the continue prompt once loading finishes. It starts an
 * endless colour pulse on the label's background. It keeps the animator on the fragment so that
 * releaseViews can cancel it. It then sets ready, so the dot ticker shows the prompt instead of
 * dots.
 */
package com.telvirio;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.widget.TextView;

import com.ralvano.R;

class LoadingTextAnimator implements Runnable
{
    final SplashFragment fragment;

    LoadingTextAnimator(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This task is posted, so the fragment may have no view when it runs. In that case nothing
        // happens and ready stays false.
        if (this.fragment.getView() != null) {
            final TextView textView = (TextView)this.fragment.getView().findViewById(R.id.loading_text);
            final int color = this.fragment.context.getResources().getColor(R.color.splash_text_backing_color);
            final int color2 = this.fragment.context.getResources().getColor(R.color.splash_text_backing_color_bright);
            final ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[] { color, color2 });
            ofObject.setDuration(800L);
            // The backing pulses between the two colours, 800 ms each way.
            ofObject.setRepeatMode(ValueAnimator.REVERSE);
            ofObject.setRepeatCount(ValueAnimator.INFINITE);
            ofObject.addUpdateListener(new ColorUpdateListener(this, textView));
            this.fragment.tapAnimator = ofObject;
            ofObject.start();
            textView.setText(R.string.click_screen_to_continue);
            this.fragment.ready = true;
        }
    }
}
