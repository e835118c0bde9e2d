/*
 * Hides the VK login dialog's progress bar once the WebView reports its page fully loaded.
 */
package com.dalbefen.network;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class ProgressWebChromeClient extends WebChromeClient {
    final ProgressBar progressBar;
    final SocialNetworkManager manager;


    ProgressWebChromeClient(SocialNetworkManager manager, ProgressBar progressBar) {
        this.manager = manager;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView webView,  int newProgress) {
        // WebView progress runs from 0 to 100, so only the final report hides the bar; the
        // animation is cleared first so it stops along with the view.
        if (newProgress >= 100) {
            progressBar.setAnimation(null);
            progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(webView, newProgress);
    }
}
