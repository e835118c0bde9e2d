/*
 * Click listener that runs the given runnable on every click, so the runnable must not be null
 * because it is called without a check.
 */
package com.dalbefen.viewelements;

import android.view.View;

class RunOnClickListenerAlt implements View.OnClickListener {
	RunOnClickListenerAlt(ActionBarView host, Runnable runnable) {
		this.host = host;
		this.runnable = runnable;
	}
	
	@Override
	public void onClick(View v) {
		runnable.run();
	}
	
	final ActionBarView host;
	final Runnable runnable;
}
