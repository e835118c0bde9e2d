/*
 * Shows PopupHelper.popup at the bottom of the anchor's window; a BadTokenException, thrown when
 * the window cannot be added, is only printed.
 */
package com.telvirio;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

final class ShowPopupTask implements Runnable {
	final View anchor;
	
	ShowPopupTask(View anchor) {
		this.anchor = anchor;
	}
	
	@Override
    public void run() {
		 try {
			 PopupHelper.popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
			 } catch (WindowManager.BadTokenException e) {
				 e.printStackTrace();
			 }
	}
}
