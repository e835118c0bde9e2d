/*
 * Closes the brush drawer with animation on any touch of the top layout, and returns true so the
 * touch counts as handled.
 */
package com.telvirio;

import android.view.MotionEvent;
import android.view.View;

class CloseDrawerOnContentTouch implements View.OnTouchListener {
    final BrushDrawerOpenListener openListener;

    CloseDrawerOnContentTouch(BrushDrawerOpenListener openListener) {
        this.openListener = openListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        openListener.fragment.categoryDrawer.animateClose();
        return true;
    }
}
