/*
 * Runnable that shows a popup at the bottom of the given view's window with no offset.
 */
package com.dalbefen.viewelements;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

final /*package*/ class PopupBottomShower implements Runnable {
	
	PopupBottomShower(PopupWindow window, View viewToAttachTo) {
		this.window = window;
		this.anchor = viewToAttachTo;
	}
	
	@Override
	public void run() {
		// Unlike DelayedPopupShower, nothing is caught here, so an exception from showing reaches
		// whoever runs this.
		window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}
	
	final PopupWindow window;
	final View anchor;
}
