/*
 * Receives three integer values in a single call.
 */
package com.dalbefen.network;

public interface IntTripleListener {
    public void onValues(int t1, int t2, int t3);

}
