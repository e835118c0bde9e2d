/*
 * Watches the VK login WebView for the redirect that carries the login result. On a matching URL
 * without error= it reads the token and user id from it, builds vkApi, reports success, links the
 * account under "vk" and saves the token reversed with the uid, matching how loginVk reads them
 * back.
 */
package com.dalbefen.network;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.util.Log;

class VkAuthWebViewClient extends WebViewClient {
    final AlertDialog dialog;
    final NetworkManipulator manipulator;
    final SocialNetworkManager manager;

    VkAuthWebViewClient(SocialNetworkManager manager, final NetworkManipulator manipulator, AlertDialog dialog) {
        this.manager = manager;
        this.manipulator = manipulator;
        this.dialog = dialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // URLs with error= are ignored here, leaving the dialog open for the user to cancel.
        if ((url.startsWith(com.perm.kate.api.c.a_3) && !url.contains(("error=")))) {
            try {
                String p[] = com.perm.kate.api.c.a(url);
                manager.vkApi = new com.perm.kate.api.b(p[0], "YOUR_VK_APP_ID");
                Bundle b = new Bundle();
                // parseLong throws on a non-numeric id, which lands in the catch below.
                manager.userId = Long.parseLong(p[1]);
                b.putLong("uid", manager.userId);
                // finishAuth runs before linking and saving, so an exception in either still
                // leaves the login reported as a success.
                manager.finishAuth(b);
                manipulator.linkSocial(manager.userId, "vk");
                manager.preferences.edit().putString("vk_access_token", new StringBuilder(p[0]).reverse().toString()).putLong("vk_uid", manager.userId).commit();
                // hide() does not fire the dismiss listener, unlike dismiss().
                dialog.hide();
            } catch (Exception ex) {
                Log.e("VkAuthWebViewClient", "VK login could not be completed", ex);
                // Dismissing reports a cancelled login, unless it has already finished.
                dialog.dismiss();

            }
        }
    }
}
