/*
 * Touch listener that reports every touch as handled, so the view it is set on consumes all
 * touches.
 */
package com.dalbefen.viewelements;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener2 implements View.OnTouchListener {
	
	ConsumeTouchListener2(ActionBarView host) {
		this.host = host;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
	final ActionBarView host;
}
