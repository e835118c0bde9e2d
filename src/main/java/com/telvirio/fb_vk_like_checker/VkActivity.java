/*
 * Loads the page returned by c.a into a WebView inside a dialog and waits for VkLoginClient to
 * catch a matching redirect. VkLoginClient then calls likeInBackground, whose VkLoginTask runs
 * likeWithCredentials and then finishWithLike. finishWithLike puts the boolean "like" extra on the
 * launching Intent and sets RESULT_OK. VkProgressClient hides the spinner once loading completes,
 * while VkCancelListener and VkDismissListener end the activity with false.
 */
package com.telvirio.fb_vk_like_checker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ralvano.R;
import com.perm.kate.api.KException;
import com.dalbefen.misc.MiscUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.json.JSONException;

public class VkActivity extends Activity {

    private final String appId = "YOUR_VK_APP_ID";
    /**
     * groupId, pageId and sitePageType are used only by the fallback call in likeWithCredentials;
     * ownerId and photoAttachment are used only by the first path.
     */
    private final Long groupId = 16633882L;
    private final Long pageId = 3884843L;
    private final String sitePageType = "sitepage";
    private long ownerId = 59564318L;
    private String photoAttachment = "photo-59564318_325019378,http://vk.com/example_group";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoginDialog();
    }

    private void showLoginDialog() {
        WebView vkWebView = new WebView(this);
        LinearLayout layout = new LinearLayout(this);
        EditText dummyController = new EditText(this);
        dummyController.setVisibility(View.GONE);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(vkWebView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(dummyController, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ProgressBar progressBar = MiscUtils.createProgressLoader(this);
        layout.addView(progressBar);

        // The dialog's only button is labelled cancel, and its VkCancelListener ends the activity
        // with false.
        AlertDialog dialog = new AlertDialog.Builder(this).
                setView(layout).
                setPositiveButton(android.R.string.cancel, new VkCancelListener(this)).create();

        dialog.setOnDismissListener(new VkDismissListener(this));

        vkWebView.getSettings().setAppCacheEnabled(false);
        vkWebView.setWebChromeClient(new VkProgressClient(this, progressBar));
        vkWebView.setWebViewClient(new VkLoginClient(this, dialog));

        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // Stored cookies are cleared before the page loads, so cookies from an earlier visit in
        // this app's WebView are not sent.
        cookieManager.removeAllCookie();

        String authUrl = com.perm.kate.api.c.a(appId, com.perm.kate.api.c.a(270336));
        vkWebView.loadUrl(authUrl);
        WebSettings webSettings = vkWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        vkWebView.clearCache(true);
        dialog.show();
    }

    /**
     * A new plain thread runs the task, so likeWithCredentials and the following finishWithLike
     * both run off the UI thread.
     */
    void likeInBackground(String accessToken, String userId) {
        new Thread(new VkLoginTask(this, accessToken, userId)).start();
    }

    boolean likeWithCredentials(String accessToken, String userId) {
        com.perm.kate.api.b vk = new com.perm.kate.api.b(accessToken, appId);
        try {
            try {
                ArrayList<String> pics = new ArrayList<String>();
                pics.add(photoAttachment);
                // Long.valueOf throws NumberFormatException for a non-numeric userId; that
                // unchecked exception is not caught here and leaves the method. The second call
                // runs only when this one returns 0.
                if (vk.a(ownerId, Long.valueOf(userId).longValue(), 2) == 0) {
                    vk.a(ownerId, null, null);
                }
                vk.a(Long.valueOf(userId).longValue(), getString(R.string.msg_vk_group), pics, null, false, false, false, null, null, null, null);
                return true;
            } catch (KException e) {
                // Fall back to the page-based call
                try {
                    // Reached only after a KException from the first path; the method returns true
                    // only if this call yields true, and a second KException is swallowed, so the
                    // result is false.
                    if (vk.a(null, groupId, sitePageType, pageId, null, null))
                        return true;
                } catch (KException e2) {
                }
            }
        } catch (MalformedURLException e3) {
            // MalformedURLException must be caught before IOException, its superclass; each of
            // these three is logged and the method returns false.
            Log.e("Exception", e3.toString());
        } catch (JSONException e4) {
            Log.e("Exception", e4.toString());
        } catch (IOException e5) {
            Log.e("Exception", e5.toString());
        }
        return false;
    }

    void finishWithLike(boolean like) {
        Intent intent = getIntent();
        intent.putExtra("like", like);
        setResult(RESULT_OK, intent);
        finish();
    }


}
