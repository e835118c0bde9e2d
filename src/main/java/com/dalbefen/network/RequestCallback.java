/*
 * Turns an AQuery reply into the task's ResultCallback outcome. On a 401 or 403 it queues the same
 * request again and starts a login, so the request is resent when that login succeeds.
 */
package com.dalbefen.network;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.dalbefen.network.NetworkManipulator.CodeError;

/**
 * Routes the result of a RequestTask by the value of status.getCode(). The loader is dismissed first,
 * whatever the outcome.
 */
class RequestCallback extends AjaxCallback {
	final RequestTask task;

	RequestCallback(RequestTask task) {
		this.task = task;
	}

	public void callback(String url, Object json, AjaxStatus status) {
		if(task.showProgress && task.progressCallback != null) {
			task.progressCallback.dismissLoader();
		}

		// Success needs both a 200 code and a callback, and json is passed on as the task's
		// responseType produced it. A 401 whose message lacks "Unauthorized" falls through to the
		// final ERROR branch.
		if(task.callback != null && status.getCode() == 200) {
			task.callback.onSuccess(json);
		}else if(status.getCode() == 401 && status.getMessage().contains("Unauthorized")) {
			// queue the request again, then register and log in before it is retried
			task.manager.enqueue(url, task.showProgress, task.method,
					task.params, task.headers, task.responseType, task.callback);
			// The flag stays set while the re-login runs, and the retry callbacks clear it.
			task.manager.autoLoginDone = true;
			task.manager.register(task.showProgress, new ReloginCallback(this));
		} else if(status.getCode() == 403){
			// A 403 skips registration and goes straight to a saved-credentials login; the request
			// is queued first, so flushPending can resend it.
			task.manager.autoLoginDone = true;
			task.manager.enqueue(url, task.showProgress, task.method,
					task.params, task.headers, task.responseType, task.callback);
			task.manager.loginSaved(task.showProgress, new ForbiddenRetryCallback(this));
		} else if(status.getCode() == 500){
			// The message text picks the error: a node that cannot be loaded maps to
			// PAGE_NOT_FOUND, a refused track update maps to NOT_YOUR_TRACK, and any other 500
			// maps to ERROR.
			if(status.getMessage().startsWith("Internal Server Error: An error occurred (0): Spaint track. Add view." +
					" Node cannot be load. Nid = ")) {
				task.callback.onError(CodeError.PAGE_NOT_FOUND);
			} else if(status.getMessage().contains("Internal Server Error: An error occurred (0): You can't update this track.")) {
				String userId = String.format("%s", task.params);
				// Stores the string form of the request's params map as manager.userId.
				task.manager.userId = userId;
				task.callback.onError(CodeError.NOT_YOUR_TRACK);
			} else {
				task.callback.onError(CodeError.ERROR);
			}
		} else if(status.getCode() == -101){
			// A -101 status is split by how long the request ran, against the 5000 ms timeout
			// RequestTask sets. For example, 5200 ms gives TIMEOUT and 300 ms gives BAD_CONNECT.
			if(status.getDuration() > 5000) {
				task.callback.onError(CodeError.TIMEOUT);
			} else {
				task.callback.onError(CodeError.BAD_CONNECT);
			}
		} else {
			task.callback.onError(CodeError.ERROR);
		}

		// Cleared after every outcome, including the paths that queue the request again.
		task.manager.dialogLayout = null;
	}
}
