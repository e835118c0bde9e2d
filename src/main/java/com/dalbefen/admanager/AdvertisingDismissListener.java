/*
 * Closes the advertising popup's window when its dismiss button is tapped; AdPopups attaches it
 * there.
 */
package com.dalbefen.admanager;

import android.view.View;
import android.widget.PopupWindow;

final class AdvertisingDismissListener implements View.OnClickListener {
    final PopupWindow window;

    AdvertisingDismissListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
