package com.dalbefen.fragments;

/**
 * Set as the painter's callback. Each run redraws the painter with false.
 */
class RefreshCanvasRunnable implements Runnable {

    final RestoreStateRunnable owner;

    RefreshCanvasRunnable(RestoreStateRunnable o) {
        owner = o;
    }

    @Override
    public void run() {
        owner.fragment.silks.painter.redraw(false);
    }

}
