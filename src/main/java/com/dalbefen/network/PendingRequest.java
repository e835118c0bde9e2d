/*
 * Holds the arguments of one request call, unchanged, so that the same call can be made again
 * later; every field is final and set once by the constructor, and K ties the expected entity
 * class to the callback's result type.
 */
package com.dalbefen.network;

import java.util.Map;

/**
 * A request queued while the login runs; NetworkManipulator.flushPending sends it again once the
 * login has succeeded.
 */
class PendingRequest<K> {
	final NetworkManipulator manager;
	final String url;
	final boolean showDialog;
	final NetworkManipulator.Method method;
	final Map<String, ?> params;
	final Map<String, String> headers;
	final Class<K> entityClass;
	final ResultCallback<K> callback;

	PendingRequest(NetworkManipulator manager, String url, boolean showDialog,
			NetworkManipulator.Method method, Map<String, ?> params, Map<String, String> headers,
			Class<K> entityClass, ResultCallback<K> callback) {
		this.manager = manager;
		this.url = url;
		this.showDialog = showDialog;
		this.method = method;
		this.params = params;
		this.headers = headers;
		this.entityClass = entityClass;
		this.callback = callback;
	}
}
