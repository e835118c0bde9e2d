/*
 * Runnable that toggles the main fragment's extra mode when run.
 */
package com.dalbefen.fragments;

class ToggleExtraModeRunnable implements Runnable {
    final MainSilkFragment fragment;

    ToggleExtraModeRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.toggleExtraMode();
    }
}
