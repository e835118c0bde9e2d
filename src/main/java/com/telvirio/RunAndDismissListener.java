/*
 * Click listener that runs an optional action and then closes the popup it was built for.
 */
package com.telvirio;

import android.view.View;
import android.widget.PopupWindow;

final class RunAndDismissListener implements View.OnClickListener {

	final PopupWindow popupWindow;
	final Runnable action;

	RunAndDismissListener(Runnable action, PopupWindow popupWindow) {
		this.action = action;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(final View v) {
		// A null action is allowed and the popup is still dismissed; when present, the action
		// always runs before the dismiss.
		if (action != null) {
			action.run();
		}
		popupWindow.dismiss();
	}
}
