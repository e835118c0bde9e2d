/*
 * Shows a popup window pinned to the bottom of the anchor view's window, with no offset, when run.
 */
package com.telvirio;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupShowRunnable implements Runnable {

	final View anchorView;
	final PopupWindow popupWindow;

	PopupShowRunnable(PopupWindow popupWindow, View anchorView) {
		this.popupWindow = popupWindow;
		this.anchorView = anchorView;
	}

	@Override
	public void run() {
		// A BadTokenException is swallowed silently here, unlike the logging variant, so a failed
		// show leaves no trace.
		try {
			popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		} catch (WindowManager.BadTokenException e) {
		}
	}
}
