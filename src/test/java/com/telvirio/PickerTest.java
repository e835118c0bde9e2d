/*
 * Drives the free-version app through its splash into the track picker fragment and checks what
 * the picker's taps produce: the track list stored in the default SharedPreferences, the intents
 * it starts (system live wallpaper chooser, billing, store page) and the lock overlay on each
 * tile. Every test first calls open(), which fills the four fields and waits until the grid is
 * laid out. Tiles are addressed by grid position: children 0 and 1 are free tracks and child 2 is
 * a locked track of the paid animal set.
 */
package com.telvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalbefen.Ids;
import com.dalbefen.fragments.wallpapers.LiveWallpaperForAppFragment;
import com.ralvano.Harness;
import com.ralvano.freeversion.SilkFreeActivity;
import com.telvirio.billing.BillingActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The track picker that the splash continues to (LiveWallpaperForAppFragment). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {
    /**
     * Set by open(); the tests read the intents it started and feed results back through its
     * Robolectric shadow.
     */
    SilkFreeActivity activity;
    /**
     * Assigned inside the polling lambda because wallpapersFragment only exists after the splash
     * tap; its menuViews map gives the action-bar buttons by key, such as "menu_element_icon_ok".
     */
    LiveWallpaperForAppFragment picker;
    GridView grid;
    SharedPreferences prefs;

    /** Starts the app and taps the splash once it asks for it. */
    void open() {
        Harness.network();
        activity = Robolectric.buildActivity(SilkFreeActivity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        TextView prompt = (TextView) activity.findViewById(Ids.loading_text);
        // The prompt is polled rather than read once because the splash only shows this text after
        // it has finished loading; 10000 is the timeout handed to untilTimed.
        assertTrue(Harness.untilTimed(() -> prompt.getText().toString().equals("Tap the screen to continue"), 10000));
        activity.findViewById(Ids.main_layout).performClick();
        // Fragment, grid and menu are looked up again on every poll, since any of them may still
        // be absent right after the click; more than two children guarantees that the locked tile
        // at position 2 exists.
        assertTrue(Harness.untilTimed(() -> {
            picker = (LiveWallpaperForAppFragment) activity.wallpapersFragment;
            grid = (GridView) activity.findViewById(Ids.list);
            return picker.menuViews != null && grid != null && grid.getChildCount() > 2;
        }, 5000));
    }

    /** Picker: two free tracks chosen, OK stores them and opens the system chooser. */
    @Test
    public void chosenTracksAreStoredAndTheSystemChooserOpensOnDalbeFen() {
        open();
        // Tapping the first two tiles selects them; the stored value lists them in grid order,
        // each id followed by a comma, so two tracks give "a,b,".
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        picker.menuViews.get("menu_element_icon_ok").performClick();

        assertEquals("asset_animal_78070,asset_animal_1446,", prefs.getString("track_path", null));
        // Reads the intent the OK button started; it must target the DalbeFen component in package
        // com.ralvano.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName("com.ralvano", "com.telvirio.DalbeFen"),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    /** Each silk-count slot lies below the action bar: a finger tap at its centre selects its count. */
    @Test
    public void aTapOnEachSilkCountSlotSelectsItsCount() {
        open();
        // tapSilkCountSlots returns the count selected by each slot's tap, in slot order, so five
        // slots must give 1, 3, 5, 7 and 10.
        assertEquals(Arrays.asList(1, 3, 5, 7, 10), Harness.tapSilkCountSlots(activity));
    }

    /** A locked track goes to billing; unpaid, it stays locked and is not chosen. */
    @Test
    public void aLockedTrackStaysLockedWhenBillingIsNotPaid() {
        open();
        // The not_bought overlay tells the two kinds of tile apart: gone on the free child 1,
        // visible on the locked child 2.
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(Ids.not_bought).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(Ids.not_bought).getVisibility());
        grid.getChildAt(2).performClick();

        // Tapping a locked tile starts BillingActivity for a result instead of selecting the
        // track; item_name names the product.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BillingActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals("magic_brushes_animals_set_1", request.intent.getStringExtra("item_name"));
        // Billing is built from the same request intent and is already finishing after setup; its
        // result code and intent are handed back to the picker through receiveResult, as the
        // system would return them.
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class, request.intent).setup().get();
        assertTrue(billing.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
        // Lets the picker handle the result before the overlay is checked again.
        Harness.play(300);

        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(Ids.not_bought).getVisibility());
        // The purchase flag is stored under the billing item name; unpaid, it stays false and OK
        // leaves animal_1740 out of track_path.
        assertFalse(prefs.getBoolean("magic_brushes_animals_set_1", false));
        picker.menuViews.get("menu_element_icon_ok").performClick();
        assertFalse(prefs.getString("track_path", "").contains("animal_1740"));
    }

    /** The store button below the tracks opens the drawing app's store page. */
    @Test
    public void theStoreButtonOpensTheStorePage() {
        open();
        // The store button lies after the last tile, so each poll scrolls the grid to its end
        // until the button has been laid out.
        assertTrue(Harness.untilTimed(() -> {
            grid.setSelection(grid.getAdapter().getCount() - 1);
            return activity.findViewById(Ids.gallery_button) != null;
        }, 5000));
        activity.findViewById(Ids.gallery_button).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.silk_paints", store.getDataString());
    }

    /** The coming-soon tile after the tracks opens the page about the maker's new apps. */
    @Test
    public void theComingSoonTileOpensTheNewAppsPage() {
        open();
        assertTrue(Harness.untilTimed(() -> {
            grid.setSelection(grid.getAdapter().getCount() - 1);
            return activity.findViewById(Ids.gallery_button) != null;
        }, 5000));
        // The coming-soon tile is the child whose checkbox exists but is GONE; the loop keeps the
        // last such child.
        View comingSoon = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i).findViewById(Ids.checkbox);
            if (tile != null && tile.getVisibility() == View.GONE) comingSoon = grid.getChildAt(i);
        }
        comingSoon.performClick();
        // The about text must be both attached and shown before its content is compared with the
        // string resource.
        assertTrue(Harness.untilTimed(() -> activity.findViewById(Ids.text_about_new_apps) != null
                && activity.findViewById(Ids.text_about_new_apps).isShown(), 5000));
        assertEquals(activity.getString(com.dalbefen.StringResources.info_about_new_apps),
                ((TextView) activity.findViewById(Ids.text_about_new_apps)).getText().toString());
    }

    /** Opening the picker sends the account; on a new install it restores the purchases the account holds. */
    @Test
    public void openingThePickerRestoresTheAccountsPurchases() {
        open();
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(Ids.not_bought).getVisibility());
        // the animal set is bought on this account, then the app is installed anew
        grid.getChildAt(2).performClick();
        Harness.paid(activity);
        Harness.settle(3000);
        // Removing the local purchase flag means only the account can supply it again;
        // restore_purchased_tracks set to true asks the picker to restore.
        prefs.edit().remove("magic_brushes_animals_set_1").putBoolean("restore_purchased_tracks", true).commit();

        // The second open() builds a new activity and reassigns activity, picker, grid and prefs.
        open();
        assertTrue(Harness.untilTimed(() -> prefs.getBoolean("magic_brushes_animals_set_1", false)
                && grid.getChildAt(2).findViewById(Ids.not_bought).getVisibility() == View.GONE, 10000));
        assertEquals("Restored purchase", ShadowToast.getTextOfLatestToast());
        // The default of true makes a missing key fail too, so the restore flag must have been
        // written back as false.
        assertFalse(prefs.getBoolean("restore_purchased_tracks", true));
    }
}
