/*
 * Runnable that calls changeOrientationFromPopup on the main fragment when run.
 */
package com.dalbefen.fragments;

class OnLoadRunnable implements Runnable {
    final MainSilkFragment fragment;

    OnLoadRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.changeOrientationFromPopup();
    }
}
