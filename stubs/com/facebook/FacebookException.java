// Stand-in for the Facebook SDK's FacebookException: the failure handed to callbacks when the
// Facebook service is not available.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
