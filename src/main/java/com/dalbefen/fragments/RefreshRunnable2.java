/*
 * Runnable that refreshes the fragment's clear and undo controls when run.
 */
package com.dalbefen.fragments;

class RefreshRunnable2 implements Runnable {

    final MainSilkFragment fragment;

    RefreshRunnable2(MainSilkFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.refreshClearUndo();
    }
}
