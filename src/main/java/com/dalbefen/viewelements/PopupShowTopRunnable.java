/*
 * Shows the popup with top gravity in the anchor's window, pushed down by the
 * popup_edittext_space_y dimension. The dimension is read in pixels each time run is called, not
 * at construction, and truncated to int.
 */
package com.dalbefen.viewelements;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.dalbefen.DimenResourceIds;

final class PopupShowTopRunnable implements Runnable {
    final PopupWindow popup;
    final View anchor;
    final Context context;

    PopupShowTopRunnable(PopupWindow popup, View anchor, Context context) {
        this.popup = popup;
        this.anchor = anchor;
        this.context = context;
    }

    @Override
    public void run() {
        popup.showAtLocation(anchor, Gravity.TOP, 0, (int) context.getResources().getDimension(DimenResourceIds.popup_edittext_space_y));
    }
}
