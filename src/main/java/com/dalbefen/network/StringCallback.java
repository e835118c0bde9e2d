/*
 * Receives a string result and drops it. Both handlers are empty, so success and any error code
 * pass without effect.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

/**
 * Used for background requests. It never says anything.
 */
class StringCallback implements ResultCallback<String> {
    final NetworkManipulator manipulator;

    StringCallback(NetworkManipulator ipt) {
        manipulator = ipt;
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError(CodeError error) {
    }
}
