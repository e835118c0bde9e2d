package com.ralvano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbefen.Ids;
import com.dalbefen.fragments.MainSilkFragment;
import com.dalbefen.network.NetworkManipulator;
import com.ralvano.freeversion.SilkFreeActivity;
import com.telvirio.PopupHelper;
import com.telvirio.billing.BillingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowMediaPlayer;

import standin.server.AppServer;

/**
 * What the tests need of the host: the server stand-in on a free loopback port, which the app is
 * pointed at through NetworkManipulator.setBaseUrl, and a main looper that runs while the app's
 * background threads work.
 */
public final class Harness {
    public static final AppServer SERVER = startServer();

    private static AppServer startServer() {
        AppServer server = new AppServer();
        try {
            server.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /**
     * Readies an app start: points the app's NetworkManipulator at the stand-in, and lets Robolectric's
     * MediaPlayer open the app's sounds (without media info for a source it opens none).
     */
    public static NetworkManipulator network() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        NetworkManipulator network = NetworkManipulator.getInstance();
        network.setBaseUrl(SERVER.url());
        return network;
    }

    /** Runs the main looper until the condition holds; false when it still fails after the time. */
    public static boolean until(BooleanSupplier condition, long millis) {
        return run(condition, millis, false);
    }

    /** Runs the main looper for the given time. */
    public static void settle(long millis) {
        until(() -> false, millis);
    }

    /**
     * Like until, but the main looper's clock moves along with the real time, so that delayed
     * posts (Handler.postDelayed) come due as on a device.
     */
    public static boolean untilTimed(BooleanSupplier condition, long millis) {
        return run(condition, millis, true);
    }

    private static boolean run(BooleanSupplier condition, long millis, boolean clockMoves) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            if (clockMoves) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Runs the main looper, its clock moving, for the given time. */
    public static void play(long millis) {
        untilTimed(() -> false, millis);
    }

    /** A one-finger touch event on the view. */
    public static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Lit pixels of a bitmap in the given box (every other pixel). */
    public static int lit(Bitmap b, int left, int top, int right, int bottom) {
        int n = 0;
        for (int y = top; y < bottom; y += 2) {
            for (int x = left; x < right; x += 2) {
                if ((b.getPixel(x, y) & 0xffffff) != 0) n++;
            }
        }
        return n;
    }

    /** A finger tap at the view's centre, dispatched to its window as the screen would: what lies on top takes it. */
    public static void tapAt(View view) {
        tapAt(view, 0.5f, 0.5f);
    }

    /** A finger tap at the given fractions of the view's width and height, dispatched to its window. */
    public static void tapAt(View view, float fx, float fy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * fx, y = at[1] + view.getHeight() * fy;
        touch(view.getRootView(), MotionEvent.ACTION_DOWN, x, y);
        touch(view.getRootView(), MotionEvent.ACTION_UP, x, y);
        play(50);
    }

    /**
     * Answers the billing request that the activity started last as the store answers a payment: BillingActivity
     * gives back its request with the bought item under "purchase". The app's own result handling unlocks it.
     */
    public static void paid(Activity activity) {
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        if (request == null || !BillingActivity.class.getName().equals(request.intent.getComponent().getClassName())) {
            throw new AssertionError("no billing request");
        }
        Intent data = new Intent(request.intent).putExtra("purchase", request.intent.getStringExtra("item_name"));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        play(300);
    }

    /**
     * Taps each silk-count slot of the live-wallpaper chooser at its centre, after the first tap's
     * multibrush offer (tapped away), and gives the count that each tap stored.
     */
    public static List<Integer> tapSilkCountSlots(Activity activity) {
        ViewGroup slots = (ViewGroup) activity.findViewById(Ids.panel_multibrush);
        if (!untilTimed(() -> slots.getChildCount() == 5 && slots.getChildAt(4).getWidth() > 0, 5000)) {
            throw new AssertionError("the silk-count slots are not laid out");
        }
        tapAt(slots.getChildAt(0));
        if (PopupHelper.getPopup() == null || !PopupHelper.getPopup().isShowing()) {
            throw new AssertionError("the first tap showed no multibrush offer");
        }
        PopupHelper.getPopup().getContentView().performClick();
        List<Integer> stored = new ArrayList<>();
        for (int i = 0; i < slots.getChildCount(); i++) {
            tapAt(slots.getChildAt(i));
            play(400);
            stored.add(PreferenceManager.getDefaultSharedPreferences(activity).getInt("multibrush_number", 0));
        }
        return stored;
    }

    /** Taps the drawing app's splash until the drawing screen takes over with its menu. */
    public static void pastSplash(SilkFreeActivity activity) {
        MainSilkFragment screen = activity.mainFragment;
        if (!untilTimed(() -> {
            touch(screen.drawView, MotionEvent.ACTION_DOWN, 10, 10);
            touch(screen.drawView, MotionEvent.ACTION_UP, 10, 10);
            return activity.findViewById(Ids.splash_elements_layout) == null;
        }, 30000) || !untilTimed(() -> screen.menuViews != null && screen.menuViews.containsKey("dots"), 5000)) {
            throw new AssertionError("the drawing screen did not come up");
        }
    }

    /** Opens the side drawer (the dots) of the drawing screen and gives its row with the given title. */
    public static View drawerRow(SilkFreeActivity activity, int title) {
        activity.mainFragment.menuViews.get("dots").performClick();
        if (!untilTimed(() -> activity.lastDrawerOffset == 1, 5000)) {
            throw new AssertionError("the side drawer did not open");
        }
        ListView list = (ListView) activity.findViewById(Ids.left_drawer);
        String text = activity.getString(title);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row).getText().toString().startsWith(text)) return row;
        }
        throw new AssertionError("no drawer row " + text);
    }

    /** Draws a finger stroke in steps and waits until it has faded into the canvas. */
    public static void stroke(MainSilkFragment screen, float x0, float y0, float x1, float y1, int steps) {
        stroke(screen, steps, x0, y0, x1, y1);
    }

    /** Draws a finger stroke through the points (x, y pairs), each leg in steps, and waits until it has faded in. */
    public static void stroke(MainSilkFragment screen, int steps, float... xy) {
        touch(screen.drawView, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int p = 2; p < xy.length; p += 2) {
            for (int i = 1; i <= steps; i++) {
                touch(screen.drawView, MotionEvent.ACTION_MOVE, xy[p - 2] + (xy[p] - xy[p - 2]) * i / steps,
                        xy[p - 1] + (xy[p + 1] - xy[p - 1]) * i / steps);
                play(30);
            }
        }
        touch(screen.drawView, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
        if (!untilTimed(() -> screen.silks.renderer.getStrokeMap().isEmpty(), 10000)) {
            throw new AssertionError("the stroke did not fade in");
        }
        play(200);
    }
}
