/*
 * Holds one request's settings and, when run, sends the request through the manager's AQuery
 * instance with a RequestCallback that routes the reply. RequestCallback reads these same fields
 * back to queue the request again after a 401 or 403.
 */
package com.dalbefen.network;

import com.androidquery.callback.AjaxCallback;
import com.dalbefen.viewelements.LoadingDialog;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class RequestTask implements Runnable {
	final NetworkManipulator manager;
	final boolean showProgress;
	final LoadingDialog progressCallback;
	final NetworkManipulator.Method method;
	/**
	 * Sent only with POST, since GET and DELETE carry no body.
	 */
	final Map params;
	final ResultCallback callback;
	/**
	 * Extra headers, added after the default ones; this map may be null.
	 */
	final Map headers;
	/**
	 * The type AQuery converts the reply into before the callback receives it.
	 */
	final Class responseType;
	final String url;

	RequestTask(NetworkManipulator manager, boolean showProgress,
				LoadingDialog progressCallback, NetworkManipulator.Method method,
				Map params, ResultCallback callback,
				Map headers, Class responseType, String url) {
		this.manager = manager;
		this.showProgress = showProgress;
		this.progressCallback = progressCallback;
		this.method = method;
		this.params = params;
		this.callback = callback;
		this.headers = headers;
		this.responseType = responseType;
		this.url = url;
	}

	public void run() {
		// A new callback is built on each run, so every send carries its own headers and status.
		AjaxCallback callback1 = new RequestCallback(this);
		// CSRF token, session cookie, language header and a 5 second timeout
		((AjaxCallback)((AjaxCallback)((AjaxCallback)callback1.header("X-CSRF-Token",
				manager.tokenKey)).cookie(manager.sessionName, manager.sessionId)).header("Accept-Language",
				manager.getLanguage())).timeout(5000);
		if(headers != null) {
			Set entrySet = headers.entrySet();
			Iterator iterator = entrySet.iterator();

			while(iterator.hasNext()) {
				Map.Entry entry = (Map.Entry)iterator.next();
				callback1.header((String) entry.getKey(), (String) entry.getValue());
			}
		}

		// A method other than these three sends nothing, and no callback fires.
		if(method == NetworkManipulator.Method.POST) {
			manager.query.ajax(url, params, responseType, callback1);
		} else if(method == NetworkManipulator.Method.GET) {
			manager.query.ajax(url, responseType, callback1);
		} else if(method == NetworkManipulator.Method.DELETE) {
			manager.query.delete(url, responseType, callback1);
		}

	}
}
