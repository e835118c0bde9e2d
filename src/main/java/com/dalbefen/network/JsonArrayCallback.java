/*
 * Forwards a JSON array response to a ResultListener unchanged, so the listener does all parsing.
 * Error codes pass straight through as well.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

import org.json.JSONArray;

/**
 * Used for work with simple JSON array.
 */
class JsonArrayCallback implements ResultCallback<JSONArray> {
    final NetworkManipulator manipulator;
    final ResultListener listener;

    JsonArrayCallback(NetworkManipulator ipt, ResultListener lst) {
        manipulator = ipt;
        listener = lst;
    }

    @Override
    public void onSuccess(JSONArray result) {
        listener.onResult(result);
    }

    @Override
    public void onError(CodeError error) {
        listener.onError(error);
    }
}
