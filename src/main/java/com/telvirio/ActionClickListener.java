/*
 * Runs the Runnable held in the action field of the track at the clicked row's position, on the UI
 * thread.
 */
package com.telvirio;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final NotBoughtTrackAdapter owner;
	final int position;
	
	ActionClickListener(NotBoughtTrackAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
    public void onClick(View v) {
		owner.getTrack(position).action.run();
}
}
