/*
 * Closes an IntentChooserFragment on the first touch. On ACTION_DOWN it loads content, then
 * disables the activity's action bar items and resets their touch listener. Returning false leaves
 * the event to other handlers.
 */
package com.dalbefen.fragments;

import android.view.MotionEvent;
import android.view.View;

class ChooserTouchListener implements View.OnTouchListener {
    final IntentChooserFragment owner;

    ChooserTouchListener(final IntentChooserFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.loadContent();
            owner.silkActivity.actionBarElements.disableItems();
            owner.silkActivity.actionBarElements.resetTouchListener();
        }

        return false;
    }
}
