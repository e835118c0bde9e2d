/*
 * Callback receiving one string result.
 */
package com.dalbefen.viewelements;

public interface StringCallback {
    public void onStringResult(String result);
}
