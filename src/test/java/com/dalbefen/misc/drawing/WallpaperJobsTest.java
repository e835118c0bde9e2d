package com.dalbefen.misc.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.AdapterView;

import com.dalbefen.Ids;
import com.dalbefen.StringResources;
import com.dalbefen.TrackEntity;
import com.dalbefen.background.PictureTakerFragment;
import com.dalbefen.fragments.LiveWallpaperChooserFragment;
import com.dalbefen.misc.InfoAboutTracks;
import com.ralvano.Harness;
import com.ralvano.freeversion.SilkFreeActivity;
import com.telvirio.BrushDrawerFragment;
import com.telvirio.DalbeFen;
import com.telvirio.TrackListAdapter;
import com.telvirio.WallpaperHost;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The drawing screen's wallpaper entries of its side drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperHost.class)
public class WallpaperJobsTest {
    ActivityController<SilkFreeActivity> controller;
    SilkFreeActivity activity;

    @After
    public void leave() {
        if (controller != null && !activity.isDestroyed()) controller.pause().stop().destroy();
    }

    void open() {
        Harness.network();
        controller = Robolectric.buildActivity(SilkFreeActivity.class).setup();
        activity = controller.get();
        Harness.pastSplash(activity);
    }

    Object content() {
        return activity.fragmentManager.findFragmentById(Ids.content_frame);
    }

    /** Set wallpaper: after "yes" the whole picture goes to the crop screen, whose OK makes it the wallpaper. */
    @Test
    public void setWallpaperCropsThePictureAndSetsIt() {
        open();
        // a stroke near the drawing's bottom-right corner
        View canvas = activity.mainFragment.drawView;
        Harness.stroke(activity.mainFragment, canvas.getWidth() * 0.75f, canvas.getHeight() * 0.75f,
                canvas.getWidth() * 0.9f, canvas.getHeight() * 0.9f, 10);
        Harness.drawerRow(activity, StringResources.set_wallpaper).performClick();
        Harness.play(300);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // no crop app here: the app's own crop screen shows the picture
        assertTrue(Harness.untilTimed(() -> content() instanceof PictureTakerFragment
                && activity.pictureTakerFragment.menuViews != null, 5000));
        activity.pictureTakerFragment.menuViews.get("menu_element_icon_ok").performClick();
        assertTrue(Harness.untilTimed(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertEquals(activity.getString(StringResources.set_wallpaper_success), ShadowToast.getTextOfLatestToast());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        assertTrue(ShareRules.lit(wallpaper) > 0);
        assertTrue(Harness.untilTimed(() -> content() instanceof BrushDrawerFragment, 5000));
    }

    /**
     * Live wallpaper entry: the chooser lists the own tracks; a finger tap at each silk-count slot (below the action
     * bar) selects its count; one track chosen (the app's default "Silk Paints") and OK stores it and opens the
     * system chooser; the wallpaper then plays it.
     */
    @Test
    public void liveWallpaperChooserStoresTheChosenTrack() {
        open();
        Harness.drawerRow(activity, StringResources.set_live_wallpaper).performClick();
        assertTrue(Harness.untilTimed(() -> content() instanceof LiveWallpaperChooserFragment, 5000));
        AdapterView<?> grid = (AdapterView<?>) activity.findViewById(Ids.list);
        // the side drawer has slid shut over the chooser
        assertTrue(Harness.untilTimed(() -> grid.getAdapter() != null && grid.getChildCount() > 0
                && ((LiveWallpaperChooserFragment) content()).menuViews != null && activity.lastDrawerOffset == 0, 10000));
        assertEquals(Arrays.asList(1, 3, 5, 7, 10), Harness.tapSilkCountSlots(activity));
        int silkPaints = 0;
        while (!"1033.silk".equals(((TrackEntity) grid.getItemAtPosition(silkPaints)).file)) silkPaints++;
        grid.setSelection(silkPaints);
        Harness.play(300);
        grid.getChildAt(silkPaints - grid.getFirstVisiblePosition()).performClick();
        Harness.play(300);
        ((LiveWallpaperChooserFragment) content()).menuViews.get("menu_element_icon_ok").performClick();
        assertTrue(Harness.untilTimed(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(DalbeFen.class.getName(), ((ComponentName) chooser
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        assertEquals("1033.silk,", PreferenceManager.getDefaultSharedPreferences(activity).getString("track_path", null));

        // the system starts the wallpaper and shows it
        WallpaperService.Engine engine = Robolectric.setupService(DalbeFen.class).onCreateEngine();
        WallpaperHost.Screen screen = new WallpaperHost.Screen(320, 480);
        engine.onCreate(screen);
        engine.onSurfaceCreated(screen);
        engine.onSurfaceChanged(screen, PixelFormat.RGBA_8888, 320, 480);
        engine.onVisibilityChanged(true);
        assertTrue(Harness.untilTimed(() -> WallpaperHost.silk(screen.frame) > 300, 10000));
    }

    /** A track whose info is gone is left out of the chooser's list, and the chosen track after it keeps its tick. */
    @Test
    public void aTrackWithoutItsInfoShiftsNoTick() {
        open();
        ArrayList<TrackEntity> rows = new ArrayList<>(Arrays.asList(new TrackEntity("gone.jpg", "gone.silk"),
                new TrackEntity(InfoAboutTracks.getInstance().getTrackByName("1033").imagePath, "1033.silk")));
        TrackListAdapter adapter = new TrackListAdapter(rows, activity, Arrays.asList("1033.silk"));
        assertEquals("1033.silk", adapter.getTrack(0).file);
        assertTrue(adapter.selected[0]);
    }
}
