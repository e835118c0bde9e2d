/*
 * Generic one-value callback used by the sharing code for both Boolean and String results.
 */
package com.dalbefen.network;

public interface ResultCallback2<T> {
    void onResult(T result);
}
