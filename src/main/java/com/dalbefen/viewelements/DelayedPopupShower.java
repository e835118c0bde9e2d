/*
 * Runnable that shows a popup window at the bottom of the builder's anchor window with no offset,
 * and is posted to run later.
 */
package com.dalbefen.viewelements;

import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class DelayedPopupShower implements Runnable {
	DelayedPopupShower(PopupWindowBuilder parent, PopupWindow window) {
		this.parent = parent;
		this.window = window;
	}
	
	@Override
	public void run() {
		// If the anchor's window token is no longer valid when this runs, the exception is
		// swallowed and the popup never appears.
		try {
			window.showAtLocation(parent.anchor, Gravity.BOTTOM, 0, 0);
		} catch(WindowManager.BadTokenException e) {}
	}
	
	final PopupWindowBuilder parent;
	final PopupWindow window;
}
