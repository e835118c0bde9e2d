/*
 * Puts the screen in drawer mode when the brush drawer opens: the arrow flips down, the drawer is
 * raised, drawing stops, touches on the top layout or the drawing view close the drawer, and menu
 * buttons stop taking clicks.
 */
package com.telvirio;

import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import com.ralvano.R;

class BrushDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final BrushDrawerFragment fragment;

    BrushDrawerOpenListener(BrushDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened() {
        fragment.slideButton.setImageResource(R.drawable.arrow_down);
        fragment.categoryDrawer.bringToFront();
        fragment.drawView.stopDrawing();
        fragment.silkActivity.topLayout.setOnTouchListener(new CloseDrawerOnContentTouch(this));
        fragment.drawView.setOnTouchListener(new CloseDrawerOnOverlayTouch(this));
        for (RelativeLayout view : fragment.menuViews.values()) {
            view.setClickable(false);
        }
    }
}
