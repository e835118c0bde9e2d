// Stand-in for the Facebook SDK's Request: no Graph API here, every request completes with a
// failed Response (an error, no graph object, no user).
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphUser;

import java.util.List;

public class Request {
    private final String graphPath;
    private final Callback callback;
    private Bundle parameters;

    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public interface GraphUserListCallback {
        void onCompleted(List<GraphUser> users, Response response);
    }

    /**
     * Session and httpMethod are ignored, unlike the Facebook SDK, which sends the request in that
     * session with that verb.
     */
    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, "me", null, HttpMethod.GET, new UserCallback(callback));
    }

    public static Request newMyFriendsRequest(Session session, GraphUserListCallback callback) {
        return new Request(session, "me/friends", null, HttpMethod.GET, new UserListCallback(callback));
    }

    public static RequestAsyncTask executeBatchAsync(Request... requests) {
        RequestAsyncTask task = new RequestAsyncTask(requests);
        task.execute();
        return task;
    }

    public final void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public final RequestAsyncTask executeAsync() {
        return executeBatchAsync(this);
    }

    final Response failedResponse() {
        return new Response(new FacebookRequestError("Facebook Graph API is not available: " + graphPath));
    }

    final void deliver(Response response) {
        if (callback != null) {
            callback.onCompleted(response);
        }
    }

    private static class UserCallback implements Callback {
        final GraphUserCallback callback;

        UserCallback(GraphUserCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCompleted(Response response) {
            if (callback != null) {
                // The user is always null here, unlike the Facebook SDK, which reads it from the
                // response.
                callback.onCompleted(null, response);
            }
        }
    }

    private static class UserListCallback implements Callback {
        final GraphUserListCallback callback;

        UserListCallback(GraphUserListCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCompleted(Response response) {
            if (callback != null) {
                // The list is always null here, unlike the Facebook SDK, which reads the friends
                // from the response.
                callback.onCompleted(null, response);
            }
        }
    }
}
