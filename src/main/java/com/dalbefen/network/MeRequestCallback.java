/*
 * Links the Facebook account through NetworkManipulator.linkSocial under "fb" once the me request
 * returns a user.
 */
package com.dalbefen.network;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

class MeRequestCallback implements Request.GraphUserCallback {
    final SessionStateListener listener;
    final Session session;
    MeRequestCallback(SessionStateListener listener, Session session) {
        this.listener = listener;
        this.session = session;
    }
    @Override
    public void onCompleted(GraphUser user, Response response) {
        // A reply for a session that is no longer the active one is ignored, so a stale login
        // links nothing.
        if (session == Session.getActiveSession()) {
            if (user != null) {

                NetworkManipulator.getInstance().linkSocial(Long.parseLong(user.getId()), "fb");
            }
        }
    }
}
