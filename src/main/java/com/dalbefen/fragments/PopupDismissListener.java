/*
 * When a popup is dismissed, this re-enables the draw view, makes every view in menuViews
 * clickable again and unlocks the category drawer; menuViews must be non-null by then.
 */
package com.dalbefen.fragments;

import android.widget.PopupWindow;
import android.widget.RelativeLayout;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final MainSilkFragment fragment;

    PopupDismissListener(MainSilkFragment f) {
        fragment = f;
    }

    @Override
    public void onDismiss() {
        fragment.drawView.setEnabled(true);
        for (RelativeLayout rl : fragment.menuViews.values()) {
            rl.setClickable(true);
        }
        fragment.categoryDrawer.unlock();
    }

}
