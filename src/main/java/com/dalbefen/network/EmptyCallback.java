/*
 * A result callback that discards both the reply and any error, for requests whose outcome needs
 * no handling.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

class EmptyCallback implements ResultCallback<String> {
    final NetworkManipulator manager;

    EmptyCallback(NetworkManipulator manager) {
        this.manager = manager;
    }

    public void onSuccess(String result) {

    }

    public void onError(CodeError error) {
    }
}
