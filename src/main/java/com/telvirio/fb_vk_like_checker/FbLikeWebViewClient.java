package com.telvirio.fb_vk_like_checker;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches the pages the like page opens: a like or fan link marks the page as liked, an unfan
 * link clears it again. The result is returned when FBLikeActivity closes.
 */
class FbLikeWebViewClient extends WebViewClient {
    final FBLikeActivity activity;

    FbLikeWebViewClient(FBLikeActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (url.contains(activity.unfanParam)) {
            activity.liked = false;
        } else if (url.contains(activity.likeAction) || url.contains(activity.fanParam)) {
            activity.liked = true;
        }
    }
}
