/*
 * Dismisses the popup captured at construction; showMultiBrushGreeting attaches it to that popup's
 * root view.
 */
package com.telvirio;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements View.OnClickListener {
	final PopupWindow popup;
	
	PopupDismissListener(PopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
    public void onClick(View v) {
           popup.dismiss();
        }
}
