/*
 * Accepts a JSON object result and discards it. Both handlers are empty, so a success and every
 * error code end silently here.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

import org.json.JSONObject;

/**
 * Used for background requests. It never says anything.
 */
class IgnoringJsonCallback implements ResultCallback<JSONObject> {
    final NetworkManipulator manipulator;

    IgnoringJsonCallback(NetworkManipulator ipt) {
        manipulator = ipt;
    }

    @Override
    public void onSuccess(JSONObject result) {
    }

    @Override
    public void onError(CodeError error) {
    }
}
