/*
 * Shows the gallery's category list and reloads it from the network. reloadCategories either asks
 * NetworkManipulator to load the categories, or builds the list at once when offline. A
 * CategoryResponse arrives through the @Subscribe method while the fragment is registered with
 * ServiceLocator, between onResume and onPause. buildCategoryList always puts the own-tracks and
 * downloaded-tracks entries first, appends online categories only after a usable response, and
 * attaches a new adapter. The isLoading and hasLoadError flags tell CategoryAdapter whether to
 * show the unavailable row and which message it carries.
 */
package com.dalbefen.network;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ralvano.freeversion.SilkFreeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.locator.ServiceLocator;
import com.dalbefen.locator.responses.CategoryResponse;
import com.dalbefen.fragments.BaseFragment;
import com.dalbefen.fragments.autoflip.PeriodicFlipper;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.misc.TrackRegistry;
import com.dalbefen.DrawableResources;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryListFragment extends BaseFragment {

    /**
     * Maps a category id to a drawable resource and is read by the adapter; ids with no entry get
     * a placeholder icon.
     */
    HashMap<Integer, Integer> categoryIcons;
    private View rootView;
    private NetworkManipulator networkManipulator;

    public ArrayList<CategoryItem> categoryItems = new ArrayList<CategoryItem>();

    /**
     * Holds the last response received, and is null until one arrives after the latest reload.
     */
    private CategoryResponse onlineCategories;
    /**
     * Set only when a response arrived but was not successful, so the adapter shows the
     * server-error text instead of the default one.
     */
    boolean hasLoadError;
    /**
     * True whenever no online categories are listed, whether the device is offline or a response
     * failed, and not only while a request is pending.
     */
    boolean isLoading;
    public int selectedCategoryId;
    public String selectedCategoryName;

    EffectManipulator effectManipulator;
    BillingManager priceProvider;

    @Override
    public void attach(SilkFreeActivity activity, Handler handler) {
        super.attach(activity, handler);
        this.effectManipulator = activity.effectManipulator;
        networkManipulator = NetworkManipulator.getInstance();
        priceProvider = activity.networkHelper;

        // The adapter and reloadCategories read these fields, so they must be set before any list
        // is built.
        categoryIcons = new GalleryCategoryMap(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        loader = new PeriodicFlipper(silkActivity, handler, this);
        View rootView =
                inflater.inflate(Layouts.category_list_fragment, container, false);
        this.rootView = rootView;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ServiceLocator.getInstance().register(this);
        Analytics.getInstance().trackScreen(context.getString(StringResources.ga_screen_gallery_categories_fragment_screen));
    }

    @Override
    public void onPause() {
        super.onPause();
        ServiceLocator.getInstance().unregister(this);
    }

    public void reloadCategories(boolean start) {
        // Both flags and the previous response are reset before every load. categoryItems gets a
        // new list object rather than being cleared, so an adapter built earlier keeps its own
        // rows.
        isLoading = false;
        hasLoadError = false;
        // A response from an earlier load would read as a failed one when offline now.
        onlineCategories = null;
        categoryItems = new ArrayList<CategoryItem>();
        if (MiscUtils.isOnline(context)) {
            networkManipulator.dialogLayout =
                    (RelativeLayout) rootView.findViewById(Ids.top_layout);
            networkManipulator.loadCategories(start);
        } else {
            isLoading = true;
            buildCategoryList();
        }
    }

    public void buildCategoryList() {
        categoryItems.clear();
        categoryItems.add(new CategoryItem(this.getString(StringResources.my_masterpiece),
                4,
                InfoAboutTracks.getInstance().getMyTracks().size(),
                CategoryItem.TypeOfItem.DEFAULT));
        categoryItems.add(
                new CategoryItem(this.getString(StringResources.downloaded_masterpiece),
                        75,
                        InfoAboutTracks.getInstance().getDownloadedTracks().size(),
                        CategoryItem.TypeOfItem.DEFAULT));

        // Online categories are added only if a response exists, succeeded, and the device was not
        // found offline. A response that came back unsuccessful marks hasLoadError, while no
        // response just means offline.
        if (onlineCategories == null || !onlineCategories.successful
                || isLoading) {
            isLoading = true;
            if (onlineCategories != null) {
                hasLoadError = true;
            }
        } else {
            for (CategoryItem item : onlineCategories.categories) {
                categoryItems.add(item);
            }
        }
        updateCategoryList();
    }

    @com.squareup.otto.Subscribe
    public void createOnlineCategories(CategoryResponse onlineCategories) {
        this.onlineCategories = onlineCategories;
        buildCategoryList();
    }

    @Override
    protected void onAnimationEnd() {
        // When the loading animation ends, the categories are reloaded.
        reloadCategories(true);
    }

    @Override
    public void disableLoadAnimation() {
        showingMenu = true;
        // The stored CategoryTouchListener calls loadContent again on the next touch down.
        touchListener = new CategoryTouchListener(this);
    }

    private void updateCategoryList() {
        LinearLayout categoriesLayout =
                (LinearLayout) rootView.findViewById(Ids.animateLayout);
        // The ListView is created once and found again by its tag on later rebuilds, and is
        // inserted at index 0 of the layout.
        ListView categories = (ListView) categoriesLayout.findViewWithTag("categoryList");
        if (categories == null) {
            categories = new ListView(context);
            categories.setTag("categoryList");
            categoriesLayout.addView(categories, 0);
        }

        // A new adapter and click listener are attached on every rebuild, and both share
        // categoryItems.
        CategoryAdapter adapter = new CategoryAdapter(this, categoryItems);
        categories.setAdapter(adapter);
        categories.setOnItemClickListener(new CategoryItemClickListener(this, adapter));
    }

    @Override
    public void loadContent() {
        loader.start();
        // Both image loader caches are emptied each time content loads, after the flipper starts.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    @Override
    protected void registerMenuElements() {
        super.registerMenuElements();
        // Registers the title entry under the key "title_text" in the shared TrackRegistry map.
        TrackRegistry.tracksByName.put("title_text",
                new ActionItem(context.getString(StringResources.gallery_tracks),
                        DrawableResources.left_arrow, null, true));
    }
}
