/*
 * Restores the drawing screen when the brush drawer closes, reversing what BrushDrawerOpenListener
 * set: the handle arrow points up, drawing and menu clicks resume, and the brush grid is redrawn.
 */
package com.telvirio;

import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import com.ralvano.R;

class BrushDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final BrushDrawerFragment fragment;

    BrushDrawerCloseListener(BrushDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed() {
        fragment.slideButton.setImageResource(R.drawable.arrow_up);
        fragment.drawView.initTouchListener();
        fragment.drawView.startDrawing();
        for (RelativeLayout menuButton : fragment.menuViews.values()) {
            menuButton.setClickable(true);
        }
        // Clears the drawer-closing touch listener installed on open.
        fragment.silkActivity.topLayout.setOnTouchListener(null);
        fragment.brushAdapter.notifyDataSetChanged();
        fragment.brushGrid.invalidateViews();
    }
}
