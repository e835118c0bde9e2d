/*
 * Passes a plain string response straight to a ResultListener. Errors are dropped, so the listener
 * hears only of success.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

/**
 * Used for work with simple String response.
 */
class StringResultCallback implements ResultCallback<String> {
    final NetworkManipulator manipulator;
    final ResultListener listener;

    StringResultCallback(NetworkManipulator ipt, ResultListener lst) {
        manipulator = ipt;
        listener = lst;
    }

    @Override
    public void onSuccess(String result) {
        listener.onResult(result);
    }

    @Override
    public void onError(CodeError error) {
    }
}
