/*
 * Shows the like popup at the bottom of the parent view's window with zero offset, once AdPopups
 * posts it.
 */
package com.dalbefen.admanager;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

final class PopupShowRunnable implements Runnable {
    final PopupWindow window;
    final View view;

    PopupShowRunnable(PopupWindow window, View view) {
        this.window = window;
        this.view = view;
    }

    @Override
    public void run() {
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
