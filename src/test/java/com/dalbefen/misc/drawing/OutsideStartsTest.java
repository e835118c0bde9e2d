/*
 * Tests how the app behaves when the system or another app starts it, under Robolectric with
 * native graphics. It covers four entry points: a PNG shared through ACTION_SEND, a deep link
 * forwarded by ParseDeepLinkActivity to SilkFreeActivity, the same link arriving offline, and
 * SilkPreviewActivity playing a named track. followDeepLink runs the forwarding activity and
 * returns the intent it started. Each deep-link test then starts or re-targets SilkFreeActivity
 * with that intent. Results are read from the latest toast, the files in the pictures folder, the
 * fragment in content_frame and the visible text of the view tree.
 */
package com.dalbefen.misc.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbefen.Ids;
import com.dalbefen.ParseDeepLinkActivity;
import com.dalbefen.SilkPreviewActivity;
import com.dalbefen.StringResources;
import com.dalbefen.TrackEntity;
import com.dalbefen.network.OneTrackFragment;
import com.ralvano.Harness;
import com.ralvano.SurfaceHost;
import com.ralvano.freeversion.SilkFreeActivity;
import com.telvirio.SavePictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/** The app's entries that the system starts: a picture sent from another app, a deep link, a track preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutsideStartsTest {
    /**
     * Returns the files in the app's own folder under external storage's Pictures. listFiles
     * returns null when that folder does not exist, so an empty array is returned instead and
     * callers can compare lengths directly.
     */
    static File[] pictures(Context context) {
        File[] files = new File(new File(Environment.getExternalStorageDirectory(), "Pictures"),
                context.getString(StringResources.pictures_storage_directory)).listFiles();
        return files == null ? new File[0] : files;
    }

    /** Another app shares a picture (a content: uri, as apps send them): it is saved under Pictures/. */
    @Test
    public void aPictureSentFromAnotherAppIsSaved() {
        // Encodes a real 4x4 ARGB bitmap as PNG at quality 100, so the saving activity gets bytes
        // it can decode.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri sent = Uri.parse("content://org.example.photos/picture/7");
        // Registers the PNG bytes with the shadow content resolver under the content: uri. Opening
        // that uri then yields them without any real provider.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(sent, new ByteArrayInputStream(png.toByteArray()));
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, sent);
        // setup() takes the activity through create, start and resume with the ACTION_SEND intent
        // as its starting intent.
        Activity save = Robolectric.buildActivity(SavePictureActivity.class, send).setup().get();
        // The activity finishing is taken as the sign that saving has ended; the success toast and
        // the file are checked only after that.
        assertTrue(Harness.until(save::isFinishing, 10000));
        assertEquals(save.getString(StringResources.file_saved), ShadowToast.getTextOfLatestToast());
        // Exactly one file is expected, which holds only if the pictures folder starts out empty
        // in this test.
        File[] saved = pictures(save);
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
    }

    /** The deep link a Google+ post carries (track URL / nid), as ParseDeepLinkActivity hands it on. */
    static Intent followDeepLink(int nid) {
        // The id is the server address plus "share/<nid>/<nid>", with the nid repeated; for 1001
        // it ends in "share/1001/1001".
        Intent link = new Intent("com.google.android.apps.plus.VIEW_DEEP_LINK", Uri.parse("vnd.google.deeplink://track"));
        link.putExtra("deep_link_id", Harness.SERVER.url() + "share/" + nid + "/" + nid);
        // Robolectric records the activity that the forwarding activity starts but does not launch
        // it. The recorded intent is returned so the caller can build SilkFreeActivity with it.
        Activity trampoline = Robolectric.buildActivity(ParseDeepLinkActivity.class, link).setup().get();
        assertTrue(trampoline.isFinishing());
        Intent next = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(SilkFreeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Deep link: the app opens on the linked track's page. */
    @Test
    public void aDeepLinkOpensTheLinkedTracksPage() {
        Harness.network();
        SilkFreeActivity activity = Robolectric.buildActivity(SilkFreeActivity.class, followDeepLink(1001)).setup().get();
        // The track page appears first as a OneTrackFragment in content_frame. Only then is its
        // content checked: the exact title text of track 1001 and a shown brushes list.
        assertTrue(Harness.untilTimed(() -> activity.fragmentManager.findFragmentById(Ids.content_frame) instanceof OneTrackFragment, 10000));
        // the page shows the server's track: its title and its brushes
        assertTrue(Harness.untilTimed(() -> shows(activity.getWindow().getDecorView(), "Silk spiral")
                && activity.findViewById(Ids.brushes_of_track).isShown(), 10000));
    }

    /** Deep link to the running app: its page opens over the drawing screen; a next link, while it shows, opens its own track. */
    @Test
    public void aDeepLinkToTheRunningAppOpensTheLinkedTracksPage() {
        Harness.network();
        ActivityController<SilkFreeActivity> controller = Robolectric.buildActivity(SilkFreeActivity.class).setup();
        SilkFreeActivity activity = controller.get();
        // The app is already running and past its splash, so the link reaches the existing
        // instance through newIntent rather than a fresh create.
        Harness.pastSplash(activity);
        controller.newIntent(followDeepLink(1001));
        assertTrue(Harness.untilTimed(() -> activity.fragmentManager.findFragmentById(Ids.content_frame) instanceof OneTrackFragment, 10000));
        assertTrue(Harness.untilTimed(() -> shows(activity.getWindow().getDecorView(), "Silk spiral")
                && activity.findViewById(Ids.brushes_of_track).isShown(), 10000));
        // A second link arrives while the first track's page still shows; the page must switch to
        // the text of track 1002.
        controller.newIntent(followDeepLink(1002));
        assertTrue(Harness.untilTimed(() -> shows(activity.getWindow().getDecorView(), "Fire flower"), 10000));
    }

    /**
     * Walks the view tree depth first and stops at the first match. A view matches only when it is
     * a TextView, is shown, and has text exactly equal to the given string. Views that are neither
     * text nor groups never match.
     */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Deep link while offline: the drawing screen, and a message. */
    @Test
    public void aDeepLinkOfflineSaysSo() {
        // Setting the active network info to null makes the connectivity manager report that no
        // network is connected.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        SilkFreeActivity activity = Robolectric.buildActivity(SilkFreeActivity.class, followDeepLink(1001)).setup().get();
        Harness.play(500);
        assertEquals(activity.getString(StringResources.deep_link_no_internet_text), ShadowToast.getTextOfLatestToast());
        // This check also passes when content_frame holds nothing, because instanceof is false for
        // null.
        assertTrue(!(activity.fragmentManager.findFragmentById(Ids.content_frame) instanceof OneTrackFragment));
    }

    /** Preview: the track its play_track extra names plays on the panel, and the preview closes at its end. */
    @Test
    public void thePreviewPlaysTheNamedTrackThenCloses() {
        // the app's first start puts its bundled tracks in place
        Harness.network();
        // The first activity is only there for its first-start work. It is not kept, and the
        // preview below depends on the tracks that this start puts in place.
        Robolectric.buildActivity(SilkFreeActivity.class).setup();
        Harness.play(500);
        Intent play = new Intent(RuntimeEnvironment.getApplication(), SilkPreviewActivity.class)
                .putExtra("play_track", new TrackEntity(null, "28766.silk"));
        Activity preview = Robolectric.buildActivity(SilkPreviewActivity.class, play).setup().get();
        // frameOf can be null before the panel has drawn, hence the null check first. lit samples
        // every second pixel on both axes, so a 320x480 frame is checked at 160x240 points, and
        // any non-black sample counts.
        assertTrue(Harness.untilTimed(() -> SurfaceHost.frameOf(preview.findViewById(Ids.draw_panel)) != null
                && ShareRules.lit(SurfaceHost.frameOf(preview.findViewById(Ids.draw_panel))) > 0, 10000));
        // The preview is expected to close by itself when the track ends, within the longer 20000
        // limit.
        assertTrue(Harness.untilTimed(preview::isFinishing, 20000));
        // A null latest toast means no toast was shown during the whole preview.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
