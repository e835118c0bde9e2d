/*
 * Web view client for the changelog page. It sends mailto links to an email intent built by the
 * fragment and opens links starting with the two video-site prefixes through a VIEW intent.
 */
package com.dalbefen.fragments;

import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MailLinkWebViewClient extends WebViewClient {

    final ChangelogWebRunnable parentRunnable;

    MailLinkWebViewClient(ChangelogWebRunnable changelogWebRunnable){
        super();
        this.parentRunnable = changelogWebRunnable;
    }

    //implement links from html in webview
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url.startsWith("mailto:")) {
            // MailTo.parse splits the link into address, subject, body and cc for the email
            // intent.
            MailTo mt = MailTo.parse(url);
            Intent i = parentRunnable.fragment.createEmailIntent(mt.getTo(), mt.getSubject(), mt.getBody(),
                    mt.getCc());
            parentRunnable.fragment.startActivity(i);
        }
        else if(url.startsWith("//m.youtube.com") || url.startsWith("http://www.youtube.com")){
            //youtube links
            parentRunnable.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        // Returning true means the web view never navigates itself; links that match neither
        // branch do nothing.
        return true;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
