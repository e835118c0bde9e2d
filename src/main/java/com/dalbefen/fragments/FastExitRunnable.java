/*
 * Stores 2 under the fast_exit preference and commits it synchronously through the fragment's
 * shared editor.
 */
package com.dalbefen.fragments;

class FastExitRunnable implements Runnable {
    final MainSilkFragment fragment;

    FastExitRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.prefsEditor.putInt("fast_exit", 2);
        fragment.prefsEditor.commit();
    }
}
