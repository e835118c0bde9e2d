/*
 * Second step of the 401 recovery. After registration succeeds, it logs in with saved credentials
 * and hands the result to ReloginRetryCallback.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

import java.util.ArrayList;

class ReloginCallback implements ListCallback<String> {
	final RequestCallback parent;

	ReloginCallback(RequestCallback parent) {
		this.parent = parent;
	}

	public void onSuccess(ArrayList<String> object) {
		parent.task.manager.loginInProgress = true;
		parent.task.manager.loginSaved(parent.task.showProgress, new ReloginRetryCallback(this));
	}

	/**
	 * A failed registration clears both flags and leaves the queued requests unsent.
	 */
	public void onError(CodeError error) {
		parent.task.manager.loginInProgress = false;
		parent.task.manager.autoLoginDone = false;
	}
}
