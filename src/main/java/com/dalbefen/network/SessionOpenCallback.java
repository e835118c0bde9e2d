/*
 * On every Facebook session status change, whatever the state or error, rebuilds
 * SocialNetworkManager's UiLifecycleHelper so session events reach SessionStateListener.
 */
package com.dalbefen.network;

import com.facebook.Session;
import com.facebook.SessionState;

public class SessionOpenCallback implements Session.StatusCallback {
    final SocialNetworkManager manager;
    public SessionOpenCallback(SocialNetworkManager manager ) {
        this.manager = manager;
    }
    @Override
    public void call(Session session, SessionState sessionState, Exception e) {
        manager.createLifecycleHelper();
    }
}
