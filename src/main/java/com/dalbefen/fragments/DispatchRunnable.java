/*
 * Runnable that opens the main fragment's settings when run.
 */
package com.dalbefen.fragments;

class DispatchRunnable implements Runnable {
    final MainSilkFragment fragment;

    DispatchRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.openSettings();
    }
}
