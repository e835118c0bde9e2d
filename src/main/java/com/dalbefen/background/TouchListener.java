/*
 * On each press, starts the fragment's content loader, then disables and resets the action bar
 * touch handling; returning false leaves the event unconsumed for other handlers.
 */
package com.dalbefen.background;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {

    final BackgroundListFragment fragment;

    TouchListener(BackgroundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.loadContent();
            fragment.silkActivity.actionBarElements.disableItems();
            fragment.silkActivity.actionBarElements.resetTouchListener();
        }
        return false;
    }
}
