/*
 * Checks each page that starts loading in the dialog's WebView for a URL that begins with c.a_3
 * and has no "error=" in it. On a match it passes the first two strings returned by c.a for that
 * URL to likeInBackground as token and user id, then closes the dialog.
 */
package com.telvirio.fb_vk_like_checker;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class VkLoginClient extends WebViewClient {
    final VkActivity activity;
    final AlertDialog dialog;

    VkLoginClient(VkActivity _activity, AlertDialog _dialog) {
        activity = _activity;
        dialog = _dialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (url.startsWith(com.perm.kate.api.c.a_3)) {
            if (!url.contains("error=")) {
                try {
                    // If this call or the indexing below throws, the catch swallows it before the
                    // task starts, and the dialog stays open.
                    String[] auth_params = com.perm.kate.api.c.a(url);
                    activity.likeInBackground(auth_params[0], auth_params[1]);
                    // The login task reports the like; the dismiss listener would report a failed one first.
                    dialog.setOnDismissListener(null);
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
