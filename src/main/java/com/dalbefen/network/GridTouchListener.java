/*
 * Restarts the loader and resets the action bar on each finger press on the grid.
 */
package com.dalbefen.network;

import android.view.MotionEvent;
import android.view.View;

class GridTouchListener implements View.OnTouchListener {
    final TrackListFragment fragment;

    GridTouchListener(TrackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.loadContent();
            fragment.silkActivity.actionBarElements.disableItems();
            fragment.silkActivity.actionBarElements.resetTouchListener();
        }
        // Returning false leaves the touch unconsumed, so the grid still scrolls and clicks.
        return false;
    }
}
