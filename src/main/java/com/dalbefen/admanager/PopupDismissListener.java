/*
 * Closes the like popup's window when its dismiss button is tapped.
 */
package com.dalbefen.admanager;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements View.OnClickListener {
    final PopupWindow window;

    PopupDismissListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
