/*
 * Starts SettingsWallpaperActivity with the preview-mode extra that the system's wallpaper preview
 * passes, waits until its picker fragment's grid is laid out, and checks both ways out: OK stores
 * the chosen tracks in track_path and finishes, while back finishes and stores nothing. open() is
 * the shared setup both tests call first, and it fills the three fields.
 */
package com.telvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.dalbefen.Ids;
import com.dalbefen.fragments.wallpapers.LiveWallpaperForAppFragment;
import com.ralvano.Harness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The wallpaper's settings activity, which the system's wallpaper preview opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsWallpaperTest {
    SettingsWallpaperActivity activity;
    GridView grid;
    SharedPreferences prefs;

    void open() {
        // An explicit component in package com.ralvano with PREVIEW_MODE set to true, matching the
        // intent the preview opens the settings with.
        Intent settings = new Intent().setComponent(new ComponentName("com.ralvano", "com.telvirio.SettingsWallpaperActivity"))
                .putExtra("android.service.wallpaper.PREVIEW_MODE", true);
        Harness.network();
        activity = Robolectric.buildActivity(SettingsWallpaperActivity.class, settings).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The fragment's menu and grid appear only after setup, so they are polled; the grid field
        // is set once the poll succeeds.
        assertTrue(Harness.untilTimed(() -> activity.contentFragment.menuViews != null
                && ((GridView) activity.findViewById(Ids.list)).getChildCount() > 2, 5000));
        grid = (GridView) activity.findViewById(Ids.list);
    }

    /** Wallpaper settings: the picker shows; a chosen track is stored on OK and the activity ends. */
    @Test
    public void savingStoresTheChoiceAndFinishes() {
        open();
        assertTrue(activity.contentFragment instanceof LiveWallpaperForAppFragment);
        grid.getChildAt(1).performClick();
        activity.contentFragment.menuViews.get("menu_element_icon_ok").performClick();
        // One chosen tile gives one id followed by a comma.
        assertEquals("asset_animal_1446,", prefs.getString("track_path", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesWithoutStoring() {
        open();
        grid.getChildAt(1).performClick();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A null default shows that no track_path key was written at all, not merely an empty
        // value.
        assertNull(prefs.getString("track_path", null));
    }
}
