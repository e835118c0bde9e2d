package com.dalbefen.network;

import com.facebook.Request;
import com.facebook.Response;

/**
 * Reports true on every completion; the response, including any error, is not inspected.
 */
class RequestCompletedCallback implements  Request.Callback {
    final  ResultCallback2 callback;
    final SocialNetworkManager manager;

    RequestCompletedCallback(SocialNetworkManager manager, ResultCallback2 callback) {
        this.callback = callback;
        this.manager = manager;
    }

    public void onCompleted(Response response) {
        callback.onResult(true);
    }
}
