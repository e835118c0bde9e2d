/*
 * Touch listener that, on a finger down, starts the fragment's content loading and then disables
 * the action bar's items and resets its touch listener.
 */
package com.dalbefen.crystals;

import android.view.MotionEvent;
import android.view.View;

class CrystalTouchListener implements View.OnTouchListener {
    final CrystalsFragment fragment;

    CrystalTouchListener(CrystalsFragment crystalsFragment) {
        this.fragment = crystalsFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.fragment.loadContent();
            this.fragment.silkActivity.actionBarElements.disableItems();
            this.fragment.silkActivity.actionBarElements.resetTouchListener();
        }
        // Returns false so the touch is not consumed and still reaches other handlers.
        return false;
    }
}
