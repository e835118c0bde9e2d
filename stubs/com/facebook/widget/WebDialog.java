// Stand-in for the Facebook SDK's WebDialog: no Facebook dialog service here, showing one reports
// a FacebookException to its OnCompleteListener.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog {
    private final OnCompleteListener listener;

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    public static class FeedDialogBuilder {
        private OnCompleteListener listener;

        public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
        }

        public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(listener);
        }
    }

    WebDialog(OnCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is drawn; the listener hears, later on the main thread, that the dialog failed.
     */
    public void show() {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(null, new FacebookException("Facebook dialogs are not available"));
            }
        });
    }
}
