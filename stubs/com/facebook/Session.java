// Stand-in for the Facebook SDK's Session: no sign-in service here, a session never opens.
package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Every attempt to open fails: the session goes to CLOSED_LOGIN_FAILED and its callbacks are
 * told so, later, on the main thread.
 */
public class Session {
    private static Session activeSession;

    private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
    private SessionState state = SessionState.CREATED;

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class OpenRequest {
        StatusCallback callback;

        public OpenRequest(Activity activity) {
        }

        /**
         * The permissions are ignored in this stub, unlike the Facebook SDK, which keeps them for
         * the login request.
         */
        public final OpenRequest setPermissions(List<String> permissions) {
            return this;
        }

        public final OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    Session() {
    }

    /**
     * No login is stored anywhere, so the active session is a fresh one that has not opened.
     */
    public static synchronized Session getActiveSession() {
        // Unlike the Facebook SDK, where this returns null until some session is made active, the
        // stub creates and keeps an unopened session here.
        if (activeSession == null) {
            activeSession = new Session();
        }
        return activeSession;
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        Session session = new Session();
        synchronized (Session.class) {
            activeSession = session;
        }
        session.openForRead(new OpenRequest(activity).setCallback(callback));
        return session;
    }

    public final boolean isOpened() {
        // Always false in this stub; the Facebook SDK answers from the session's current state.
        return false;
    }

    public final synchronized boolean isClosed() {
        return state != SessionState.CREATED;
    }

    public final void openForRead(OpenRequest request) {
        changeState(SessionState.CLOSED_LOGIN_FAILED, new FacebookException("Facebook sign-in is not available"),
                request == null ? null : request.callback);
    }

    public final void close() {
        if (!isClosed()) {
            changeState(SessionState.CLOSED, null, null);
        }
    }

    final synchronized void addCallback(StatusCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    private void changeState(final SessionState newState, final Exception exception, StatusCallback requestCallback) {
        final List<StatusCallback> targets;
        synchronized (this) {
            state = newState;
            targets = new ArrayList<StatusCallback>(callbacks);
        }
        if (requestCallback != null && !targets.contains(requestCallback)) {
            targets.add(requestCallback);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (StatusCallback callback : targets) {
                    callback.call(Session.this, newState, exception);
                }
            }
        });
    }
}
