/*
 * Last step of the 401 recovery. A successful saved login clears the auto-login flag and resends
 * the queued requests, while a failure only clears the flag.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

import java.util.ArrayList;

class ReloginRetryCallback implements ListCallback<String> {
	/**
	 * Reaches the manager through ReloginCallback and then its RequestCallback.
	 */
	final ReloginCallback parent;

	ReloginRetryCallback(ReloginCallback parent) {
		this.parent = parent;
	}

	public void onSuccess(ArrayList<String> object) {
		parent.parent.task.manager.autoLoginDone = false;
		parent.parent.task.manager.flushPending();
	}

	public void onError(CodeError error) {
		parent.parent.task.manager.autoLoginDone = false;
	}
}
