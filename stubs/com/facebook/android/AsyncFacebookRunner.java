// Stand-in for the legacy Facebook SDK's AsyncFacebookRunner: the code only creates one; there is
// no Graph API behind it.
package com.facebook.android;

public class AsyncFacebookRunner {
    public AsyncFacebookRunner(Facebook facebook) {
    }
}
