/*
 * Runnable that asks the host activity to show its changelog fragment through showFragmentDelayed.
 */
package com.dalbefen.fragments;

class SyncRunnable implements Runnable {
    final MainSilkFragment fragment;

    SyncRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.silkActivity.showFragmentDelayed(fragment.silkActivity.changelogFragment);
    }
}
