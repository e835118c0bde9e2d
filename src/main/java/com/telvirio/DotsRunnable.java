/*
 * Animates the loading label by changing its dot suffix every 500 ms, rescheduling itself on the
 * fragment's handler until its callbacks are removed.
 */
package com.telvirio;

import android.widget.TextView;

import com.ralvano.R;

class DotsRunnable implements Runnable
{
    final SplashFragment fragment;
    final String[] dots;
    final TextView textView;
    final String text;

    DotsRunnable(SplashFragment fragment, String[] dots, TextView textView, String text) {
        this.fragment = fragment;
        this.dots = dots;
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void run() {
        // dotIndex wraps over the dots array, so with three entries it runs 0, 1, 2, 0, which
        // shows ".", "..", "...", ".".
        this.fragment.dotIndex = (1 + this.fragment.dotIndex) % this.dots.length;
        // The next tick is posted before the text is set, so the ticker keeps going whichever
        // branch runs below.
        this.fragment.handler2.postDelayed(this.fragment.textTicker, 500L);
        // When ready is set, the continue prompt replaces the loading text and dots.
        if (this.fragment.ready) {
            this.textView.setText(R.string.click_screen_to_continue);
            return;
        }
        this.textView.setText((CharSequence)(this.text + this.dots[this.fragment.dotIndex]));
    }
}
