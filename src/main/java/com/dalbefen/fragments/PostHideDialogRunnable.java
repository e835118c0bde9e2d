/*
 * Can run off the UI thread, and reposts the dialog hiding onto the UI thread through the host
 * activity.
 */
package com.dalbefen.fragments;

class PostHideDialogRunnable implements Runnable {
    final MainSilkFragment fragment;

    PostHideDialogRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.hostActivity.runOnUiThread(new HideDialogOnUiRunnable(this));
    }
}
