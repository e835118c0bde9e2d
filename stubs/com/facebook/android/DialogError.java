// Stand-in for the legacy Facebook SDK's DialogError: the error a listener hears when a Facebook
// dialog cannot be shown.
package com.facebook.android;

public class DialogError extends Exception {
    public DialogError(String message) {
        super(message);
    }
}
