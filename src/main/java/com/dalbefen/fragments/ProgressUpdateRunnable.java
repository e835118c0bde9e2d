/*
 * Copies the controller's pointsDrawn count into the progress bar, but only while the bar is
 * visible, so a hidden bar keeps its last value.
 */
package com.dalbefen.fragments;

import android.view.View;

class ProgressUpdateRunnable implements Runnable {
    final MainSilkFragment fragment;

    ProgressUpdateRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        if (fragment.progressBar.getVisibility() == View.VISIBLE) {
            fragment.progressBar.setProgress(fragment.silks.controller.pointsDrawn);
        }
    }
}
