/*
 * Relays the end of one Facebook feed dialog to two callbacks: true to the success callback, then
 * the friend's id to the completion callback, whatever values or error the dialog delivers.
 */
package com.dalbefen.network;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

class FeedDialogListener  implements WebDialog.OnCompleteListener{
    final SocialNetworkManager manager;
    final ResultCallback2 successCallback;
    final ResultCallback2 completionCallback;
    final String userId;

    FeedDialogListener(SocialNetworkManager manager, ResultCallback2 callback, ResultCallback2  completionCallback, String userId) {
        this.manager = manager;
        this.successCallback = callback;
        this.completionCallback = completionCallback;
        this.userId = userId;
    }

    @Override
    public void onComplete(Bundle values, FacebookException error) {
        // Both callbacks fire on every completion, so the completion callback gets exactly one
        // entry per dialog shown.
        successCallback.onResult(true);
        completionCallback.onResult(userId);
    }
}
