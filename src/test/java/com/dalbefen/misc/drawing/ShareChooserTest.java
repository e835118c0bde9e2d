package com.dalbefen.misc.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalbefen.Ids;
import com.dalbefen.StringResources;
import com.dalbefen.fragments.MainSilkFragment;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.Meta;
import com.ralvano.Harness;
import com.ralvano.freeversion.SilkFreeActivity;
import com.telvirio.DalbeFen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The share chooser of the drawing screen (its share icon after a replay), each row as the user taps it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareChooserTest {
    ActivityController<SilkFreeActivity> controller;
    SilkFreeActivity activity;
    MainSilkFragment screen;

    @After
    public void leave() {
        if (controller != null && !activity.isDestroyed()) controller.pause().stop().destroy();
    }

    /** Starts the app, draws a stroke and plays it back, so that the share icon shows. */
    void drawAndReplay() {
        Harness.network();
        controller = Robolectric.buildActivity(SilkFreeActivity.class).setup();
        activity = controller.get();
        screen = activity.mainFragment;
        Harness.pastSplash(activity);
        Harness.stroke(screen, 60, 80, 100, 200, 10);
        screen.menuViews.get("menu_element_icon_ok").performClick();
        assertTrue(Harness.untilTimed(() -> shareIcon() != null && shareIcon().isShown(), 20000));
    }

    View shareIcon() {
        return activity.findViewById(Ids.image_share);
    }

    /** Opens the chooser and taps its first row whose text starts with the given text. */
    void choose(String text) {
        shareIcon().performClick();
        Harness.play(300);
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(Ids.text)).getText().toString().startsWith(text)) {
                list.performItemClick(row, i, i);
                Harness.play(300);
                return;
            }
        }
        throw new AssertionError("no share row " + text);
    }

    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Fills the popup's text field, when it shows one, and taps its OK. */
    void typeAndOk(String text) {
        View content = popup().getContentView();
        EditText field = (EditText) content.findViewById(Ids.edit_text);
        if (field.isShown()) field.setText(text);
        content.findViewById(Ids.ok).performClick();
    }

    AboutOneTrack track() {
        return screen.silks.getCurrentTracks().aboutOneTrack;
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The server's public page of a track, or null when it has no such track. */
    static String sharePage(int nid) {
        try (InputStream in = new URL(Harness.SERVER.url() + "share/" + nid).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Save: a name is asked (an empty one refused); the track is kept and uploaded; after more drawing and a while away, a later save updates it. */
    @Test
    public void saveKeepsTheNamedTrackUploadsItAndALaterSaveUpdatesIt() {
        drawAndReplay();
        choose(activity.getString(StringResources.intent_share_save));
        assertTrue(popup().isShowing());
        typeAndOk("");
        assertEquals(activity.getString(StringResources.empty_track_name), ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());
        typeAndOk("Meadow");
        assertTrue(Harness.untilTimed(() -> track() != null && track().nid != 0, 15000));
        int nid = track().nid;
        assertEquals("Track \"Meadow\" saved", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Meta.tracksDir, track().nameTrackOnSdCard + ".silk").exists());
        assertTrue(new File(track().imagePath).exists());
        assertTrue(sharePage(nid).contains("Meadow"));

        // back from the replay and one more stroke: the drawing keeps its track
        activity.onBackPressed();
        assertTrue(Harness.untilTimed(() -> screen.menuViews.get("choose_color") != null
                && screen.menuViews.get("choose_color").isShown(), 10000));
        Harness.stroke(screen, 200, 250, 260, 400, 10);
        assertEquals(nid, track().nid);

        // the user leaves for a while and comes back: the track is saved again under its name
        controller.pause().saveInstanceState(new Bundle()).stop();
        controller.start().resume();
        screen.menuViews.get("menu_element_icon_ok").performClick();
        assertTrue(Harness.untilTimed(() -> shareIcon() != null && shareIcon().isShown(), 20000));
        ShadowToast.reset();
        choose(activity.getString(StringResources.intent_share_save));
        assertTrue(Harness.untilTimed(() -> "Track \"Meadow\" saved".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals(nid, track().nid);
        assertEquals(null, sharePage(nid + 1));
    }

    /**
     * The picture rows: the app's own one saves the picture under Pictures/, another app's gets an ACTION_SEND with
     * the picture as a content: uri.
     */
    @Test
    public void thePictureIsSavedOrSentToAnotherApp() throws Exception {
        // a mail app that takes pictures is installed
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);
        drawAndReplay();

        choose(activity.getString(StringResources.app_name));
        assertTrue(Harness.untilTimed(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertEquals(activity.getString(StringResources.file_saved), ShadowToast.getTextOfLatestToast());
        File[] saved = new File(new File(Environment.getExternalStorageDirectory(), "Pictures"),
                activity.getString(StringResources.pictures_storage_directory)).listFiles();
        assertEquals(1, saved.length);
        assertNotNull(android.graphics.BitmapFactory.decodeFile(saved[0].getPath()));
        // a PNG, as its name says, so the drawing keeps its transparency
        byte[] head = java.nio.file.Files.readAllBytes(saved[0].toPath());
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));

        choose("org.example.mail");
        assertTrue(Harness.untilTimed(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(mail, sent.getComponent());
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    /** VK, Facebook and Google+ go through their stand-ins, which decline: VK and Facebook then say nothing. */
    @Test
    public void socialRowsGoThroughTheirSignIns() {
        RuntimeEnvironment.setQualifiers("ru-rRU");
        drawAndReplay();
        // VK: the track is uploaded first, then the VK login opens; the user backs out of it
        choose(activity.getString(StringResources.intent_share_vk));
        typeAndOk("Sky");
        assertTrue(Harness.untilTimed(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog() instanceof AlertDialog, 15000));
        assertNotNull(track());
        int toasts = ShadowToast.shownToastCount();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Facebook: the sign-in fails
        choose(activity.getString(StringResources.intent_share_fb));
        typeAndOk(null);
        Harness.play(2000);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Google+: no Play services here, which the app says
        choose(activity.getString(StringResources.intent_share_google_plus));
        AlertDialog plus = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(plus.isShowing());
        assertEquals(activity.getString(StringResources.plus_generic_error), shadowOf(plus).getTitle().toString());
        plus.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Harness.play(100);
        assertFalse(plus.isShowing());
    }

    /** Live wallpaper: the track is saved and added to the wallpaper's list, or the full list is said. */
    @Test
    public void theLiveWallpaperRowAddsTheTrackOrSaysTheListIsFull() {
        drawAndReplay();
        choose(activity.getString(StringResources.intent_share_lwp));
        typeAndOk("Wall");
        assertTrue(Harness.untilTimed(() -> shadowOf(activity).peekNextStartedActivity() != null, 15000));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(DalbeFen.class.getName(), ((ComponentName) chooser
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        assertEquals(track().nameTrackOnSdCard + ".silk,", prefs().getString("track_path", null));

        String full = "1.silk,2.silk,3.silk,4.silk,5.silk,";
        prefs().edit().putString("track_path", full).commit();
        choose(activity.getString(StringResources.intent_share_lwp));
        assertEquals(activity.getString(StringResources.max_tracks_chosen_reached), ShadowToast.getTextOfLatestToast());
        assertEquals(full, prefs().getString("track_path", null));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
