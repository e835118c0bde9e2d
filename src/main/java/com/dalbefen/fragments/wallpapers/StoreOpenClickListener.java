/*
 * Click handler for the footer's gallery button: it opens a store listing chosen by build flavour
 * and device model. It tries a store-app URI first and, if no app handles it, a web URL. Devices
 * whose Build.MODEL is listed in ArrayResources.spen_devices get the spen listing in the GOOGLE
 * flavours.
 */
package com.dalbefen.fragments.wallpapers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.dalbefen.ArrayResources;
import com.dalbefen.misc.Meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class StoreOpenClickListener implements View.OnClickListener {
    final LiveWallpaperForAppFragment fragment;

    StoreOpenClickListener(LiveWallpaperForAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String model = Build.MODEL;

        // Matching is exact string equality between the model and the resource array entries.
        final List<String> spenDevices = new ArrayList<String>(
                Arrays.asList(fragment.context.getResources()
                        .getStringArray(ArrayResources.spen_devices)));

        final boolean isSpen = spenDevices.contains(model);

        // GOOGLE flavours choose between the spen listing and the regular listing.
        if (Meta.buildType == Meta.BuildType.LIVEWALLPAPER_GOOGLE_MAGIC_ANIMALS
                || Meta.buildType == Meta.BuildType.LIVEWALLPAPER_GOOGLE_MAGIC_DECOR) {
            // Store app first, web page if no store app is installed
            try {
                if (isSpen) {
                    intent.setData(Uri
                            .parse("market://details?id=com.silk_paints_drawing_spen"));
                } else {
                    intent.setData(Uri
                            .parse("market://details?id=com.silk_paints"));
                }

                fragment.context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                if (isSpen) {
                    intent.setData(Uri
                            .parse("http://play.google.com/store/apps/details?id=com.silk_paints_drawing_spen"));
                } else {
                    intent.setData(Uri
                            .parse("http://play.google.com/store/apps/details?id=com.silk_paints"));
                }

                fragment.context.startActivity(intent);
            }
        } else if (Meta.buildType == Meta.BuildType.LIVEWALLPAPER_SAMSUNG_MAGIC_ANIMALS
                || Meta.buildType == Meta.BuildType.LIVEWALLPAPER_SAMSUNG_MAGIC_DECOR) {
            try {
                intent.setData(Uri
                        .parse("samsungapps://ProductDetail/com.silk_paints"));

                fragment.context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                String url;

                url = "http://www.samsungapps.com/appquery/appDetail.as?appId=com.silk_paints";

                intent.setData(Uri.parse(url));

                fragment.context.startActivity(intent);
            }
        }
    }
}
