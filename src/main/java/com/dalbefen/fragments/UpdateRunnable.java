/*
 * Runnable that calls signInCrystals on the main fragment when run.
 */
package com.dalbefen.fragments;

class UpdateRunnable implements Runnable {
    final MainSilkFragment fragment;

    UpdateRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.signInCrystals();
    }
}
