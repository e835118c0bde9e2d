/*
 * Receives the outcome of the authorization started by FbActivity. Success moves on to the feed
 * dialog, while an API error, a dialog error or a cancel broadcasts a message through
 * MessageBroadcaster and ends the activity with like set to false.
 */
package com.telvirio.fb_vk_like_checker;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

class FbAuthListener implements Facebook.DialogListener {

    final FbActivity activity;

    FbAuthListener(FbActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onComplete(Bundle values) {
        activity.publishFeed();
    }

    @Override
    public void onFacebookError(FacebookError e) {
        MessageBroadcaster.broadcast(e.getMessage());
        activity.finishWithLike(false);
    }

    @Override
    public void onError(DialogError e) {
        MessageBroadcaster.broadcast(e.getMessage());
        activity.finishWithLike(false);
    }

    @Override
    public void onCancel() {
        MessageBroadcaster.broadcast("Action Canceled");
        activity.finishWithLike(false);
    }
}
