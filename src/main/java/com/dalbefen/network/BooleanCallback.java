/*
 * Receives the Boolean outcome of a request and drops it. Both handlers are empty, so neither
 * success nor any error code has a visible effect.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

/**
 * Used for background requests. It never says anything.
 */
class BooleanCallback implements ResultCallback<Boolean> {
    final NetworkManipulator manipulator;

    BooleanCallback(NetworkManipulator ipt) {
        manipulator = ipt;
    }

    @Override
    public void onSuccess(Boolean result) {
    }

    @Override
    public void onError(CodeError error) {
    }
}
