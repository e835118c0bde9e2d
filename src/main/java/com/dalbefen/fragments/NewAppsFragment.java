/*
 * Shows a banner and a text about new apps, hosted either by the main silk activity or by the
 * settings activity. setup records the host, and fromSettings then decides in every method whether
 * items go to the settings banner view or the main action bar, and which view the flip animations
 * target. loadContent starts the loader in the main activity; in settings it runs the back action
 * given to setup instead. reloadMenu clears the shared TrackRegistry map, registers this screen's
 * three items and rebuilds their views.
 */
package com.dalbefen.fragments;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvano.freeversion.SilkFreeActivity;
import com.telvirio.SettingsWallpaperActivity;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.TransitionResources;
import com.dalbefen.fragments.autoflip.PeriodicFlipper;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.TrackRegistry;

import java.util.ArrayList;
import java.util.HashMap;

public class NewAppsFragment extends BaseFragment {

    protected Runnable onBackAction;

    /**
     * Must be called before the other methods. The cast of h follows fromSettings, so an activity
     * of the other type throws ClassCastException. Only one of settingsActivity and silkActivity
     * is assigned here.
     */
    public void setup(Context c, Activity h, Runnable onBack, boolean fromSettings) {
        context = c;
        hostActivity = h;
        onBackAction = onBack;
        this.fromSettings = fromSettings;
        if (fromSettings) {
            settingsActivity = (SettingsWallpaperActivity) h;
        } else {
            silkActivity = (SilkFreeActivity) h;
        }
    }

    boolean fromSettings;
    public SettingsWallpaperActivity settingsActivity;

    View view;

    @Override
    public void attach(SilkFreeActivity activity, Handler handler) {
        super.attach(activity, handler);

        loader = new PeriodicFlipper(activity, handler, this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(Layouts.news_about_apps, container, false);
        final ImageView img = (ImageView) view.findViewById(Ids.banner_apps);
        // The banner drawable is looked up by name at runtime; if no drawable named
        // new_apps_banner exists, getIdentifier returns 0.
        img.setImageResource(context.getResources().getIdentifier("new_apps_banner", "drawable", context.getPackageName()));
        ((TextView) view.findViewById(Ids.text_about_new_apps)).setText(context.getString(StringResources.info_about_new_apps));

        return view;
    }

    @Override
    public void loadContent() {
        // In settings, both the arrow and close items, whose runnables call loadContent, end up
        // running onBackAction.
        if (!fromSettings) {
            loader.start();
        } else {
            onBackAction.run();
        }
    }

    @Override
    protected void registerMenuElements() {
        // super.registerMenuElements is not called, so after reloadMenu clears the map only the
        // three keys put here are present.
        TrackRegistry.tracksByName.put("menu_element_icon_arrow", new ActionItem(null, DrawableResources.logo_action_bar_magic_animals, new NewAppsArrowRunnable(NewAppsFragment.this), true));
        TrackRegistry.tracksByName.put("title_text", new ActionItem(context.getString(StringResources.new_apps), DrawableResources.left_arrow, null,true));
        TrackRegistry.tracksByName.put("menu_element_icon_ok", new ActionItem(null, DrawableResources.close, new NewAppsBackRunnable(NewAppsFragment.this),false));

    }

    /**
     * Picks one of four animators. background selects an in set and false an out set, while
     * flipTop selects the top or left variant; for example background true with flipTop false
     * loads card_flip_left_in. The target is the settings banner container or the main action bar
     * view.
     */
    @Override
    public AnimatorSet flipAnimator(boolean background) {
        AnimatorSet set;
        if (background) {
            if (flipTop) {
                set = (AnimatorSet) AnimatorInflater.loadAnimator(context, TransitionResources.card_flip_top_in);
            } else {
                set = (AnimatorSet) AnimatorInflater.loadAnimator(context, TransitionResources.card_flip_left_in);
            }
        } else {
            if (flipTop) {
                set = (AnimatorSet) AnimatorInflater.loadAnimator(context, TransitionResources.card_flip_top_out);
            } else {
                set = (AnimatorSet) AnimatorInflater.loadAnimator(context, TransitionResources.card_flip_left_out);
            }
        }
        if (fromSettings) {
            set.setTarget(settingsActivity.bannerContainer);
        } else {
            set.setTarget(silkActivity.actionBarView);
        }
        return set;
    }

    @Override
    public void reloadMenu() {
        // Clearing first drops the previous screen's items, so collectMenuKeys cannot pick up keys
        // that screen left behind.
        TrackRegistry.tracksByName.clear();
        registerMenuElements();

        if (fromSettings) {
            settingsActivity.updateBanner(true);
        }
        else {
            silkActivity.refreshActionBar(true);
        }

        if (menuViews != null) menuViews.clear();
        // The keys are copied to an array in list order, which is the order buildMenuViews adds
        // the items.
        ArrayList<String> elementsToUse = collectMenuKeys();
        final String[] keys = new String[elementsToUse.size()];
        elementsToUse.toArray(keys);
        buildMenuViews(keys);

        if (fromSettings) {
            settingsActivity.bannerView.setDefaultTouchListener();
            settingsActivity.bannerView.enableItems();
        }
        else {
            silkActivity.actionBarElements.setDefaultTouchListener();
            silkActivity.actionBarElements.enableItems();
        }

    }

    /**
     * Adds one view per key to the current host's bar: title_text becomes a text item,
     * menu_element_icon_arrow an arrow item, and any other key an icon item built from
     * secondValue. A key with no registered item makes it.text or it.secondValue throw
     * NullPointerException.
     */
    @Override
    protected void buildMenuViews(String[] elements) {
        menuViews = new HashMap<>(elements.length);
        for (String s : elements) {

            ActionItem it = TrackRegistry.tracksByName.get(s);
            RelativeLayout entry = null;
            if (s.equals("title_text")) {
                if (fromSettings) {
                    entry = settingsActivity.bannerView.addTextItem(it.text, it.action, it.enabled);
                } else {
                    entry = silkActivity.actionBarElements.addTextItem(it.text, it.action, it.enabled);
                }
            } else if (s.equals("menu_element_icon_arrow")) {
                if (fromSettings) {
                    entry = settingsActivity.bannerView.addArrowItem(it.secondValue, it.action, it.enabled);
                } else {
                    entry = silkActivity.actionBarElements.addArrowItem(it.secondValue, it.action, it.enabled);
                }
            } else {
                if (fromSettings) {
                    entry = settingsActivity.bannerView.addIconItem(it.secondValue, it.action, it.enabled);
                } else {
                    entry = silkActivity.actionBarElements.addIconItem(it.secondValue, it.action, it.enabled);
                }
            }
            menuViews.put(s, entry);
        }
    }
}
