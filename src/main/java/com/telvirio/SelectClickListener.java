/*
 * Forwards a row click of NotBoughtTrackAdapter to its ItemSelectListener with the row position;
 * without a listener, nothing happens.
 */
package com.telvirio;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
	final NotBoughtTrackAdapter owner;
	final int position;
	
	SelectClickListener(NotBoughtTrackAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
    public void onClick(View v) {
        if (owner.listener != null) {
        	owner.listener.onItemClick(position);
        }
}
}
