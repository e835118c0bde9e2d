/*
 * Lets the user pick which tracks the live wallpaper shows and how many brushes multibrush uses,
 * inside either the main silk activity or the wallpaper settings activity. configure supplies the
 * host, callbacks and mode, and builds the PeriodicFlipper loader. createView inflates the grid,
 * attaches the column layout listener and rebuilds the multibrush slots, and onActivityCreated
 * starts a background refresh. Later resumes rebuild the adapter from the stored track_path list
 * merged with pending toggles in selectedTracks. saveSelectedTracks writes the selection back and
 * runs onSelectionSaved, while loadContent drops pending toggles and then either starts the loader
 * or runs onCancel.
 */
package com.dalbefen.fragments;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralvano.freeversion.SilkFreeActivity;
import com.telvirio.PopupHelper;
import com.telvirio.SettingsWallpaperActivity;
import com.telvirio.TrackListAdapter;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.TrackEntity;
import com.dalbefen.TransitionResources;
import com.dalbefen.fragments.autoflip.PeriodicFlipper;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.MultiBrushControllerSingleton;
import com.dalbefen.misc.MultiBrushControllerSingleton.SilkCountElement;
import com.dalbefen.misc.TrackRegistry;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.viewelements.CustomGridView.HFGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment that lets the user pick the tracks shown by the live wallpaper and the multibrush count.
 */
public class LiveWallpaperChooserFragment extends BaseFragment {
    /**
     * Default shared preferences; hold the selected track paths and the multibrush number.
     */
    protected SharedPreferences preferences;

    /**
     * Root of the inflated chooser layout. refreshMultibrushSlots finds its slider, unlock button
     * and panel here, so createView has to run first.
     */
    protected View contentView;
    /**
     * Run after saveSelectedTracks has committed the track list.
     */
    protected Runnable onSelectionSaved;
    /**
     * Run by loadContent instead of starting the loader when the host is the settings activity or
     * the fragment is embedded.
     */
    protected Runnable onCancel;

    public HFGridView trackGrid;
    /**
     * Null until buildTrackAdapter runs; the layout listener reattaches it only when it is set.
     */
    protected TrackListAdapter trackAdapter;

    protected LayoutInflater inflater;

    /**
     * Pending toggles keyed by track file: true adds the file and false removes it, on top of the
     * stored track_path list. Cleared by loadContent and by saveSelectedTracks.
     */
    public HashMap<String, Boolean> selectedTracks = new HashMap<>();

    protected final MultiBrushControllerSingleton multiBrushController = MultiBrushControllerSingleton.getInstance();

    public SettingsWallpaperActivity settingsActivity;

    /**
     * Whether the fragment is hosted by {@link SettingsWallpaperActivity} instead of {@link SilkFreeActivity}.
     */
    public boolean inSettingsActivity;

    /**
     * When set, loadContent runs onCancel instead of starting the loader, even in the main
     * activity.
     */
    public boolean isEmbedded;

