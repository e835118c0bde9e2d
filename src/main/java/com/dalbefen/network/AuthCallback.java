/*
 * Receives a login outcome: true with a Bundle, or false with null data.
 */
package com.dalbefen.network;

import android.os.Bundle;

public interface AuthCallback {
    void onAuthResult(boolean result,  Bundle data);
}
