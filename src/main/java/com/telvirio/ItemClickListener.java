/*
 * Forwards a row click to the adapter's ItemSelectListener with the row position; with no listener
 * set, the click is ignored.
 */
package com.telvirio;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final TrackListAdapter owner;
	final int position;
	
	ItemClickListener(TrackListAdapter owner, int position) {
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
