/*
 * Accepts a JSON object result and throws it away. Both handlers have empty bodies, so nothing
 * follows from success or from any error code.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

import org.json.JSONObject;

/**
 * Used for background requests. It never says anything.
 */
class IgnoringJsonCallbackThree implements ResultCallback<JSONObject> {
    final NetworkManipulator manipulator;

    IgnoringJsonCallbackThree(NetworkManipulator ipt) {
        manipulator = ipt;
    }

    @Override
    public void onSuccess(JSONObject result) {
    }

    @Override
    public void onError(CodeError error) {
    }
}
