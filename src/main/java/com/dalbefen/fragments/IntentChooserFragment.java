/*
 * Lets the user pick a background source from a list: black background, textures, the camera, and
 * a More entry. More replaces itself with every installed app that answers an image GET_CONTENT
 * request. Each DrawerItem carries a Runnable, and the adapter and TrackItemClickListener share
 * one list. The More runnable edits that list in place and calls populateList again. Apps picked
 * from it are launched for a result on the host activity under request code 6.
 */
package com.dalbefen.fragments;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.fragments.autoflip.PeriodicFlipper;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.DrawerItem;
import com.dalbefen.misc.TrackRegistry;

import java.util.ArrayList;

public class IntentChooserFragment extends BaseFragment {
    View backingView;

    @Override
    public void attach(SilkFreeActivity activity, Handler handler){
        super.attach(activity, handler);
        // loadContent starts this PeriodicFlipper as the load sequence.
        loader = new PeriodicFlipper(
                activity, handler, this);
    }

    @Override
    public View createView(LayoutInflater inflaterArg, ViewGroup containerArg,
                              Bundle savedInstanceState) {
        backingView = inflaterArg.inflate(Layouts.chooser_backing, containerArg, false);
        // context may still be unset when the view is built, so it falls back to the hosting
        // activity.
        if (context == null) {
            context = getActivity();
        }
        buildItems();
        return backingView;
    }

    /**
     * Order matters: QueryIntentAppsRunnable removes index 3, which is the More entry only because
     * More is added fourth, after black, textures and camera.
     */
    private void buildItems() {
        PackageManager pm;
        final ArrayList<DrawerItem> items = new ArrayList<DrawerItem>();
        DrawerItem blackBackingItem = new DrawerItem(
                getString(StringResources.black_background), new ColorDrawable(Color.BLACK),
                new BlackBackgroundRunnable(this));
        items.add(blackBackingItem);
        DrawerItem texturesItem = new DrawerItem(getString(StringResources.textures),
                getResources().getDrawable(DrawableResources.textures),
                new TexturesRunnable(this));
        items.add(texturesItem);
        DrawerItem cameraOption = new DrawerItem(
                getString(StringResources.open_camera),
                getResources().getDrawable(DrawableResources.settings_livewallpaper_icon),
                new CameraOptionRunnable(this));
        items.add(cameraOption);

        pm = context.getPackageManager();
        final DrawerItem moreItem = new DrawerItem(
                context.getString(StringResources.choose_backing_more),
                getResources().getDrawable(DrawableResources.crystals_button), new QueryIntentAppsRunnable(this, items, pm));
        items.add(moreItem);
        populateList(items);
    }

    /**
     * Wraps one resolved app as a list entry whose action launches that exact activity for a
     * result.
     */
    final DrawerItem createChooserItem(String label, Drawable icon, ActivityInfo activityInfo, Activity hostActivity, int requestCode) {
        return new DrawerItem(label, icon,
                new ActivityLaunchRunnable(this, activityInfo, hostActivity, requestCode));
    }

    void populateList(ArrayList<DrawerItem> items) {
        ChooserAdapter adapter = new ChooserAdapter(this, context,
                Layouts.intent_dialog_item, items, items, Layouts.intent_dialog_item);
        ListView list = (ListView) backingView.findViewById(Ids.backing);
        list.setAdapter(adapter);
        // The click listener gets the same list, so entries that More appends later can be
        // clicked.
        list.setOnItemClickListener(new TrackItemClickListener(this, items));
    }

    @Override
    public void loadContent() {
        this.loader.start();
    }

    @Override
    public void disableLoadAnimation() {
        showingMenu = true;
        // Installs ChooserTouchListener instead of playing the load animation.
        touchListener = new ChooserTouchListener(this);
    }

    @Override
    protected void registerMenuElements() {
        super.registerMenuElements();
        TrackRegistry.tracksByName.put("title_text", new ActionItem(
                context.getString(StringResources.intent_chooser_dialog_title), DrawableResources.left_arrow, null, true
        ));
    }
}
