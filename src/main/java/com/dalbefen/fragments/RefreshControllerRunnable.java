/*
 * Runnable that resets the scale of the main fragment's draw view when run.
 */
package com.dalbefen.fragments;

class RefreshControllerRunnable implements Runnable {
    final MainSilkFragment fragment;

    RefreshControllerRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.drawView.resetScale();
    }
}
