/*
 * Share button handler that opens the track chooser for either the just-downloaded track or the
 * track captured when the listener was made.
 */
package com.dalbefen.network;

import android.view.View;

import com.dalbefen.misc.AboutOneTrack;

class ShareClickListener implements View.OnClickListener {
	final TrackInfoHandler parent;
	final AboutOneTrack track;
	
	ShareClickListener(TrackInfoHandler parent, AboutOneTrack track) {
		this.parent = parent;
		this.track = track;
	}
	
	@Override
	public void onClick(View v)  {
		// downloaded is set by DownloadHandler. Clearing it means only the first share after a
		// download uses owner.track; later shares use the captured track.
		if (parent.owner.downloaded) { 
			parent.owner.chooserManipulator.showTrackChooser(parent.owner.track);
			parent.owner.downloaded=false;
		} else {
			parent.owner.chooserManipulator.showTrackChooser(track);
		}				
	}
}
