/*
 * Hosts the brush drawer over the drawing view. It builds the grid of brush sets, wires a sliding
 * drawer whose open and close listeners pause and resume drawing, and assembles the menu and its
 * "dots" overflow items by draw mode. It also routes activity results by request code into picture
 * loading, sharing, unlocking effects after a purchase or like, setting the wallpaper on a worker
 * thread, and social sign-in. Unlocking goes through enableBrushEffect, which closes the drawer,
 * posts a grid rebuild to the handler and shows a popup. Most fields it uses, such as prefs,
 * silks, drawView, categoryDrawer, menuViews and handler, are inherited.
 */
package com.telvirio;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvano.R;
import com.dalbefen.SilkMode;
import com.dalbefen.sets.BrushSet;
import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.crystals.CrystalManipulator.CrystalType;
import com.dalbefen.locator.responses.StringListResponse;
import com.dalbefen.fragments.BaseFragment;
import com.dalbefen.fragments.MainSilkFragment;
import com.dalbefen.fragments.slide.SlideTransition;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.misc.MultiBrushControllerSingleton;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.network.SocialNetworkManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BrushDrawerFragment extends MainSilkFragment {
    /**
     * Replaced on every showTapToContinue call; the drawer listeners and RefreshBrushesRunnable
     * call notifyDataSetChanged on whichever instance is current.
     */
    public SilkPackAdapter brushAdapter;
    public GridView brushGrid;
    public String lastBrushName = null;
    /**
     * Taken from the "availableFeatures" preference in onCreate; false when the key is absent or
     * prefs is null.
     */
    public boolean featuresAvailable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null prefs throws NullPointerException here, which is caught so the flag falls back to
        // false.
        try {
            featuresAvailable = prefs.getBoolean("availableFeatures", false);
        } catch (NullPointerException e) {
            featuresAvailable = false;
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.createView(inflater, container, savedInstanceState);
        // Only the first creation sets up the intent chooser; later creations just point the
        // network dialogs at the current activity.
        if (firstLaunch) {
            setupIntentChooser();
        } else {
            networkManipulator.setDialogContext(silkActivity);
        }

        // The drawer must be found before listeners are attached; both listeners read and change
        // this fragment's fields directly.
        findSlidingDrawer(contentView);
        categoryDrawer.setOnDrawerOpenListener(new BrushDrawerOpenListener(this));
        categoryDrawer.setOnDrawerCloseListener(new BrushDrawerCloseListener(this));
        setupHandle();

        return contentView;
    }

    protected void setupHandle() {
        // Set handle
        slideButton = (ImageButton) contentView.findViewById(R.id.handle);
        // The handle has no height until layout, so a global layout listener fills slideOffset
        // later.
        ViewTreeObserver vto = slideButton.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new HandleHeightLayoutListener(this));

    }

    /**
     * Rebuilds the brush grid from scratch: a new SilkPackAdapter over buildBrushList, given the
     * current brush and the drawer, with one column in portrait and two otherwise. It runs after
     * configuration changes, document clears and unlock refreshes, so each call discards the
     * previous adapter.
     */
    protected void showTapToContinue() {
        Button noneBrushButton;
        TextView empty;
        ArrayList<BrushSet> brushSets;
        noneBrushButton = (Button) contentView.findViewById(R.id.but_none_brush);
        brushSets = buildBrushList();
        empty = (TextView) contentView.findViewById(R.id.text_brush_none);

        // effects may not exist yet on the first call, so it is created from prefs before the
        // adapter needs it.
        if (effects == null)
            effects = new EffectManipulator(prefs);

        brushAdapter = new SilkPackAdapter(context, brushSets, effects, silks,
                hostActivity, noneBrushButton, empty, categoryDrawer, silks.renderer.getBrush(), this);

        brushGrid = (GridView) contentView.findViewById(R.id.sliderListView);

        if (hostActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            brushGrid.setNumColumns(1);
        } else {
            brushGrid.setNumColumns(2);
        }

        brushGrid.setAdapter(brushAdapter);
    }

    /**
     * Returns the four base sets in fixed order, each with four drawables and one locked-state
     * drawable. The FULL bundle is appended only while neither the "brush_effects_full" flag nor
     * the FULL SKU flag is true, and it passes 0 for its four unlocked drawables.
     */
    protected ArrayList<BrushSet> buildBrushList() {
        ArrayList<BrushSet> brushSets = new ArrayList<BrushSet>();
        brushSets.add(new BrushSet(EffectSet.DEFAULT, R.drawable.base_set_1,
                R.drawable.base_set_2, R.drawable.base_set_3, R.drawable.base_set_4,
                R.drawable.base_set_no_pay));
        brushSets.add(new BrushSet(EffectSet.FIRE, R.drawable.fire_set_1,
                R.drawable.fire_set_2, R.drawable.fire_set_3, R.drawable.fire_set_4,
                R.drawable.fire_set_not_pay));
        brushSets.add(new BrushSet(EffectSet.ICE, R.drawable.ice_set_1,
                R.drawable.ice_set_2, R.drawable.ice_set_3, R.drawable.ice_set_4,
                R.drawable.ice_set_no_pay));
        brushSets.add(new BrushSet(EffectSet.NEON, R.drawable.neon_set_1,
                R.drawable.neon_set_2, R.drawable.neon_set_4, R.drawable.neon_set_3,
                R.drawable.neon_set_no_pay));
        if (!prefs.getBoolean("brush_effects_full", false) &&
                !prefs.getBoolean(EffectSet.FULL.getSku(), false)) {
            brushSets.add(new BrushSet(EffectSet.FULL,
                    0, 0, 0, 0, R.drawable.full_set_no_pay));
        }
        return brushSets;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // With the drawer open, it is kept on top and drawing stays stopped; the grid is then
        // rebuilt so its column count matches the new orientation.
        if (categoryDrawer.isOpened()) {
            categoryDrawer.bringToFront();
            drawView.stopDrawing();
        }
        showTapToContinue();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected ArrayList<String> collectMenuKeys() {
        // The playback menu appears only outside DRAW mode when not started from the splash; every
        // other case gets the drawing tools. Both lists end with the ok item.
        if (silkMode != SilkMode.DRAW && !startedFromSplash) {
            return new ArrayList<String>(Arrays.asList("menu_element_icon_arrow",
                            "more_brushes", "play_or_pause", "play_track_replay", "menu_element_icon_ok"
                    )
            );
        } else {
            return new ArrayList<String>(Arrays.asList("choose_color",
                            "clear", "undo", "default_scale", "menu_element_icon_ok"
                    )
            );
        }
    }

    /**
     * Overflow items exist only in DRAW mode, with "whats_new" added only when online; an empty
     * list means no "dots" button is added.
     */
    protected ArrayList<String> getExtraMenuItems() {
        ArrayList<String> items = new ArrayList<String>();
        if (silkMode == SilkMode.DRAW) {
            items.add("crystals");
            items.add("tracks");
            items.add("set_live_wallpaper");
            items.add("set_wallpaper");
            items.add("picture");
            items.add("change_orientation");
            if (MiscUtils.isOnline(context)) {
                items.add("whats_new");
            }
            items.add("promo_code");
        }
        return items;
    }

    @Override
    protected void clearDocument() {
        super.clearDocument();
        showTapToContinue();
    }

    @Override
    protected void setColorButtonEnabled(boolean enabled, boolean forceDocumentClear) {
        super.setColorButtonEnabled(enabled, forceDocumentClear);

        if (menuViews != null) {
            menuViews.clear();
        }

        registerMenuElements();

        ArrayList<String> originalMenuItems = collectMenuKeys();
        if (enabled) {
            Collections.reverse(originalMenuItems);
        }

        ArrayList<String> extraMenuItems = getExtraMenuItems();
        if (extraMenuItems.size() > 0) {
            if (enabled) {
                originalMenuItems.add("dots");
            } else {
                originalMenuItems.add(0, "dots");
            }
        }

        // The document is cleared and drawing restarted before the menu is built.
        if (forceDocumentClear) {
            clearDocument();
            drawView.startDrawing();
        }

        showMenuItems(originalMenuItems.toArray(new String[originalMenuItems.size()]),
                forceDocumentClear);
        // Runs after showMenuItems because the popup is attached to the "dots" view read from
        // menuViews.
        if (extraMenuItems.size() > 0) {
            showDotsItems(extraMenuItems.toArray(new String[extraMenuItems.size()]));
        }
    }

    @Override
    public void onDrawModeStart() {
        drawView.stopDrawing();
        setupDefaultScaleMenu();
        clearDocument();
        drawView.startDrawing();
        setColor(silks.getState().colors.get(0));
        if (colorPanel != null) {
            mainLayout.removeView(colorPanel);
            mainLayout.addView(colorPanel);
        }
    }

    private void showMenuItems(String[] menuItemsKeys, boolean isNotPlayMode) {
        buildMenu(menuItemsKeys, isNotPlayMode);
    }

    private void showDotsItems(String[] menuItemsKeys) {
        RelativeLayout viewWithDots = menuViews.get("dots");
        setupPopupItems(menuItemsKeys, viewWithDots);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case 6:
                    // A "camera_picture" path is loaded as the background texture, passing 90 and
                    // the current orientation. Otherwise a picked Uri goes to the picture taker
                    // fragment, which is marked local and busy, and a slide transition to it is
                    // restarted.
                    if (data.getStringExtra("camera_picture") != null) {
                        silkActivity.getBackgroundManager().loadTexture(data.getStringExtra("camera_picture"), 90,
                                context.getResources().getConfiguration().orientation);
                    } else if (data.getData() != null) {
                        Uri srcUri = data.getData();
                        getPathFromUri(srcUri);
                        if (srcUri != null) {
                            silkActivity.pictureTakerFragment.setImageUri(srcUri);
                            silkActivity.pictureTakerFragment.useLocalImage = true;
                            silkActivity.pictureTakerFragment.busy = true;
                            new SlideTransition(silkActivity, handler, silkActivity.pictureTakerFragment).restartSlide();
                        }
                    }
                    break;
                case 999:
                    Analytics.getInstance().trackAction(context.getString(R.string.ga_action_shared_interactive_post));
                    CrystalManipulator.getInstance().showShare();
                    break;
                // Request codes 1002 and 1004 both unlock the base "brush_effects" set when the
                // result reports a like; they differ only in the analytics action.
                case 1002:
                    if (data.getBooleanExtra("like", false)) {
                        advanceTip();
                        Analytics.getInstance().trackAction(context.getString(R.string.ga_action_fb_unlock_free_brush_base_set));
                        enableBrushEffect("brush_effects");
                    }
                    break;
                case 1004:
                    if (data.getBooleanExtra("like", false)) {
                        advanceTip();
                        Analytics.getInstance().trackAction(context.getString(R.string.ga_action_vk_unlock_free_brush_base_set));
                        enableBrushEffect("brush_effects");
                    }
                    break;
                case 1005:
                    // The purchase name is mapped to a crystal type, which is then requested.
                    String purchaseName = data.getStringExtra("purchase");
                    if (purchaseName != null) {
                        CrystalManipulator.getInstance().requestCrystalType(CrystalType.fromString(purchaseName));
                    }
                    break;
                case 1003:

                    String featureName = data.getStringExtra("purchase");
                    if (featureName != null) {
                        // Multibrush matches either of two identifiers; it resets multibrush and
                        // confirms the purchase as a feature.
                        if (featureName.equals("feature_multibrush") ||
                                featureName.equals("000001018019")) {
                            resetMultibrush();
                            networkManipulator.confirmPurchase("feature_multibrush",
                                    NetworkManipulator.PurchasedType.FEATURE);
                        } else {
                            // Any other name is tracked, then compared with each EffectSet's
                            // effect name and SKU. The first match is unlocked and confirmed as a
                            // brush; if nothing matches, nothing is unlocked.
                            trackPurchase(featureName);
                            List<EffectSet> purchasedEffects = Arrays.asList(EffectSet.values());
                            EffectSet purchasedEffect = null;
                            for (EffectSet effectSet : purchasedEffects) {
                                if (effectSet.getEffectName().equals(featureName) ||
                                        effectSet.getSku().equals(featureName)) {
                                    purchasedEffect = effectSet;
                                    break;
                                }
                            }
                            if (purchasedEffect != null) {
                                enableBrushEffect(purchasedEffect.getEffectName());
                                networkManipulator.confirmPurchase(purchasedEffect.getEffectName(), NetworkManipulator.PurchasedType.BRUSH);
                            }
                        }
                        // The restore toast appears for any non-null name when "restore_purchased"
                        // is set, whether or not it matched.
                        if (data.getBooleanExtra("restore_purchased", false)) {
                            Toast.makeText(context, context.getResources().getString(
                                    com.dalbefen.StringResources.restored_purchase), Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                case 1066:
                    // Decoding and setting the wallpaper run off this thread; the runnable posts
                    // its result back through handler.
                    Thread worker = new Thread(new SetWallpaperRunnable(this));
                    worker.start();
                    break;
                case 64206:
                    SocialNetworkManager.getInstance().onActivityResult(requestCode, resultCode, data);
                    break;
            }
        // Only request code 64206 reacts to a cancel, by calling logoutFacebook.
        if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 64206:
                    SocialNetworkManager.getInstance().logoutFacebook();
                    break;
            }
        }
    }

    /**
     * Draws src onto a new black ARGB_8888 bitmap of width by height. When the configuration
     * orientation and the screen orientation disagree, src is rotated 90 degrees and drawn at x =
     * width / 4, y = 0; otherwise it is centred using integer division. Example: a 1000x600 src on
     * 1920x1080 lands at (460, 240). Returns null if allocating the target runs out of memory.
     */
    public Bitmap scaleToScreen(Bitmap src, int width, int height) {
        Bitmap dstBmp = null;

        Matrix m = new Matrix();

        try {
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setFilterBitmap(true);

            dstBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(dstBmp);
            c.drawColor(Color.BLACK);

            // Rotate when the configuration and the screen orientation disagree
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
                    MiscUtils.getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT ||
                    context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT &&
                    MiscUtils.getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                m.setRotate(90f);
                Bitmap r = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
                c.drawBitmap(r, width / 4, 0, p);
            } else {
                float left = (width - src.getWidth()) / 2;
                float top = (height - src.getHeight()) / 2;

                c.drawBitmap(src, left, top, p);
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return dstBmp;
    }

    public String getPathFromUri(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        // Reads the MediaStore DATA column for uri and returns its value from the first row.
        Cursor cursor = silkActivity.managedQuery(uri, projection, null, null, null);
        // No cursor (a file:// Uri) or no file path column (a photo app's provider) gives no path.
        if (cursor == null || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
            return null;
        }
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    private void trackPurchase(String purchaseName) {
        // Logs the completed purchase under the action for the place where billing was opened; a
        // placement with no case here is not logged.
        switch (MainSilkFragment.billingPlacement) {
            case SLIDE_GOOGLE:
                Analytics.getInstance().trackActionWithLabel(context.getString(
                        R.string.ga_action_purchase_in_google_through_sliding_drawer_is_completed), purchaseName);
                break;
            case SLIDE_SAMSUNG:
                Analytics.getInstance().trackActionWithLabel(context.getString(
                        R.string.ga_action_purchase_in_samsung_through_sliding_drawer_is_completed), purchaseName);
                break;
            case INVOLVING_WINDOW:
                Analytics.getInstance().trackActionWithLabel(context.getString(
                        R.string.ga_action_purchase_in_google_through_involving_window_is_completed), purchaseName);
                break;
        }
    }

    /**
     * Confirms the base "brush_effects" unlock as a brush purchase through the NetworkManipulator
     * singleton, so it can be called without an instance.
     */
    public static void advanceTip() {
        NetworkManipulator.getInstance().confirmPurchase("brush_effects",
                NetworkManipulator.PurchasedType.BRUSH);
    }

    @Override
    public void exitPlayMode() {
        super.exitPlayMode();
    }

    @Override
    protected void resetMultibrush() {
        super.resetMultibrush();
        signInCrystals();
    }

    @Override
    public void enableBrushEffect(String brushEffectName) {
        super.enableBrushEffect(brushEffectName);
        goBack();
        showUnlockMessage(brushEffectName);
    }

    /**
     * Closes the drawer only if it is open; posting the refresh defers the grid rebuild to a later
     * turn of the handler's queue.
     */
    public void goBack() {
        if (categoryDrawer.isOpened()) {
            categoryDrawer.close();
        }
        handler.post(new RefreshBrushesRunnable(this));
    }

    /**
     * Reads the unlock resources for the set name: index 0 is the effect's string id and index 1
     * its drawable. When paused, it shows the promo message with no callback and clears paused;
     * otherwise it passes UnlockDrawerRunnable to the popup.
     */
    public void showUnlockMessage(String effectSetName) {
        String message, effect;
        ArrayList<Integer> variables;
        int drawableId;

        variables = new ArrayList<Integer>();
        variables.addAll(effects.unlockResources.get(effectSetName));

        if (paused) {
            message = getString(R.string.effects_unlocked_message_promo);
            effect = this.getString(variables.get(0));
            drawableId = variables.get(1);

            PopupHelper.showGreetingPopup(context, message, effect, drawableId, mainLayout, null);
            paused = false;
        } else {
            message = getString(R.string.effects_unlocked_message);
            effect = this.getString(variables.get(0));
            drawableId = variables.get(1);

            PopupHelper.showGreetingPopup(context, message, effect, drawableId, mainLayout,
                    new UnlockDrawerRunnable(this));
        }
    }

    /**
     * Shows the multibrush greeting, then reloads the fragment in content_frame unless splashDone
     * is set. A set flag is cleared instead, so it skips only one reload.
     */
    public void signInCrystals() {
        PopupHelper.showMultiBrushGreeting(hostActivity, mainLayout);

        if(!splashDone)
            ((BaseFragment) silkActivity.fragmentManager.findFragmentById(R.id.content_frame)).loadContent();
        else
            splashDone = false;
    }

    @Override
    public void onResume() {
        // Refreshes effect unlock state on every resume.
        super.onResume();
        effects.refresh();
    }

    /**
     * Event bus handler: unlocks each name in the response without popups, refreshes effects,
     * closes the drawer with a grid rebuild and reloads multibrush preferences. An empty list
     * still refreshes and closes.
     */
    @com.squareup.otto.Subscribe
    public void brushesPurchasedOpen(StringListResponse r) {
        for (String name : r.values) {
            super.enableBrushEffect(name);
        }
        effects.refresh();
        goBack();
        MultiBrushControllerSingleton.getInstance().loadPreferences();
    }
}
