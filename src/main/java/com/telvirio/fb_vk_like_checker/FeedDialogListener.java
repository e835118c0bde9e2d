package com.telvirio.fb_vk_like_checker;

import android.os.Bundle;

/**
 * Listens to the feed dialog of FbActivity. The like counts only when the dialog returns a
 * post_id, that is when the post was really made; skipping, errors and cancel finish with
 * like=false, as in the sign-in.
 */
class FeedDialogListener extends FbAuthListener {

    FeedDialogListener(FbActivity _activity) {
        super(_activity);
    }

    @Override
    public void onComplete(Bundle values) {
        activity.finishWithLike(values != null && values.getString("post_id") != null);
    }
}
