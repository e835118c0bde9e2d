// Stand-in for the legacy Facebook SDK's Facebook: no sign-in service here, authorize reports a
// FacebookError, dialogs report a DialogError and Graph requests throw IOException.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class Facebook {

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }

    public Facebook(String appId) {
    }

    /**
     * No login screen is started; the listener hears, later on the main thread, that sign-in
     * failed.
     */
    public void authorize(Activity activity, String[] permissions, int activityCode, final DialogListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFacebookError(new FacebookError("Facebook sign-in is not available"));
            }
        });
    }

    /**
     * authorize never starts an activity, so there is no result to take.
     */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }

    public void dialog(Context context, final String action, Bundle parameters, final DialogListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new DialogError("Facebook dialog is not available: " + action));
            }
        });
    }

    public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
        throw new IOException("Facebook Graph API is not available: " + graphPath);
    }
}
