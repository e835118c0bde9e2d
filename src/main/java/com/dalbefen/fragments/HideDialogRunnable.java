/*
 * Hides the loading dialog if one exists, then, while the splash is not finished, clears the
 * renderer's strokes and calls redo on the silks.
 */
package com.dalbefen.fragments;

class HideDialogRunnable implements Runnable {
    final MainSilkFragment fragment;

    HideDialogRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.hide();
        }
        if (!fragment.splashFinished) {
            fragment.silks.renderer.clearStrokes();
            fragment.silks.redo();
        }
    }
}
