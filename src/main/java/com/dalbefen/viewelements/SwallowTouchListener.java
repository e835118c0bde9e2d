package com.dalbefen.viewelements;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports every event as handled, set up for an ActionBarView.
 */
class SwallowTouchListener implements View.OnTouchListener {
	SwallowTouchListener(ActionBarView host) {
		this.host = host;
	}
	
	// Consumes every touch so it doesn't reach the views below
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
	final ActionBarView host;
}
