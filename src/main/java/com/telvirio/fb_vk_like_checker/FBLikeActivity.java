/*
 * Shows a Facebook mobile page in a full-screen WebView and, when the user backs out of it,
 * returns the liked flag to the caller. onCreate builds the page URL and hands page handling to
 * FbLikeWebViewClient. onBackPressed first walks back through the WebView history and finishes
 * only once none is left.
 */
package com.telvirio.fb_vk_like_checker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class FBLikeActivity extends Activity {

    public String pageName;
    private String pageUrl;
    private WebView webView;
    boolean liked = false;
    private final String baseUrl = "http://m.facebook.com/";
    final String likeAction = "like";
    final String fanParam = "?fan&";
    final String unfanParam = "?unfan&";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // pageName is joined with no separator, relying on the slash that ends baseUrl.
        pageUrl = baseUrl + pageName;
        liked = false;

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(false);
        // The client is attached before loadUrl so it also sees the first page load.
        webView.setWebViewClient(new FbLikeWebViewClient(this));
        webView.loadUrl(pageUrl);
    }

    @Override
    public void onBackPressed() {
        if (!webView.canGoBack()) {
            Intent intent = getIntent();
            intent.putExtra("like", liked);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            webView.goBack();
        }
    }
}
