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
     * Runs on a background thread; the activity then finishes with like=true once the post is
     * sent, or like=false after an IOException.
     */
    public void run() {
        Bundle params = new Bundle();
        params.putString("message", "Hello, renderer!");
        params.putString("picture", "");
        try {
            activity.facebook.request("YOUR_FACEBOOK_PAGE_ID/feed", params, "POST");
            activity.finishWithLike(true);
        } catch (IOException e) {
            Log.e("Exception", e.toString(), e);
            activity.finishWithLike(false);
        }
    }
}
