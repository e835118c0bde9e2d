/*
 * On click, runs the optional action and only then dismisses the popup, so the action runs while
 * the popup is still showing.
 */
package com.dalbefen.viewelements;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements View.OnClickListener {
    final PopupWindow popup;
    final Runnable action;

    PopupDismissListener(Runnable action, PopupWindow popup) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (action != null) {
            action.run();
        }
        popup.dismiss();
    }
}
