/*
 * Builds the advertising screen: inflates its layout, sizes the banner in portrait, and wires the
 * download button and two action-bar items. attach must run before loadContent, since loadContent
 * starts the loader that attach builds from the host activity and handler. registerMenuElements
 * writes its items into the shared TrackRegistry map under fixed keys, overwriting whatever
 * another screen left under the same keys.
 */
package com.dalbefen.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.fragments.autoflip.PeriodicFlipper;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.TrackRegistry;

public class AdvertisingFragment extends BaseFragment {

    View advertisingView;

    @Override
    public void attach(SilkFreeActivity activity, Handler handler) {
        super.attach(activity, handler);
        loader = new PeriodicFlipper(activity, handler, this);
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        advertisingView = inflater.inflate(Layouts.advertising_layout, container, false);
        // Only in portrait is a SquareLayoutRunnable posted to the banner, so it runs later on the
        // UI thread, after the pending layout pass, rather than during inflation.
        if (hostActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ImageView banner = (ImageView) advertisingView.findViewById(Ids.spen_banner);
            banner.post(new SquareLayoutRunnable(AdvertisingFragment.this, banner));
        }
        View downloadView = advertisingView.findViewById(Ids.download);
        downloadView.setOnClickListener(new DownloadClickListener(this));
        return advertisingView;
    }

    @Override
    public void loadContent() {
        loader.start();
    }


    @Override
    protected void registerMenuElements()
    {
        super.registerMenuElements();
        // The title item has no action and is created enabled; because put replaces by key,
        // running this twice still leaves one entry per key.
        TrackRegistry.tracksByName.put("title_text", new ActionItem(context.getString(StringResources.app_name_spen), DrawableResources.left_arrow, null, true));
        // The close item runs RefreshRunnable3 (back) and is created disabled.
        TrackRegistry.tracksByName.put("menu_element_icon_ok", new ActionItem(null, DrawableResources.close, new RefreshRunnable3(AdvertisingFragment.this),false));
    }




}
