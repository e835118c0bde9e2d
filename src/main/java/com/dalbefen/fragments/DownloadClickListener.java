package com.dalbefen.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The download button of the S Pen app advertisement: opens the app's page in the Play Store app,
 * or its web page when no store app is installed.
 */
class DownloadClickListener implements View.OnClickListener {
    final AdvertisingFragment fragment;

    DownloadClickListener(AdvertisingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setData(Uri.parse("market://details?id=com.silk_paints_drawing_spen"));
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.silk_paints_drawing_spen"));
            fragment.startActivity(intent);
        }
    }
}
