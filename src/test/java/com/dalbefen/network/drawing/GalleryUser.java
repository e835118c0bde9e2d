package com.dalbefen.network.drawing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbefen.Ids;
import com.dalbefen.StringResources;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.Meta;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.network.ResultListener;
import com.dalbefen.network.TrackCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvano.Harness;
import com.ralvano.SurfaceHost;
import com.ralvano.freeversion.SilkFreeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The drawing app started against the server stand-in, walked through its gallery as a user walks it. */
final class GalleryUser {
    final SilkFreeActivity activity;

    private GalleryUser(SilkFreeActivity activity) {
        this.activity = activity;
    }

    /**
     * The singletons start as in a new process (the JVM runs many tests), the app is pointed at the
     * stand-in and started from the launcher.
     */
    static GalleryUser start() {
        NetworkManipulator.instance = new NetworkManipulator();
        NetworkManipulator.instance.init(RuntimeEnvironment.getApplication());
        InfoAboutTracks.getInstance().tracks.clear();
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
        Harness.network();
        // A shown activity has the window focus, as on a device.
        return new GalleryUser(Robolectric.buildActivity(SilkFreeActivity.class).setup().windowFocusChanged(true).get());
    }

    /** Taps the splash until the drawing screen takes over. */
    GalleryUser draw() {
        Harness.pastSplash(activity);
        return this;
    }

    static boolean until(BooleanSupplier condition, long millis) {
        return Harness.untilTimed(condition, millis);
    }

