/*
 * Generic contract: onSuccess delivers data of type T, and onError delivers a CodeError.
 */
package com.dalbefen.network;

interface ResultCallback<T> {
	public void onSuccess(T data);
	public void onError(NetworkManipulator.CodeError error);
}
