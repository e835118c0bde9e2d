/*
 * Click handler that opens the owning fragment's track chooser for the fragment's current track.
 */
package com.dalbefen.network;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final OneTrackFragment owner;
	
	ActionClickListener(OneTrackFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View arg0) {
		owner.chooserManipulator.showTrackChooser(owner.track);
	}
}
