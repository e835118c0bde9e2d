/*
 * Shows the fetched changelog. It puts a loading dialog over the top layout and loads the HTML
 * into a transparent web view. A chrome client dismisses the dialog at full progress, and a web
 * view client handles mail and video links.
 */
package com.dalbefen.fragments;

import android.graphics.Color;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dalbefen.Ids;
import com.dalbefen.viewelements.LoadingDialog;

class ChangelogWebRunnable implements Runnable{
    final ChangelogFragment fragment;

    ChangelogWebRunnable(ChangelogFragment changeLogFragment) {
        this.fragment = changeLogFragment;
    }

    @Override
    public void run() {
        final LoadingDialog dialog = new LoadingDialog(
                fragment.context, (RelativeLayout) fragment.view.findViewById(Ids.top_layout));
        dialog.show();
        WebView webview = (WebView)fragment.view.findViewById(Ids.changelog);
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.loadDataWithBaseURL(null, fragment.changelogHtml, "text/html", "utf-8", null);
        webview.setWebChromeClient(new ProgressChromeClient(this,dialog, webview));
        webview.setWebViewClient(new MailLinkWebViewClient(this));
        // This second load runs after both clients are attached, so progress tracking and link
        // handling apply to it.
        webview.loadDataWithBaseURL(null, fragment.changelogHtml, "text/html", "utf-8", null);
    }
}
