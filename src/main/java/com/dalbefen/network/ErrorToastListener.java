/*
 * Shows a toast explaining the last network error when a view is clicked.
 */
package com.dalbefen.network;

import android.view.View;
import android.widget.Toast;

import com.dalbefen.StringResources;

class ErrorToastListener implements View.OnClickListener {
	final OneTrackFragment owner;
	
	ErrorToastListener(OneTrackFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// The network-unavailable message appears only for NETWORK_NOT_AVAILABLE; every other
		// error, including null, gets the server error text.
		if (owner.lastError == NetworkManipulator.CodeError.NETWORK_NOT_AVAILABLE)
			Toast.makeText(owner.context, owner.getString(StringResources.internet_not_available), Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(owner.context, owner.getString(StringResources.server_error_when_liked), Toast.LENGTH_SHORT).show();
	}
}
