// Stand-in for the Facebook SDK's UiLifecycleHelper: keeps the callback attached to the active
// session; no login screen is ever started, so there is no result to hand on.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {
    private final Session.StatusCallback callback;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        Session.getActiveSession().addCallback(callback);
    }

    public void onResume() {
        Session.getActiveSession().addCallback(callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
