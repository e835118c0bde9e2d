/*
 * Completes a Facebook login once the session is open: it sends the me request in the background,
 * whose reply links the account, and reports success with an empty Bundle.
 */
package com.dalbefen.network;

import android.os.Bundle;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

class SessionStateListener implements Session.StatusCallback {
    final SocialNetworkManager manager;
    SessionStateListener(SocialNetworkManager manager) {
        this.manager = manager;
    }
    @Override
    public void call(final Session session, SessionState sessionState, Exception e) {
        if (session.isOpened()) {
            Request.executeBatchAsync(Request.newMeRequest(session, new MeRequestCallback(this, session)));
            // finishAuth clears the pending callback, so later open-state calls report nothing
            // further.
            manager.finishAuth(new Bundle());
        }
    }
}
