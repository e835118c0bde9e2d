/*
 * Runnable that finishes the activity hosting the main fragment when run.
 */
package com.dalbefen.fragments;

class FinishActivityRunnable implements Runnable {
    final MainSilkFragment fragment;

    FinishActivityRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.getActivity().finish();
    }
}
