/*
 * Shows the popup with bottom gravity and no offset in the window that holds the anchor; as a
 * Runnable it can be posted to run later.
 */
package com.dalbefen.viewelements;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

final class PopupShowRunnable implements Runnable {
    final PopupWindow popup;
    final View anchor;

    PopupShowRunnable(PopupWindow popup, View anchor) {
        this.popup = popup;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
