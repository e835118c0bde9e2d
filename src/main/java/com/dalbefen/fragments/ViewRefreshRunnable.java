/*
 * Runnable that calls maybeFinishLoading on the main fragment when run.
 */
package com.dalbefen.fragments;

class ViewRefreshRunnable implements Runnable {
    final MainSilkFragment fragment;

    ViewRefreshRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.maybeFinishLoading();
    }
}
