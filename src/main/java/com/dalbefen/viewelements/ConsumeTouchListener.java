/*
 * Touch listener that returns true for every event, so the view consumes all touches; it never
 * reads the bar.
 */
package com.dalbefen.viewelements;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final ActionBarView bar;

    ConsumeTouchListener(ActionBarView bar) {
        this.bar = bar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