    /** The drawing screen's menu (the dots), then its gallery entry. */
    GalleryUser openGallery() {
        activity.mainFragment.menuViews.get("dots").performClick();
        ListView menu = (ListView) activity.findViewById(Ids.left_drawer);
        String entry = activity.getString(StringResources.content_tracks);
        assertTrue(until(() -> row(menu, entry) != null && activity.lastDrawerOffset == 1, 6000));
        row(menu, entry).performClick();
        assertTrue(until(() -> shown() == activity.galleryFragment && categories() != null
                && categories().getChildCount() > 0, 20000));
        return this;
    }

    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(text)) return child;
        }
        return null;
    }

    Object shown() {
        return activity.fragmentManager.findFragmentById(Ids.content_frame);
    }

    ListView categories() {
        View root = activity.galleryFragment.getView();
        return root == null ? null : (ListView) root.findViewWithTag("categoryList");
    }

    /** The category rows' text, e.g. "New 5" (title and count). */
    List<String> categoryRows() {
        List<String> rows = new ArrayList<>();
        ListView list = categories();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(Ids.text);
            rows.add(text == null ? "" : text.getText().toString().replace('\u00a0', ' ').trim());
        }
        return rows;
    }

    /** Taps the category row whose title is the given one and waits for its first page. */
    GalleryUser openCategory(String title) {
        assertTrue(until(() -> categories() != null && categories().getChildCount() > 0, 20000));
        List<String> rows = categoryRows();
        int position = -1;
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).startsWith(title + " ")) position = i;
        assertTrue(title + " in " + rows, position >= 0);
        click(categories(), position);
        assertTrue(until(() -> shown() == activity.searchFragment && grid() != null && grid().getChildCount() > 0, 20000));
        return this;
    }

    static void click(AdapterView<?> list, int position) {
        shadowOf(list).performItemClick(position);
    }

    GridView grid() {
        View root = activity.searchFragment.getView();
        return root == null ? null : (GridView) root.findViewById(Ids.track_preview);
    }

    List<String> gridTitles() {
        List<String> titles = new ArrayList<>();
        GridView grid = grid();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 100000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(Ids.text)).getText().toString());
        }
        return titles;
    }

    /** Taps the grid cell with the given title and waits for the track page. */
    GalleryUser openTrack(String title) {
        assertTrue(title, until(() -> grid() != null && gridTitles().contains(title), 20000));
        click(grid(), gridTitles().indexOf(title));
        assertTrue(until(() -> shown() == activity.googlePlusFragment && page() != null
                && page().findViewById(Ids.track_layout).getVisibility() == View.VISIBLE, 20000));
        return this;
    }

    View page() {
        return activity.googlePlusFragment.getView();
    }

    /** The title in the action bar. */
    String title() {
        return text(activity.actionBarView, Ids.text);
    }

    /** The like count shown under the grid cell with the given title. */
    String likes(String title) {
        return text(grid().getChildAt(gridTitles().indexOf(title)), Ids.like_track);
    }

    String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the drawing screen plays a track to its end (its post-play icons come up). */
    boolean played() {
        return until(() -> activity.findViewById(Ids.image_replay) != null
                && activity.findViewById(Ids.image_replay).isShown(), 60000);
    }

    /** Lit pixels (every other one) in the given box of the drawing screen's last frame. */
    int lit(int left, int top, int right, int bottom) {
        Bitmap frame = SurfaceHost.frameOf(activity.mainFragment.drawView);
        return frame == null ? 0 : Harness.lit(frame, left, top, right, bottom);
    }

    /** The next service the app started of the given class (those of other classes before it are passed over). */
    Intent startedService(Class<?> service) {
        Intent started;
        do {
            started = shadowOf(activity.getApplication()).getNextStartedService();
            assertNotNull("the app started no " + service.getSimpleName(), started);
        } while (!started.getComponent().getClassName().equals(service.getName()));
        return started;
    }

    /** The back key. */
    void back() {
        activity.onBackPressed();
    }

    /** Writes a .silk file (a zip of the recorded actions) of a short stroke. */
    static File silk(File file) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("track.json"));
            zip.write(("{\"actions\":[{\"type\":\"SB\",\"time\":1,\"brush\":\"brighten\"},{\"type\":\"A\",\"time\":1},"
                    + "{\"type\":\"P\",\"time\":1,\"x\":0.1,\"y\":0.2},{\"type\":\"P\",\"time\":2,\"x\":0.4,\"y\":0.6},"
                    + "{\"type\":\"C\",\"time\":3}]}").getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** Publishes a track of a short stroke through the app's upload call; gives its nid. */
    int upload(String title) throws IOException {
        File silk = silk(new File(activity.getCacheDir(), title + ".silk"));
        File image = new File(activity.getCacheDir(), title + ".jpg");
        image.createNewFile();
        int[] nid = {0};
        NetworkManipulator.getInstance().uploadTrack(false, title, silk, image, null, 0, new TrackCallback() {
            @Override
            public void onTrackInfo(int id, String url, String originImg) {
                nid[0] = id;
            }

            @Override
            public void onError(NetworkManipulator.CodeError error) {
                nid[0] = -1;
            }
        });
        assertTrue(until(() -> nid[0] != 0, 20000));
        return nid[0];
    }

    /** The server's public page of a track: its title and its like and view counts. */
    static String sharePage(int nid) {
        try (InputStream in = new URL(Harness.SERVER.url() + "share/" + nid).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static int views(int nid) {
        Matcher m = Pattern.compile("(\\d+) views").matcher(sharePage(nid));
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    /** The crystal balance the server keeps for this user, asked through the app's own call. */
    int balance() {
        int[] balance = {Integer.MIN_VALUE};
        NetworkManipulator.getInstance().sendAccount(null, false, new ResultListener<Integer>() {
            @Override
            public void onResult(Integer value) {
                balance[0] = value;
            }

            @Override
            public void onError(NetworkManipulator.CodeError error) {
                balance[0] = -1;
            }
        }, false);
        assertTrue(until(() -> balance[0] != Integer.MIN_VALUE, 20000));
        return balance[0];
    }

    /** A track saved on the device by its author (not uploaded yet: nid 0). */
    static void ownTrack(String name) {
        InfoAboutTracks.getInstance().addTrack(name, name, InfoAboutTracks.OwnTrack.MY, 0,
                new File(Meta.offlineImagesDir, name + ".jpg").getPath(), 0, 0, 0, null, null, null);
    }

    void online(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }
}
