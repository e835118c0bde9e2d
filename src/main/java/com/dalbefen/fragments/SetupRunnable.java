/*
 * Runnable that calls confirmOrientationChange on the main fragment when run.
 */
package com.dalbefen.fragments;

class SetupRunnable implements Runnable {
    final MainSilkFragment fragment;

    SetupRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.confirmOrientationChange();
    }
}
