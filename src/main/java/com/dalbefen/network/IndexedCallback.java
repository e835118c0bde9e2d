/*
 * Receives one item together with its integer index.
 */
package com.dalbefen.network;

public interface IndexedCallback<T> {
    public void onItem(int i, T t);
}
