/*
 * Turns a JSON response into the balance as an Integer for the ResultListener, and passes error
 * codes to it unchanged.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements balance callback.
 */
class BalanceCallback implements ResultCallback<JSONObject> {
    final NetworkManipulator manipulator;
    final ResultListener listener;

    BalanceCallback(NetworkManipulator ipt, ResultListener lst) {
        manipulator = ipt;
        listener = lst;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // The "balance" field must be an int. If it is missing or not numeric, the exception
            // is only printed and the listener is not called.
            listener.onResult(Integer.valueOf(result.getInt("balance")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(CodeError error) {
        listener.onError(error);
    }
}
