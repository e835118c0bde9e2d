/*
 * Adapts the completion of a Facebook Graph request, as sent by postWallFeed, into a single
 * Boolean result for a ResultCallback2.
 */
package com.dalbefen.network;

import com.facebook.Request;
import com.facebook.Response;

/**
 * Reports true when the response carries no error, false otherwise.
 */
class RequestCompletedCallback implements  Request.Callback {
    final  ResultCallback2 callback;
    final SocialNetworkManager manager;

    RequestCompletedCallback(SocialNetworkManager manager, ResultCallback2 callback) {
        this.callback = callback;
        this.manager = manager;
    }

    public void onCompleted(Response response) {
        callback.onResult(response.getError() == null);
    }
}
