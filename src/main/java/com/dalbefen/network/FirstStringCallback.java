package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Passes the first string of a JSON array response to the listener.
 */
class FirstStringCallback implements ResultCallback<String> {
    final NetworkManipulator manipulator;
    final ResultListener listener;

    FirstStringCallback(NetworkManipulator ipt, ResultListener lst) {
        manipulator = ipt;
        listener = lst;
    }

    @Override
    public void onSuccess(String result) {
        try {
            // The response must be a JSON array. An empty array or any other text throws, and the
            // listener receives ERROR.
            JSONArray array = new JSONArray(result);
            listener.onResult(array.getString(0));
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError(CodeError.ERROR);
        }
    }

    @Override
    public void onError(CodeError error) {
        // Every error code reaches the listener as ERROR.
        listener.onError(CodeError.ERROR);
    }
}
