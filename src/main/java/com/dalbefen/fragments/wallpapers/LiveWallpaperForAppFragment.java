/*
 * Track picker for a live wallpaper with one paid set. The build flavour fixes the asset tracks,
 * the purchase ids and the header icon. buildTrackAdapter lays out those tiles plus a trailing
 * coming_soon tile and unlocks the first two unless the set's purchase flag is stored. Tapping a
 * locked tile starts a billing activity, and a matching result confirms the purchase, stores the
 * flag and reloads. The selection is saved as a comma-terminated list under track_path, and bus
 * events arrive only between onResume and onPause.
 */
package com.dalbefen.fragments.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.telvirio.NotBoughtTrackAdapter;
import com.telvirio.PushRegistration;
import com.telvirio.billing.BillingActivity;
import com.telvirio.billing.SamsungBilling;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.TrackEntity;
import com.dalbefen.locator.ServiceLocator;
import com.dalbefen.locator.responses.StringListResponse;
import com.dalbefen.fragments.LiveWallpaperChooserFragment;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.misc.TrackRegistry;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.network.NetworkManipulator.PurchasedType;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveWallpaperForAppFragment extends LiveWallpaperChooserFragment {

    /**
     * Product id passed to BillingActivity. It is also the preference key of the purchased flag
     * and one of the two ids that onActivityResult accepts.
     */
    static private String purchaseItemSku;

    /**
     * Item name passed to SamsungBilling; a returned purchase equal to it also unlocks the set.
     */
    static private String samsungItemName;

    /**
     * Only the keys feed the tiles, one per key, in insertion order; the LinkedHashMap keeps that
     * order so tile positions line up with trackUnlocked. The values appear only in the log call.
     */
    static public LinkedHashMap<String, Integer> trackCounts;

    // Bundled tracks and purchasable set depend on the build flavour
    static {

        // Reads Meta.buildType once, when the class loads; later changes to it are not seen.
        if (Meta.buildType == Meta.BuildType.LIVEWALLPAPER_GOOGLE_MAGIC_ANIMALS
                || Meta.buildType == Meta.BuildType.LIVEWALLPAPER_SAMSUNG_MAGIC_ANIMALS) {
            // Double-brace initialisation: an anonymous LinkedHashMap subclass fills itself in its
            // instance initializer.
            trackCounts = new LinkedHashMap<String, Integer>() {
                {
                    put("animal_78070", 12);
                    put("animal_1446", 7);
                    put("animal_1740", 5);
                    put("animal_2263", 10);
                    put("animal_28766", 9);
                    put("animal_33078", 2);
                    put("animal_72198", 4);
                }
            };
        } else if (Meta.buildType == Meta.BuildType.LIVEWALLPAPER_GOOGLE_MAGIC_DECOR
                || Meta.buildType == Meta.BuildType.LIVEWALLPAPER_SAMSUNG_MAGIC_DECOR) {

            trackCounts = new LinkedHashMap<String, Integer>() {
                {
                    put("2007", 0);
                    put("116804", 0);
                    put("575", 0);
                    put("640", 0);
                    put("588", 0);
                    put("2082", 0);
                    put("116990", 0);
                }
            };
        } else {
            // Other flavours get no asset tiles, only the coming_soon tile.
            trackCounts = new LinkedHashMap<String, Integer>() ;
        }

        if (Meta.buildType == Meta.BuildType.LIVEWALLPAPER_GOOGLE_MAGIC_ANIMALS
                || Meta.buildType == Meta.BuildType.LIVEWALLPAPER_SAMSUNG_MAGIC_ANIMALS) {
            purchaseItemSku = "magic_brushes_animals_set_1";

            samsungItemName = "100000104234";
        } else if (Meta.buildType == Meta.BuildType.LIVEWALLPAPER_GOOGLE_MAGIC_DECOR
                || Meta.buildType == Meta.BuildType.LIVEWALLPAPER_SAMSUNG_MAGIC_DECOR) {
            purchaseItemSku = "magic_brushes_decor_set_1";

            samsungItemName = "asdzxc";
        } else {
            purchaseItemSku = "";

            samsungItemName = "";
        }
    }

    // true where the track at that position may be selected without buying the set
    boolean[] trackUnlocked;

    String unlockPrefKey = "app_unlocked";

    /**
     * Request code for both billing activities; onActivityResult identifies the purchase by its
     * purchase extra, not by this code.
     */
    int purchaseRequestCode = 5;

    /**
     * Created in onActivityCreated; its callback is set only when the registration id is empty.
     */
    PushRegistration billingHelper;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Account reporting runs only when silkActivity is set and the device is online.
        if (silkActivity != null) {
            billingHelper = new PushRegistration(hostActivity,
                    preferences);

            billingHelper.register();

            if (MiscUtils.isOnline(context)) {
                // restore_purchased_tracks defaults to true, so the first online start sends with
                // a final argument of true; later starts take the else branch and send with false.
                if (preferences.getBoolean("restore_purchased_tracks",
                        true)) {
                    // A null or non-empty id is sent now; an empty id defers the send to
                    // TrackSelectListener, which fires on registration.
                    if (billingHelper.getRegistrationId() == null
                            || !billingHelper.getRegistrationId().isEmpty()) {
                        NetworkManipulator.getInstance().sendAccount(
                                billingHelper.getRegistrationId(), true,
                                null, true);
                    } else {
                        billingHelper.callback = new TrackSelectListener(this);
                    }

                    // Cleared even when the send was deferred, so this path is taken only once.
                    preferences.edit()
                            .putBoolean("restore_purchased_tracks",
                                    false).commit();
                } else {
                    NetworkManipulator.getInstance().sendAccount(
                            billingHelper.getRegistrationId(), true,
                            null, false);
                }
            }
        }
    }

    @Override
    protected void buildTrackAdapter(List<String> savedFiles) {
        ArrayList<TrackEntity> infoTracks = new ArrayList<TrackEntity>();

        Log.d("Exception", "infoTracks=" + trackCounts);

        for (Map.Entry<String, Integer> track : trackCounts.entrySet()) {
            infoTracks.add(new TrackEntity(new File(Meta.IMAGES_ASSET_DIR,
                    track.getKey() + ".jpg").getPath(), "asset_"
                    + track.getKey()));
        }

        // The coming_soon tile always comes last and carries TrackNextTask as its action.
        infoTracks.add(new TrackEntity(new File(Meta.IMAGES_ASSET_DIR,
                "coming_soon.jpg").getPath(), "coming_soon", true, new TrackNextTask(this)));

        // Indexed like infoTracks: positions 0 and 1, the first two keys, are free. In the
        // seven-track flavours the remaining five tracks and the coming_soon tile at index 7 stay
        // locked.
        trackUnlocked = new boolean[] { true, true, false, false, false,
                false, false, false };

        // The flag stored under purchaseItemSku by purchaseFeature unlocks every position.
        if (preferences.getBoolean(purchaseItemSku, false)) {
            for (int i = 0; i < trackUnlocked.length; i++)
                trackUnlocked[i] = true;
        }

        trackAdapter = new NotBoughtTrackAdapter(infoTracks, context,
                savedFiles, trackUnlocked);

        trackAdapter.notifyDataSetChanged();
    }

    @Override
    protected void toggleTrack(int position) {
        // position must be below trackUnlocked.length; a locked tile starts a purchase instead of
        // toggling.
        if (!trackUnlocked[position]) {
            if (MiscUtils.isOnline(context)) {
                // Meta.isSamsungBuild is checked first; if neither build flag is set, nothing
                // happens.
                if (Meta.isSamsungBuild) {
                    Intent intent = new Intent(context, SamsungBilling.class);

                    intent.putExtra("item_name", samsungItemName);

                    // The outcome returns through onActivityResult.
                    startActivityForResult(intent, purchaseRequestCode);
                } else if (Meta.isGoogleBuild) {
                    Intent intent = new Intent(context,
                            BillingActivity.class);

                    intent.putExtra("item_name", purchaseItemSku);

                    startActivityForResult(intent, purchaseRequestCode);
                }
            } else {
                Toast.makeText(context, StringResources.internet_not_available,
                        Toast.LENGTH_SHORT).show();
            }
        } else
            super.toggleTrack(position);
    }

    /**
     * Bus callback: the response contents are ignored, and any such event reloads the tracks.
     */
    @Subscribe
    public void brushesPurchasedOpen(StringListResponse response) {
        reloadTracks();
    }

    @Override
    protected void showPreferenceLayout() {
        View view = inflater.inflate(Layouts.preference_layout, null);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
                .findViewById(Ids.buttons_layout).getLayoutParams();

        // Layout margins are in pixels, so 20 is not scaled for screen density.
        layoutParams.topMargin = 20;

        // The gallery button opens the store listing; the draw button is hidden and the text is
        // shown.
        view.findViewById(Ids.gallery_button).setOnClickListener(
                new StoreOpenClickListener(this));

        view.findViewById(Ids.draw_button).setVisibility(View.GONE);

        view.findViewById(Ids.text).setVisibility(View.VISIBLE);

        // Falls back to getActivity() so that the runOnUiThread call below has an activity.
        if (hostActivity == null)
            hostActivity = getActivity();

        // AddFooterTask skips the add if the grid already has a footer, so repeated calls leave
        // one footer.
        hostActivity.runOnUiThread(new AddFooterTask(this, view));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null) {
            String message = data.getStringExtra("purchase");

            if (message != null && resultCode == Activity.RESULT_OK) {
                if (message.equals(purchaseItemSku)
                        || message.equals(samsungItemName)) {
                    purchaseFeature();
                }
            }
        }
    }

    private void purchaseFeature() {
        // Reports the purchase to the server as a FEATURE, then stores the flag before
        // reloadTracks so the rebuild reads it.
        NetworkManipulator.getInstance().confirmPurchase(purchaseItemSku,
                PurchasedType.FEATURE);

        preferences.edit().putBoolean(purchaseItemSku, true).commit();

        reloadTracks();
    }

    @Override
    protected void registerMenuElements() {
        // Stays 0 for flavours other than the two magic sets.
        int tracksIconId = 0;

        if (Meta.buildType == Meta.BuildType.LIVEWALLPAPER_GOOGLE_MAGIC_ANIMALS
                || Meta.buildType == Meta.BuildType.LIVEWALLPAPER_SAMSUNG_MAGIC_ANIMALS) {
            tracksIconId = DrawableResources.logo_action_bar_magic_animals;
        } else if (Meta.buildType == Meta.BuildType.LIVEWALLPAPER_GOOGLE_MAGIC_DECOR
                || Meta.buildType == Meta.BuildType.LIVEWALLPAPER_SAMSUNG_MAGIC_DECOR) {
            tracksIconId = DrawableResources.logo_action_bar_magic_decor;
        }

        // The arrow item shows the flavour logo and reloads content through RefreshTask.
        TrackRegistry.tracksByName.put("menu_element_icon_arrow",
                new ActionItem(null, tracksIconId, new RefreshTask(this), true));

        TrackRegistry.tracksByName.put("title_text",
                new ActionItem(context.getString(StringResources.choose_tracks),
                        DrawableResources.left_arrow, null, true));

        // The OK item saves the selection through ReloadTask.
        TrackRegistry.tracksByName.put("menu_element_icon_ok",
                new ActionItem(null, DrawableResources.ok_icon, new ReloadTask(this), false));

    }

    @Override
    protected void saveSelectedTracks() {
        selectedTracks.clear();


        List<TrackEntity> selectedItems = new ArrayList<TrackEntity>();

        for (int i = 0; i < trackAdapter.getTrackCount(); i++) {
            if (trackAdapter.isSelected(i)) {
                selectedItems.add(trackAdapter.getTrack(i));
            }
        }

        StringBuilder builder = new StringBuilder();

        for (TrackEntity selectedTrack : selectedItems) {
            builder.append(selectedTrack.file).append(",");
        }

        if (selectedItems.isEmpty()) {
            // With nothing selected, falls back to asset_animal_78070 so that track_path is never
            // empty.
            builder.append("asset_animal_78070").append(",");
        }

        // commit() writes synchronously, so the value is stored before onSelectionSaved runs.
        preferences.edit()
                .putString("track_path", builder.toString())
                .commit();

        onSelectionSaved.run();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with the unregister call in onPause, so bus events reach this fragment only while
        // it is resumed.
        ServiceLocator.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        ServiceLocator.getInstance().unregister(this);
    }
}
