package com.dalbefen.social;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

class FbPostFeedTask implements Runnable {
    final FbPostPhotoActivity activity;

    FbPostFeedTask(FbPostPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on a background thread; an IOException is only logged and nothing is reported to the
     * activity.
     */
    public void run() {
        Bundle params = new Bundle();
        params.putString("message", "Hello, renderer!");
        params.putString("picture", "");
        try {
            activity.facebook.request("YOUR_FACEBOOK_PAGE_ID/feed", params, "POST");
        } catch (IOException e) {
            Log.e("Exception", e.toString(), e);
        }
    }
}
