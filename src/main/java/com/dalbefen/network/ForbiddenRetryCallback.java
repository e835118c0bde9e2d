/*
 * Final step of the re-login that RequestCallback starts after a 403 reply.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

import java.util.ArrayList;

class ForbiddenRetryCallback implements ListCallback<String> {
	final RequestCallback parent;

	ForbiddenRetryCallback(RequestCallback parent) {
		this.parent = parent;
	}

	/**
	 * Clears the auto-login flag and resends the requests queued while logging in.
	 */
	public void onSuccess(ArrayList<String> object) {
		parent.task.manager.autoLoginDone = false;
		parent.task.manager.flushPending();
	}

	/**
	 * Only the flag is cleared here, and the queued requests are not flushed.
	 */
	public void onError(CodeError error) {
		parent.task.manager.autoLoginDone = false;
	}
}
