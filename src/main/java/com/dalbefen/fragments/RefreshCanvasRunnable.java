package com.dalbefen.fragments;

/**
 * Set as the playback controller's callback. Each run schedules a redraw of the layers.
 */
class RefreshCanvasRunnable implements Runnable {

    final RestoreStateRunnable owner;

    RefreshCanvasRunnable(RestoreStateRunnable o) {
        owner = o;
    }

    @Override
    public void run() {
        owner.fragment.silks.renderer.getLayerManager().scheduleRedraw();
    }

}
