/*
 * Touch listener that disableLoadAnimation installs; on a finger-down it reloads the fragment's
 * content and then disables and resets the action bar items.
 */
package com.dalbefen.network;

import android.view.MotionEvent;
import android.view.View;

class TouchResetListener implements View.OnTouchListener {

	final OneTrackFragment fragment;

	TouchResetListener(OneTrackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			fragment.loadContent();
			fragment.silkActivity.actionBarElements.disableItems();
			fragment.silkActivity.actionBarElements.resetTouchListener();
		}
		// Returning false leaves the event unconsumed, so the touched view still receives it.
		return false;
	}

}
