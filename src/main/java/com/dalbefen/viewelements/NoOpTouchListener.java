/*
 * Touch listener that returns false for every event, so touches go on to the view's own handling.
 */
package com.dalbefen.viewelements;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final SilkDrawView drawView;

    NoOpTouchListener(SilkDrawView drawView) {
        this.drawView = drawView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
