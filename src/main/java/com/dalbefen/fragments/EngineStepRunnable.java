/*
 * Runnable that asks the main fragment's renderer to reset when run.
 */
package com.dalbefen.fragments;

class EngineStepRunnable implements Runnable {
    final MainSilkFragment fragment;

    EngineStepRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.silks.renderer.requestReset();
    }
}
