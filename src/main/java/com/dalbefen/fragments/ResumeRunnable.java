/*
 * Runnable that toggles the main fragment's extra mode when run.
 */
package com.dalbefen.fragments;

class ResumeRunnable implements Runnable {
    final MainSilkFragment fragment;

    ResumeRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.toggleExtraMode();
    }
}
