/*
 * Listener that receives one typed result or an error code.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

public interface ResultListener<T> {
    public void onResult(T t);
    public void onError(CodeError error);
}
