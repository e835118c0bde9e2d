/*
 * On a touch down, starts the preview fragment's loader and disables and resets the action bar
 * items; returning false leaves the event unconsumed.
 */
package com.dalbefen.background;

import android.view.MotionEvent;
import android.view.View;

class TouchStartListener implements View.OnTouchListener {

    final PreviewBackgroundFragment owner;

    TouchStartListener(PreviewBackgroundFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.loadContent();
            owner.silkActivity.actionBarElements.disableItems();
            owner.silkActivity.actionBarElements.resetTouchListener();
        }
        return false;
    }
}
