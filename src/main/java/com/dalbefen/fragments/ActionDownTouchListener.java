/*
 * Touch listener for the changelog screen. On the first finger-down of a touch it starts the
 * fragment's load sequence, disables the action bar items and resets the action bar's touch
 * listener.
 */
package com.dalbefen.fragments;

import android.view.MotionEvent;
import android.view.View;

class ActionDownTouchListener implements View.OnTouchListener {

    final ChangelogFragment fragment;

    ActionDownTouchListener(ChangelogFragment changelogFragment) {
        fragment = changelogFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.loadContent();
            fragment.silkActivity.actionBarElements.disableItems();
            fragment.silkActivity.actionBarElements.resetTouchListener();
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
