/*
 * Hides the login dialog's progress bar once the WebView reports a load at 100 percent.
 */
package com.telvirio.fb_vk_like_checker;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class VkProgressClient extends WebChromeClient {

    final VkActivity activity;
    final ProgressBar progressBar;

    VkProgressClient(VkActivity _activity, ProgressBar _progressBar) {
        activity = _activity;
        progressBar = _progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // WebView progress runs from 0 to 100, so this fires once a page has fully loaded; nothing
        // in this client shows the bar again.
        if (progress >= 100) {
            progressBar.setAnimation(null);
            progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, progress);
    }
}
