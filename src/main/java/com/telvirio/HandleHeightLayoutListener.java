/*
 * Stores the drawer handle's height in slideOffset once layout has measured it. Layout passes that
 * report a height of 0 are skipped; the first nonzero height is kept, and then the listener
 * removes itself.
 */
package com.telvirio;

import android.view.ViewTreeObserver;

class HandleHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BrushDrawerFragment fragment;

    HandleHeightLayoutListener(BrushDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.slideButton.getMeasuredHeight() != 0) {
            fragment.slideOffset = fragment.slideButton.getMeasuredHeight();
            fragment.slideButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
