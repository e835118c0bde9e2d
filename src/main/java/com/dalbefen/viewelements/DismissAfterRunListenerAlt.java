/*
 * Click listener that runs an optional action and then dismisses its popup window.
 */
package com.dalbefen.viewelements;

import android.view.View;
import android.widget.PopupWindow;

final /*package*/ class DismissAfterRunListenerAlt implements View.OnClickListener {

	DismissAfterRunListenerAlt(Runnable action, PopupWindow window) {
		this.action = action;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		// A null action is allowed, and the window is still dismissed.
		if(action != null) action.run();
		window.dismiss();
	}

	final Runnable action;
	final PopupWindow window;
}
