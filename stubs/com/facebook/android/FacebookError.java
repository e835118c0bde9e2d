// Stand-in for the legacy Facebook SDK's FacebookError: the error a listener hears when the
// Facebook service is not available.
package com.facebook.android;

public class FacebookError extends RuntimeException {
    public FacebookError(String message) {
        super(message);
    }
}