    /**
     * hostActivity must match inSettingsActivity, or the cast below throws. Only one of
     * settingsActivity and silkActivity is set here, yet the loader is always built from
     * silkActivity.
     */
    public void configure(
            Context context,
            Activity hostActivity,
            Runnable onSelectionSaved,
            Runnable onCancel,
            boolean inSettingsActivity
    ) {
        this.context = context;
        this.hostActivity = hostActivity;

        this.onSelectionSaved = onSelectionSaved;
        this.onCancel = onCancel;
        this.inSettingsActivity = inSettingsActivity;

        if (inSettingsActivity) {
            settingsActivity = (SettingsWallpaperActivity) hostActivity;
        } else {
            silkActivity = (SilkFreeActivity) hostActivity;
        }
        loader = new PeriodicFlipper(silkActivity, handler, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to the attached activity when configure did not supply a context.
        if (context == null) {
            context = getActivity();
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Only the settings host sets up the image loader here, and onDestroy destroys it for that
        // host alone. Example: a 256 MB max heap gives a 32 MB LRU memory cache.
        if (inSettingsActivity) {
            int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
            com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache memoryCache =
                    new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(memoryCacheSize);
            com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
                    .threadPoolSize(4)
                    .threadPriority(4)
                    .memoryCache(memoryCache)
                    .build();

            com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
        }
    }

    /**
     * True from createView until loadContent closes the chooser.
     */
    public boolean isChooserShowing;

    /**
     * Ordinal of the SilkCountElement the slider currently sits on; slideToSlot measures its shift
     * from this value.
     */
    int selectedIndex;

    /**
     * Kept so that releaseViews can remove this same listener instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        contentView = this.inflater.inflate(Layouts.live_wallpaper_new_custom_chooser, container, false);

        trackGrid = (HFGridView) contentView.findViewById(Ids.list);

        isChooserShowing = true;
        selectedIndex = 0;
        // Needs contentView, so it has to come after inflation.
        refreshMultibrushSlots();

        // The first onResume after the view is created skips reloadTracks and
        // showPreferenceLayout; later resumes run both.
        firstResumePending = true;

        trackGrid.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ChooserLayoutListener(this));

        return contentView;
    }

    @Override
    protected void releaseViews() {
        super.releaseViews();
        // Detaches the listener so layout passes after the views are released no longer reach this
        // fragment.
        trackGrid.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
    }

    /**
     * Multibrush slot icons, cleared on each refresh; slideToSlot indexes them by SilkCountElement
     * ordinal.
     */
    ArrayList<ImageView> multibrushSlots = new ArrayList<>();

    protected void refreshMultibrushSlots() {
        final boolean enabled = multiBrushController.isAvailable();
        multibrushSlots.clear();

        final ImageView slider = (ImageView) contentView.findViewById(Ids.slider_for_multibrush);
        final ImageView unlockButton = (ImageView) contentView.findViewById(Ids.unlock_button);
        final LinearLayout panelMultibrush = (LinearLayout) contentView.findViewById(Ids.panel_multibrush);
        panelMultibrush.removeAllViews();
        // Posting runs the icon setup later on the UI thread, after the panel has been emptied.
        panelMultibrush.post(new MultiBrushIconsRunnable(this, panelMultibrush, slider, enabled, unlockButton));
    }

    /**
     * Milliseconds for every slider move, whatever the number of slots crossed.
     */
    int animationDuration = 300;

    /**
     * Animates the slider by distance pixels per slot toward the chosen value, then saves that
     * value's silkCount as multibrush_number and records its ordinal. Example: going from ordinal
     * 0 to 2 with distance 60 moves the slider 120 pixels right.
     */
    void slideToSlot(final SilkCountElement value, final View slider, final int distance) {
        final int index = value.ordinal();
        final int shift = Math.abs(index - selectedIndex);

        // A target slot left of the slider means moving left, so the offset is negated.
        if (multibrushSlots.get(index).getLeft() < slider.getLeft()) {
            // Taps on the slots are blocked while the slide runs.
            for (ImageView view : multibrushSlots) {
                view.setClickable(false);
            }

            TranslateAnimation translateAnimation = new TranslateAnimation(0, -(shift * distance), 0, 0);
            translateAnimation.setDuration(animationDuration);
            // Fill settings apply the start position before the animation begins.
            translateAnimation.setFillBefore(true);
            translateAnimation.setFillEnabled(true);
            translateAnimation.setAnimationListener(new SlideBackAnimationListener(this, slider, distance, shift));
            slider.startAnimation(translateAnimation);
        } else {
            for (ImageView view : multibrushSlots) {
                view.setClickable(false);
            }

            TranslateAnimation translateAnimation = new TranslateAnimation(0, shift * distance, 0, 0);
            translateAnimation.setDuration(animationDuration);
            translateAnimation.setFillBefore(true);
            translateAnimation.setFillEnabled(true);
            translateAnimation.setAnimationListener(new SlideForwardAnimationListener(this, slider, distance, shift));
            slider.startAnimation(translateAnimation);
        }
        // commit writes synchronously before returning.
        preferences.edit().putInt("multibrush_number", value.silkCount).commit();

        // Updated only after the animation starts, because the shift above was measured from the
        // old index.
        selectedIndex = value.ordinal();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The refresh runs off the UI thread, so view work it triggers goes through handler or
        // runOnUiThread, as in reloadTracks and showPreferenceLayout.
        new Thread(new RefreshFragmentRunnable(this)).start();

    }

    /**
     * Rebuilds the adapter from the stored and pending selection, then hooks progress reporting.
     * The grid attach is posted to the handler, so this can run off the UI thread.
     */
    public void reloadTracks() {
        onTrackSelectionChanged();
        buildTrackAdapter(readSelectedTracks());
        trackAdapter.setListener(new ProgressForwardingListener(this));

        handler.post(new AdapterAttachRunnable(this));
    }

    /**
     * Reads selected tracks from {@link #preferences} and applies the pending changes kept in
     * {@link #selectedTracks}.
     */
    protected List<String> readSelectedTracks() {
        // Stays null when nothing is stored and no toggles are pending, and that null is handed on
        // to the adapter.
        List<String> selected = null;

        final String tracks = preferences.getString("track_path", null);
        if (tracks != null) {
            // Saved values end with a comma, and split drops the trailing empty string, so
            // "a.silk,b.silk," gives two entries. An empty stored string gives one empty entry.
            final String[] existingTracks = tracks.split(",");
            selected = new ArrayList<>(Arrays.asList(existingTracks));
        }

        if (!selectedTracks.isEmpty()) {
            if (selected == null) {
                selected = new ArrayList<>();
            }
            // A true toggle adds the name even if it is already listed, so duplicates can occur; a
            // false toggle removes only the first occurrence.
            for (String name : selectedTracks.keySet()) {
                if (selectedTracks.get(name)) {
                    selected.add(name);
                } else {
                    selected.remove(name);
                }
            }
        }

        return selected;
    }

    /**
     * Makes one entity per known track, with a .jpg image path and a .silk file name built from
     * nameTrackOnSdCard. Example: nid 0 and name x give offlineImagesDir/x.jpg and x.silk; any
     * other nid uses imagesDir. The list is then ordered with TrackFileAgeComparator.
     */
    protected void buildTrackAdapter(List<String> selected) {
        final ArrayList<TrackEntity> entities = new ArrayList<>();

        for (AboutOneTrack record : InfoAboutTracks.getInstance().tracks) {
            if (record.nid == 0) {
                entities.add(new TrackEntity(new File(Meta.offlineImagesDir, record.nameTrackOnSdCard + ".jpg").getPath(), record.nameTrackOnSdCard + ".silk"));
            } else {
                entities.add(new TrackEntity(new File(Meta.imagesDir, record.nameTrackOnSdCard + ".jpg").getPath(), record.nameTrackOnSdCard + ".silk"));
            }
        }

        Collections.sort(entities, new TrackFileAgeComparator(this));
        trackAdapter = new TrackListAdapter(entities, context, selected);
        trackAdapter.notifyDataSetChanged();
    }

    protected void showPreferenceLayout() {
        // Footer with the gallery and home buttons; it is handed to AddFooterRunnable on the UI
        // thread, so this method can be called off it.
        final View title = inflater.inflate(Layouts.preference_layout, null);
        title.findViewById(Ids.gallery_button).setOnClickListener(new GalleryButtonClickListener(this));
        title.findViewById(Ids.draw_button).setOnClickListener(new HomeClickListener(this));
        hostActivity.runOnUiThread(new AddFooterRunnable(this, title));
    }

    protected void toggleTrack(final int index) {
        // A false result means the selection limit was reached, so the user gets a toast.
        // Otherwise the checkbox image follows the new state, and the change goes into
        // selectedTracks so that a reload keeps it.
        if (trackAdapter.toggleSelection(index)) {

            if (trackAdapter.selected[index]) {
                trackAdapter.checkBoxes[index].setImageResource(DrawableResources.ok_pressed_for_livewallpaper);
            } else {
                trackAdapter.checkBoxes[index].setImageResource(DrawableResources.ok_for_livewallpaper);
            }

            selectedTracks.put(trackAdapter.getTrack(index).file, trackAdapter.selected[index]);
            trackAdapter.checkBoxes[index].invalidate();
        } else {
            Toast.makeText(context, StringResources.max_tracks_chosen_reached, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A popup that exists but is not showing is marked closed, so the stored state matches the
        // screen after the configuration change.
        if (PopupHelper.getPopup() != null && !PopupHelper.getPopup().isShowing()) {
            PopupHelper.popupState = "closed";
        }
        onTrackSelectionChanged();

        trackGrid.invalidateViews();
        // Runs OpenShellRunnable 50 ms later through the handler.
        handler.postDelayed(new OpenShellRunnable(this), 50);
    }

    protected void onTrackSelectionChanged() {
    }

    @Override
    public void onPause() {

        // Both image caches are emptied on every pause, so images load from their files again on
        // return.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();

        super.onPause();
    }

    public boolean firstResumePending;

    @Override
    public void onResume() {
        Analytics.getInstance().trackScreen(context.getString(StringResources.ga_screen_live_wallpaper_fragment_screen));
        if (firstResumePending) {
            firstResumePending = false;
        } else {
            reloadTracks();
            showPreferenceLayout();
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Only the settings host initialised the loader in onCreate, so only that host destroys
        // it.
        if (inSettingsActivity) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data, or without a purchase extra, is ignored.
        final String plugin = data != null ? data.getStringExtra("purchase") : null;
        if (plugin != null && resultCode == Activity.RESULT_OK) {
            trackPurchaseAnalytics(plugin);
            // Either id counts as the multibrush feature, but the confirmation always sends
            // feature_multibrush.
            if (plugin.equals("feature_multibrush") || plugin.equals("000001018019")) {
                showMultibrushPurchase();
                NetworkManipulator.getInstance().confirmPurchase("feature_multibrush", NetworkManipulator.PurchasedType.FEATURE);
            }
        }
    }

    private void trackPurchaseAnalytics(String pluginId) {
        final Analytics analytics = Analytics.getInstance();
        analytics.trackActionWithLabel(
                getString(StringResources.ga_action_purchase_from_live_wallpaper_settings_is_completed),
                pluginId
        );
    }

    protected void showMultibrushPurchase() {
        multiBrushController.setFeatureEnabled(true);
        // Enables multibrush locally, then shows the greeting anchored to the first child of the
        // activity's content view.
        PopupHelper.showMultiBrushGreeting(hostActivity, ((ViewGroup) hostActivity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Override
    public void loadContent() {
        PopupHelper.closePopup();
        // Leaving without saving discards the pending toggles.
        selectedTracks.clear();
        isChooserShowing = false;

        if (!inSettingsActivity && !isEmbedded) {
            loader.start();
        } else {
            onCancel.run();
        }
    }

    @Override
    public void reloadMenu() {
        // The shared registry is emptied and refilled with base and chooser entries before any
        // views are built from it.
        TrackRegistry.tracksByName.clear();
        registerMenuElements();

        if (inSettingsActivity) {
            settingsActivity.updateBanner(true);
        } else {
            silkActivity.refreshActionBar(true);
        }
        if (menuViews != null) {
            menuViews.clear();
        }

        final ArrayList<String> menuElements = collectMenuKeys();

        buildMenuViews(menuElements.toArray(new String[menuElements.size()]));

        // Items are rebuilt first and only then re-enabled with the default touch listener.
        if (inSettingsActivity) {
            settingsActivity.bannerView.enableItems();
            settingsActivity.bannerView.setDefaultTouchListener();
        } else {
            silkActivity.actionBarElements.enableItems();
            silkActivity.actionBarElements.setDefaultTouchListener();
        }
    }

    @Override
    protected void registerMenuElements() {
        super.registerMenuElements();

        // Title entry: text with a left-arrow icon, no action, enabled.
        TrackRegistry.tracksByName.put("title_text", new ActionItem(
                context.getString(StringResources.settings_live_wallpaper),
                DrawableResources.left_arrow,
                null,
                true
        ));

        // OK entry: icon only, with RefreshRunnable as its action; it starts disabled.
        TrackRegistry.tracksByName.put("menu_element_icon_ok", new ActionItem(
                null,
                DrawableResources.ok_icon,
                new RefreshRunnable(this),
                false
        ));
    }

    /**
     * Stores the adapter's selected files as a comma-terminated list, for example
     * "a.silk,b.silk,". No selection stores an empty string and does not remove the key. Pending
     * toggles are cleared first because the adapter already holds them. onSelectionSaved runs
     * after the commit.
     */
    protected void saveSelectedTracks() {
        selectedTracks.clear();

        ArrayList<TrackEntity> trackValues = new ArrayList<>();

        for (int i = 0; i < trackAdapter.getTrackCount(); i++) {
            if (trackAdapter.isSelected(i)) {
                final TrackEntity entity = trackAdapter.getTrack(i);
                trackValues.add(entity);
            }
        }

        StringBuilder builder = new StringBuilder();
        for (TrackEntity entity : trackValues) {
            builder.append(entity.file).append(",");
        }

        preferences.edit().putString("track_path", builder.toString()).commit();
        onSelectionSaved.run();
    }

    /**
     * No fragment transition animation while hosted by the settings activity.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return inSettingsActivity
                ? null
                : super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    protected void buildMenuViews(String[] menuElements) {
        // Every key is expected to be registered in TrackRegistry.tracksByName. The title key
        // becomes a text item, the arrow key an arrow item and every other key an icon item, on
        // the banner or the action bar depending on the host.
        menuViews = new HashMap<>(menuElements.length);

        for (String element : menuElements) {
            final ActionItem item = TrackRegistry.tracksByName.get(element);
            final RelativeLayout view;

            if (element.equals("title_text")) {
                view = inSettingsActivity
                        ? settingsActivity.bannerView.addTextItem(item.text, item.action, item.enabled)
                        : silkActivity.actionBarElements.addTextItem(item.text, item.action, item.enabled);
            } else if (element.equals("menu_element_icon_arrow")) {
                view = inSettingsActivity
                        ? settingsActivity.bannerView.addArrowItem(item.secondValue, item.action, item.enabled)
                        : silkActivity.actionBarElements.addArrowItem(item.secondValue, item.action, item.enabled);
            } else {
                view = inSettingsActivity
                        ? settingsActivity.bannerView.addIconItem(item.secondValue, item.action, item.enabled)
                        : silkActivity.actionBarElements.addIconItem(item.secondValue, item.action, item.enabled);
            }

            menuViews.put(element, view);
        }
    }

    /**
     * Loads the in or out card-flip animator, top or left according to flipTop, and targets the
     * host's bar container, so the bar flips rather than the fragment.
     */
    @Override
    public AnimatorSet flipAnimator(boolean in) {
        AnimatorSet set;
        if (in) {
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

        if (inSettingsActivity) {
            set.setTarget(settingsActivity.bannerContainer);
        } else {
            set.setTarget(silkActivity.actionBarView);
        }

        return set;
    }
}
