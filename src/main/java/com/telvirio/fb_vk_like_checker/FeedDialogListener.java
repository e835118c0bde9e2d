package com.telvirio.fb_vk_like_checker;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * Listens to the feed dialog of FbActivity. The like counts only when the dialog returns a
 * post_id, that is when the post was really made; skipping, errors and cancel finish with
 * like=false.
 */
class FeedDialogListener implements Facebook.DialogListener {

    final FbActivity activity;

    FeedDialogListener(FbActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onComplete(Bundle values) {
        activity.finishWithLike(values != null && values.getString("post_id") != null);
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
