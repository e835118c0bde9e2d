/*
 * Callback receiving one int result.
 */
package com.dalbefen.viewelements;

public interface IntCallback {
    public void onIntResult(int result);
}
