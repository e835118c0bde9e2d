/*
 * Shows a popup window pinned to the bottom of the anchor view's window, with no offset, as a
 * deferred Runnable.
 */
package com.telvirio;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupShowLoggingRunnable implements Runnable {

	final PopupWindow popupWindow;
	final View anchorView;

	PopupShowLoggingRunnable(PopupWindow popupWindow, View anchorView) {
		this.popupWindow = popupWindow;
		this.anchorView = anchorView;
	}

	@Override
	public void run() {
		// showAtLocation throws BadTokenException when the anchor's window token is not valid; the
		// stack trace is printed instead of letting it crash the thread.
		try {
			popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}
}
