// Stand-in for the Facebook SDK's SessionState: only the states a session that never opens can be in.
package com.facebook;

public enum SessionState {
    CREATED,
    CLOSED_LOGIN_FAILED,
    CLOSED
}
