/*
 * Callback that delivers either a list of results or an error code.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

import java.util.ArrayList;

public interface ListCallback<T> {
    public void onSuccess(ArrayList<T> arrayList);
    public void onError(CodeError error);
}
