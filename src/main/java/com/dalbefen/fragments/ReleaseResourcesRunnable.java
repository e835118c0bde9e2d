/*
 * Runnable that opens the main fragment's character panel when run.
 */
package com.dalbefen.fragments;

class ReleaseResourcesRunnable implements Runnable {
    final MainSilkFragment fragment;

    ReleaseResourcesRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.openCharacterPanel();
    }
}
