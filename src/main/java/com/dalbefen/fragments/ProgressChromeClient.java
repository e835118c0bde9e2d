/*
 * Chrome client that watches page load progress. Once progress reaches 100, it dismisses the
 * loading dialog and shows the web view.
 */
package com.dalbefen.fragments;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalbefen.viewelements.LoadingDialog;

class ProgressChromeClient extends WebChromeClient {

    final LoadingDialog dialog;
    final ChangelogWebRunnable parentRunnable;
    final WebView webView;

    ProgressChromeClient(ChangelogWebRunnable changelogWebRunnable, LoadingDialog loadingDialog, WebView webView) {
        this.parentRunnable = changelogWebRunnable;
        this.dialog = loadingDialog;
        this.webView = webView;
    }
    @Override
    public void onProgressChanged(WebView view, int progress)
    {
        // Comparing with >= also catches any report above 100, so reaching full progress is never
        // missed.
        if(progress >= 100 ){
            dialog.dismissLoader();
            webView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, progress);
    }
}
