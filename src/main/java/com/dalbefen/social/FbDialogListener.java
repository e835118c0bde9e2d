/*
 * Routes the outcome of the Facebook authorization dialog. Completion starts the feed post, while
 * an SDK error, a dialog error or a cancel each finish the activity with like=false.
 */
package com.dalbefen.social;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

class FbDialogListener implements DialogListener {
    final FbPostPhotoActivity activity;

    FbDialogListener(FbPostPhotoActivity activity) {
        this.activity = activity;
    }

    public void onComplete(Bundle values) {
        activity.postPhoto();
    }

    public void onFacebookError(FacebookError error) {
        activity.finishWithLike(false);
    }

    public void onError(DialogError e) {
        activity.finishWithLike(false);
    }

    public void onCancel() {
        activity.finishWithLike(false);
    }
}
