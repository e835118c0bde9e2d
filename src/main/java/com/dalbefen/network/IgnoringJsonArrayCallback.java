/*
 * Accepts a JSON array result and discards it. Both handlers are empty, so neither success nor any
 * error code has a visible effect.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

import org.json.JSONArray;

/**
 * Used for background requests. It never says anything.
 */
class IgnoringJsonArrayCallback implements ResultCallback<JSONArray> {
    final NetworkManipulator manipulator;

    IgnoringJsonArrayCallback(NetworkManipulator ipt) {
        manipulator = ipt;
    }

    @Override
    public void onSuccess(JSONArray result) {
    }

    @Override
    public void onError(CodeError error) {
    }
}
