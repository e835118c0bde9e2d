/*
 * Carries either a string resource id or a plain message, and resolveMessage returns whichever was
 * given, preferring the id.
 */
package com.dalbefen.network;

import android.content.Context;

public class NetworkCallbackException extends Throwable {
    private Integer mMessagedId;

    public NetworkCallbackException(int messageId) {
        mMessagedId = messageId;
    }

    public NetworkCallbackException(String message) {
        super(message);
    }

    public String resolveMessage(Context context) {
        // With the String constructor the id stays null, so getMessage is returned.
        return mMessagedId != null ? context.getString(mMessagedId) : getMessage();
    }
}
