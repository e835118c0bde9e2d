/*
 * Listener passed with the view-count request in recordView; it ignores both the result and any
 * error.
 */
package com.dalbefen.network;

class ViewCountCallback implements ResultListener<String> {

	final OneTrackFragment fragment;

	ViewCountCallback(OneTrackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) { }

	@Override
	public void onError(NetworkManipulator.CodeError errorCode) { }

}
