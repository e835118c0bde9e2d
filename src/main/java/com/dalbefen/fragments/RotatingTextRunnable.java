/*
 * Cycles a tip text view through the given strings, each shown after the prefix; choices must be
 * non-empty or the modulo throws.
 */
package com.dalbefen.fragments;

import android.widget.TextView;

class RotatingTextRunnable implements Runnable {
    final MainSilkFragment fragment;
    final String[] choices;
    final TextView view;
    final String prefix;

    RotatingTextRunnable(MainSilkFragment fragment, String[] ss, TextView view, String s) {
        this.fragment = fragment;
        choices = ss;
        this.view = view;
        prefix = s;
    }

    public void run() {
        // The index wraps with modulo, so with 3 choices it goes 0, 1, 2, 0, and the fragment's
        // tipRunnable is posted again after 500 ms before the text changes.
        fragment.tipIndex = (fragment.tipIndex + 1) % choices.length;
        fragment.handler.postDelayed(fragment.tipRunnable, 500);
        view.setText(prefix + choices[fragment.tipIndex]);
    }
}
