/*
 * Dismisses the popup captured at construction; showMultiBrushGreeting attaches it to that popup's
 * dismiss view.
 */
package com.telvirio;

import android.view.View;
import android.widget.PopupWindow;

final class PopupCloseListener implements View.OnClickListener {
	final PopupWindow popup;
	
	PopupCloseListener(PopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
    public void onClick(View v) {
           popup.dismiss();
        }
}
