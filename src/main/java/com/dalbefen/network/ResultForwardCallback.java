/*
 * Adapts a JSON request to a ResultListener. The reply body is ignored, success is reported as the
 * fixed string "done", and error codes pass through unchanged.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

import org.json.JSONObject;

class ResultForwardCallback implements ResultCallback<JSONObject> {
    final NetworkManipulator manager;
    final ResultListener listener;

    ResultForwardCallback(NetworkManipulator manager, ResultListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    public void onSuccess(JSONObject o) {
        listener.onResult("done");
    }

    public void onError(CodeError error) {
        listener.onError(error);
    }
}
