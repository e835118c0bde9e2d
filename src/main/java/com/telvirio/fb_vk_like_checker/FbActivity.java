/*
 * Runs a Facebook authorization, then opens a feed dialog, and ends by returning a boolean "like"
 * extra to whichever activity started it. initFacebook starts authorization with request code 0,
 * and onActivityResult passes that result to authorizeCallback, which drives FbAuthListener.
 * FbAuthListener's success path calls publishFeed. finishWithLike sets RESULT_OK even when like is
 * false, so callers must read the extra rather than the result code.
 */
package com.telvirio.fb_vk_like_checker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.ralvano.R;
import com.dalbefen.social.FacebookPermissions;

public class FbActivity extends Activity {

    private Facebook facebook;
    private AsyncFacebookRunner asyncRunner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fb_layout);
        initFacebook();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // Request code 0 is the one passed to authorize in initFacebook; without this
                // forwarding the auth listener is never called.
                facebook.authorizeCallback(requestCode, resultCode, data);
                break;
            case 1:
                // A non-OK result for code 1 is ignored and the activity stays open; a missing
                // "like" extra reads as false.
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    boolean like = extras.getBoolean("like");
                    finishWithLike(like);
                }
                break;
        }
    }

    void finishWithLike(boolean like) {
        // The launching Intent is reused as the result, so the caller gets back its own extras
        // plus "like".
        Intent intent = getIntent();
        intent.putExtra("like", like);
        setResult(RESULT_OK, intent);
        finish();
    }

    //BEGIN AUTH

    private void initFacebook() {
        final String fbAppId = "YOUR_FACEBOOK_APP_ID";
        facebook = new Facebook(fbAppId);
        asyncRunner = new AsyncFacebookRunner(facebook);

        facebook.authorize(this, FacebookPermissions.PERMISSIONS, 0, new FbAuthListener(this));
    }

    //END AUTH



    //BEGIN STUFF

    void publishFeed() {
        Bundle params = new Bundle();
        params.putString("name", getResources().getString(R.string.title_facebook_message));
        params.putString("caption", getResources().getString(R.string.body_facebook_message));
        params.putString("description", getResources().getString(R.string.facebook_message_by_us));
        params.putString("link", getResources().getString(R.string.link_facebook_message));
        params.putString("picture", getResources().getString(R.string.picture_facebook_message));

        facebook.dialog(this, "feed", params, new FeedDialogListener(this));
    }

    @Override
    public void onBackPressed() {
        finishWithLike(false);
    }

    //END STUFF
}
