/*
 * Activity that starts Facebook authorization when it is created and, once that succeeds, posts to
 * a feed on a background thread; every path ends in finishWithLike.
 */
package com.dalbefen.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.dalbefen.Layouts;

public class FbPostPhotoActivity extends Activity {

    Facebook facebook;
    private AsyncFacebookRunner asyncRunner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.fb_layout);
        initFacebook();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 0 matches the one passed to authorize, so the login result is handed
            // back to the SDK to complete authorization.
            case 0:
                facebook.authorizeCallback(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Always returns RESULT_OK with the launching intent; the outcome travels in the boolean extra
     * "like".
     */
    final void finishWithLike(boolean result) {
        Intent data = getIntent();
        data.putExtra("like", result);
        setResult(RESULT_OK, data);
        finish();
    }

    private void initFacebook() {
        facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
        asyncRunner = new AsyncFacebookRunner(facebook);
        facebook.authorize(this, FacebookPermissions.PERMISSIONS, 0,
                new FbDialogListener(this));
    }

    final void postPhoto() {
        new Thread(new FbPostFeedTask(this)).start();
    }
}
