/*
 * Drives the free activity's drawing screen under Robolectric with native graphics, acting only as
 * a user would: touches sent to the drawing view, clicks on menu items looked up by key, back
 * presses, and answers to dialogs, popups and activities started for a result. Each test reaches
 * the screen through open(), which builds the activity only when needed and taps past the splash.
 * After each test, leave() destroys the activity unless it is already destroyed. Results are read
 * from the last frame the drawing view posted (lit pixels after a short settle), the recorded
 * history's record types, the renderer's state and the shared preferences. The helpers share the
 * controller, activity and screen fields, so any step that rebuilds the activity must reassign all
 * three.
 */
package com.ralvano.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.dalbefen.Ids;
import com.dalbefen.RecordManipulator.BrushRecord;
import com.dalbefen.RecordManipulator.ColorRecord;
import com.dalbefen.RecordManipulator.Record;
import com.dalbefen.SilkMode;
import com.dalbefen.StringResources;
import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.fragments.MainSilkFragment;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.MultiBrushControllerSingleton;
import com.dalbefen.network.ListCallback;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.silkelements.SilkState;
import com.ralvano.Harness;
import com.ralvano.SurfaceHost;
import com.ralvano.freeversion.SilkFreeActivity;
import com.telvirio.billing.BillingActivity;
import com.telvirio.fb_vk_like_checker.FbActivity;
import com.telvirio.fb_vk_like_checker.VkActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The drawing screen's jobs, each started as a user starts it (drawing flavour). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingScreenTest {
    /**
     * Kept so leave() can drive the lifecycle down and so tests can call recreate() or
     * configurationChange() on the same activity.
     */
    ActivityController<SilkFreeActivity> controller;
    /**
     * Replaced whenever the activity is rebuilt; the helpers below always read the current one.
     */
    SilkFreeActivity activity;
    /**
     * The activity's main fragment, whose drawView, menuViews, silks and colour panel the helpers
     * use.
     */
    MainSilkFragment screen;

    /** Harness.untilTimed: delayed posts come due as on a device. */
    static boolean until(BooleanSupplier condition, long millis) {
        // Returns whether the condition held within the time; callers assert on it, so a timeout
        // fails the test instead of hanging it.
        return Harness.untilTimed(condition, millis);
    }

    /**
     * Waits the whole time because the condition is never true, letting queued and delayed work
     * and the drawing thread run; the boolean result is dropped.
     */
    static void settle(long millis) {
        until(() -> false, millis);
    }

    /** Leaves the screen, which ends its drawing thread before the next test. */
    @After
    public void leave() {
        // Skips tests that never opened the screen and activities already destroyed, such as one a
        // test tore down itself without reopening.
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the app and taps the splash until the drawing screen takes over. */
    void open() {
        // Reuses a live activity, so calling open() again only taps past the splash; a fresh build
        // happens on the first call or after the activity was destroyed, as in the leaving test.
        if (controller == null || activity.isDestroyed()) {
            Harness.network();
            controller = Robolectric.buildActivity(SilkFreeActivity.class).setup();
            activity = controller.get();
            screen = activity.mainFragment;
        }
        // Runs on every call, including for an activity that was just recreated elsewhere.
        Harness.pastSplash(activity);
    }

    void touch(int action, float x, float y) {
        // A single pointer event on the drawing view at view coordinates.
        Harness.touch(screen.drawView, action, x, y);
    }

    /** Draws a finger stroke and waits until it has faded into the canvas. */
    void stroke(float x0, float y0, float x1, float y1) {
        // Ten steps is the default path resolution; the replay test passes 100 to make one stroke
        // much denser.
        stroke(x0, y0, x1, y1, 10);
    }

    void stroke(float x0, float y0, float x1, float y1, int steps) {
        // Goes through the same shared stroke helper the start run uses, so the screen's own
        // pacing applies here too.
        Harness.stroke(screen, x0, y0, x1, y1, steps);
    }

    RelativeLayout item(String key) {
        // Menu items are looked up by key in the screen's map; callers that wait on an item check
        // it against null before isShown().
        return screen.menuViews.get(key);
    }

    int litOnScreen(int left, int top, int right, int bottom) {
        // The pause lets the drawing thread post a frame that reflects the last action; frameOf
        // hands back a copy, so counting does not race with later posts.
        settle(150);
        return Harness.lit(SurfaceHost.frameOf(screen.drawView), left, top, right, bottom);
    }

    /** The mean colour of the screen's lit pixels in the given box (every other pixel). */
    int litColour(int left, int top, int right, int bottom) {
        // Same 150 ms pause as litOnScreen, so both read a frame posted after the last action.
        settle(150);
        Bitmap b = SurfaceHost.frameOf(screen.drawView);
        long r = 0, g = 0, bl = 0, n = 0;
        // Steps by 2 in both directions, so a 200 by 340 box samples 100 by 170 pixels.
        for (int y = top; y < bottom; y += 2) {
            for (int x = left; x < right; x += 2) {
                int p = b.getPixel(x, y);
                // Pixels with zero red, green and blue count as unlit whatever their alpha, so the
                // black background never pulls the mean down.
                if ((p & 0xffffff) == 0) continue;
                // Channels are summed in longs and divided with integer division, so (200,40,40)
                // and (101,21,21) average to (150,30,30).
                r += Color.red(p);
                g += Color.green(p);
                bl += Color.blue(p);
                n++;
            }
        }
        // With no lit pixel the result is 0 rather than a colour, which fails the red-dominance
        // check in the caller.
        return n == 0 ? 0 : Color.rgb((int) (r / n), (int) (g / n), (int) (bl / n));
    }

    /**
     * Flattens every frame of the recorded history into one list; the tests read positions in it
     * (first, last, indexOf), so they rely on the order the records map yields its frames.
     */
    List<Record.RecordType> recordTypes() {
        List<Record.RecordType> types = new ArrayList<>();
        for (List<Record> frame : screen.silks.controller.recordedHistory.records.values()) {
            for (Record r : frame) types.add(r.recordType);
        }
        return types;
    }

    /**
     * Builds the activity directly instead of calling open(), so the splash can be inspected
     * before it is tapped away.
     */
    @Test
    public void launchShowsTheSplashThenTheDrawingScreen() {
        Harness.network();
        controller = Robolectric.buildActivity(SilkFreeActivity.class).setup();
        activity = controller.get();
        screen = activity.mainFragment;
        // On this flavour the main fragment is the brush-drawer variant.
        assertEquals("BrushDrawerFragment", screen.getClass().getSimpleName());
        assertEquals(View.VISIBLE, activity.findViewById(Ids.splash_elements_layout).getVisibility());
        // the splash plays a bundled track on the panel
        assertTrue(until(() -> SurfaceHost.frameOf(screen.drawView) != null
                && Harness.lit(SurfaceHost.frameOf(screen.drawView), 0, 0, 320, 470) > 0, 10000));
        // the balance has come meanwhile; the splash shows no action bar
        assertTrue(until(() -> CrystalManipulator.getInstance().getCrystalCount() > 0, 10000));
        // The extra second lets the splash finish any layout change after the balance arrives
        // before the action bar is checked.
        settle(1000);
        assertTrue(!activity.actionBarView.isShown());

        // open() reuses the activity built above and only taps past the splash.
        open();
        assertEquals(View.VISIBLE, activity.actionBarView.getVisibility());
        assertEquals(View.VISIBLE, item("dots").getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(Ids.slidingDrawer).getVisibility());
        // At least four sets in the brush drawer's grid.
        assertTrue(((GridView) activity.findViewById(Ids.sliderListView)).getAdapter().getCount() >= 4);
        assertEquals(View.VISIBLE, screen.colorPanel.getVisibility());
    }

    /**
     * Checks pixels, colour and the recorded history for one Z drawn through four points.
     */
    @Test
    public void aFingerLaysSilkAndIsRecorded() {
        open();
        // The canvas must start blank in the box the Z crosses.
        assertEquals(0, litOnScreen(60, 60, 260, 400));
        // a Z
        Harness.stroke(screen, 10, 80, 100, 240, 100, 80, 380, 240, 380);
        // More than 50 lit pixels on the sampled frame.
        assertTrue(litOnScreen(60, 60, 260, 400) > 50);
        // silk in the current colour (#e53935 at first): red, not saturated to white
        int colour = litColour(60, 60, 260, 400);
        // Red must exceed twice each other channel; a saturated white mean such as (250,240,240)
        // fails this.
        assertTrue(Color.red(colour) > 2 * Color.green(colour) && Color.red(colour) > 2 * Color.blue(colour));
        List<Record.RecordType> types = recordTypes();
        // The brush is set before anything is added.
        assertEquals(Record.RecordType.SET_BRUSH, types.get(0));
        assertTrue(types.contains(Record.RecordType.ADD));
        // recorded with the current brush and colour
        for (List<Record> frame : screen.silks.controller.recordedHistory.records.values()) {
            for (Record r : frame) {
                if (r instanceof BrushRecord) {
                    // Every brush and colour record must match the renderer's brush and the
                    // state's current colour.
                    assertEquals(screen.silks.renderer.getBrush().getKey(), ((BrushRecord) r).brushName);
                }
                if (r instanceof ColorRecord) {
                    assertEquals(screen.silks.getState().color, ((ColorRecord) r).color);
                }
            }
        }
        // indexOf gives first occurrences, so the first ADD_POINT must come after the first ADD; a
        // missing ADD_POINT gives -1 and fails.
        assertTrue(types.indexOf(Record.RecordType.ADD_POINT) > types.indexOf(Record.RecordType.ADD));
        // The history closes with COMPLETE.
        assertEquals(Record.RecordType.COMPLETE, types.get(types.size() - 1));
    }

    /**
     * Undo removes exactly the last stroke; clear removes everything only after the dialog is
     * confirmed.
     */
    @Test
    public void undoTakesBackTheLastStrokeAndClearEmptiesAfterConfirmation() {
        open();
        // With nothing recorded the undo item is hidden.
        assertEquals(View.GONE, item("undo").getVisibility());
        stroke(60, 80, 100, 200);
        assertEquals(View.VISIBLE, item("undo").getVisibility());
        stroke(200, 250, 260, 400);
        // Kept to compare exactly after undo, which must redraw the first stroke pixel for pixel.
        int firstStroke = litOnScreen(40, 60, 120, 220);
        assertTrue(firstStroke > 10);
        assertTrue(litOnScreen(180, 230, 280, 420) > 10);

        item("undo").performClick();
        settle(500);
        // The second stroke's box must be fully unlit again.
        assertEquals(0, litOnScreen(180, 230, 280, 420));
        assertEquals(firstStroke, litOnScreen(40, 60, 120, 220));
        // One ADD left in the history.
        assertEquals(1, Collections.frequency(recordTypes(), Record.RecordType.ADD));
        // Still visible because one stroke remains to undo.
        assertEquals(View.VISIBLE, item("undo").getVisibility());

        item("clear").performClick();
        settle(200);
        // Clear only asks first; the positive button confirms.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(500);
        // The whole sampled area, 320 by 470, must be blank.
        assertEquals(0, litOnScreen(0, 0, 320, 470));
        assertTrue(screen.silks.controller.recordedHistory.isEmpty());
        // With the history empty the undo item hides again.
        assertEquals(View.GONE, item("undo").getVisibility());
    }

    /** Lit pixels of the two stroke boxes used by the replay tests. */
    int[] replayed() {
        // Boxes enclose the two test strokes with 20 px of margin: (60,80)-(100,200) becomes
        // (40,60,120,220), and (200,250)-(260,400) becomes (180,230,280,420).
        return new int[] {litOnScreen(40, 60, 120, 220), litOnScreen(180, 230, 280, 420)};
    }

    /**
     * The replay icon showing marks the end of a replay; replays can be slow, hence 20 s.
     */
    void waitForPostPlayIcons() {
        assertTrue(until(() -> activity.findViewById(Ids.image_replay) != null
                && activity.findViewById(Ids.image_replay).isShown(), 20000));
    }

    /**
     * Covers replay after ok, changing pace, pause and play, back, replay again, and returning to
     * edit without losing strokes.
     */
    @Test
    public void okReplaysTheDrawingWithItsControls() {
        open();
        stroke(60, 80, 100, 200);
        // One hundred steps give the second stroke many more points, so the replay has more to
        // draw.
        stroke(200, 250, 260, 400, 100);

        // The ok item starts the replay.
        item("menu_element_icon_ok").performClick();
        assertTrue(until(() -> screen.silks.controller.playing, 5000));
        waitForPostPlayIcons();
        int[] end = replayed();
        assertTrue(end[0] > 10 && end[1] > 10);

        // one stroke at a time (the more-brushes button restarts the replay at that pace), then
        // pause holds the replay where it is and play goes on
        activity.prefs.edit().putBoolean("multibrush_used", true).commit();
        MultiBrushControllerSingleton.getInstance().loadPreferences();
        assertTrue(until(() -> item("more_brushes").isShown(), 5000));
        while (screen.silks.controller.speed != 1) item("more_brushes").performClick();
        assertTrue(until(() -> screen.silks.controller.playing && screen.silks.controller.pointsDrawn > 0, 5000));
        // The short settle lets the pause take effect before the count is sampled.
        item("play_or_pause").performClick();
        settle(100);
        int held = screen.silks.controller.pointsDrawn;
        settle(500);
        // Half a second later, no more points have been drawn.
        assertEquals(held, screen.silks.controller.pointsDrawn);
        item("play_or_pause").performClick();
        // Play resumes: more points than when held.
        assertTrue(until(() -> screen.silks.controller.pointsDrawn > held, 5000));
        // back cancels the replay and returns to the drawing, kept whole
        activity.onBackPressed();
        // Back ends the replay and returns to drawing mode with the colour item back.
        assertTrue(until(() -> !screen.silks.controller.playing && screen.silks.getMode() == SilkMode.DRAW
                && item("choose_color") != null && item("choose_color").isShown(), 5000));
        settle(1000);
        assertEquals(SilkMode.DRAW, screen.silks.getMode());
        // Replaying records nothing new: still two ADDs.
        assertEquals(2, Collections.frequency(recordTypes(), Record.RecordType.ADD));
        end = replayed();
        assertTrue(end[0] > 10 && end[1] > 10);

        // replay from the post-play icons, then edit goes back to drawing on the same picture
        item("menu_element_icon_ok").performClick();
        waitForPostPlayIcons();
        activity.findViewById(Ids.image_replay).performClick();
        assertTrue(until(() -> screen.silks.controller.playing, 5000));
        waitForPostPlayIcons();
        activity.findViewById(Ids.image_another).performClick();
        assertTrue(until(() -> screen.silks.getMode() == SilkMode.DRAW
                && item("choose_color") != null && item("choose_color").isShown(), 5000));
        // The second stroke is still on screen after the return.
        assertTrue(replayed()[1] > 10);
        assertEquals(2, Collections.frequency(recordTypes(), Record.RecordType.ADD));
        // A third stroke is drawn and recorded as the third ADD on top of the kept picture.
        stroke(250, 60, 300, 120);
        assertTrue(litOnScreen(240, 50, 310, 130) > 10);
        assertEquals(3, Collections.frequency(recordTypes(), Record.RecordType.ADD));
        assertTrue(recordTypes().contains(Record.RecordType.COMPLETE));
    }

    /** The first tap on more brushes shows the multibrush offer; back returns to the replay. */
    @Test
    public void moreBrushesFirstShowsTheOfferAndBackReturns() {
        // Without multibrush_used set, the first tap on more_brushes opens the settings fragment
        // with a buy button.
        open();
        stroke(60, 80, 100, 200);
        item("menu_element_icon_ok").performClick();
        assertTrue(until(() -> item("more_brushes") != null && item("more_brushes").isShown(), 5000));
        item("more_brushes").performClick();
        assertTrue(until(() -> activity.fragmentManager.findFragmentById(Ids.content_frame) == activity.multiBrushSettingsFragment
                && activity.findViewById(Ids.buy_button) != null && activity.findViewById(Ids.buy_button).isShown(), 5000));
        activity.onBackPressed();
        // Back restores the drawing fragment in the content frame, with more_brushes shown again.
        assertTrue(until(() -> activity.fragmentManager.findFragmentById(Ids.content_frame) == screen && item("more_brushes").isShown(), 5000));
    }

    /** With fast exit on, back asks over a drawing after an undo, and after a replay and back. */
    @Test
    public void backAsksAfterAnUndoAndAfterAReplay() {
        // One stroke remains after the undo, and that state must still make back ask.
        open();
        // The same value of fast_exit is used in the leaving test, where back also asks.
        prefs().edit().putInt("fast_exit", 2).commit();
        stroke(60, 80, 100, 200);
        stroke(200, 250, 260, 400);
        item("undo").performClick();
        settle(500);
        activity.onBackPressed();
        settle(300);
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A showing popup and an activity that is not finishing mean back asked instead of
        // leaving.
        assertTrue(ask != null && ask.isShowing() && !activity.isFinishing());
        // No keeps the drawing and dismisses the question.
        ask.getContentView().findViewById(Ids.btnNo).performClick();
        settle(200);

        item("menu_element_icon_ok").performClick();
        waitForPostPlayIcons();
        // Back from the post-play icons only returns to drawing mode.
        activity.onBackPressed();
        assertTrue(until(() -> screen.silks.getMode() == SilkMode.DRAW
                && item("choose_color") != null && item("choose_color").isShown(), 5000));
        activity.onBackPressed();
        settle(300);
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A new popup instance must be shown for the second back.
        assertTrue(again != ask && again.isShowing() && !activity.isFinishing());
    }

    /** A recreated activity (as after the system reclaimed it) shows the drawing and records new strokes. */
    @Test
    public void aRecreatedScreenShowsTheDrawingAndRecords() {
        // A recreated activity must restore the stroke within 20% and keep recording.
        open();
        stroke(60, 80, 100, 200);
        int drawn = litOnScreen(40, 60, 120, 220);
        // recreate() yields a new activity and fragment, hence the reassignments.
        controller.recreate();
        activity = controller.get();
        screen = activity.mainFragment;
        // The new activity shows the splash again.
        Harness.pastSplash(activity);
        int restored = litOnScreen(40, 60, 120, 220);
        // Integer tolerance drawn/5: with 300 drawn, anything from 240 to 360 passes.
        assertTrue(drawn + " drawn, " + restored + " after", Math.abs(restored - drawn) <= drawn / 5);
        stroke(200, 250, 260, 400);
        assertTrue(litOnScreen(180, 230, 280, 420) > 10);
        // The restored stroke plus the new one.
        assertEquals(2, Collections.frequency(recordTypes(), Record.RecordType.ADD));
    }

    /** Started offline, the side menu shows a row for each entry, and its rows work. */
    @Test
    public void theSideMenuStartedOfflineShowsEachEntry() {
        // A null active network makes the app start offline.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        item("dots").performClick();
        settle(300);
        ListView rows = (ListView) activity.findViewById(Ids.left_drawer);
        assertTrue(rows.getAdapter().getCount() > 0);
        // Child count equal to entry count means every row is laid out at once, so the loop below
        // sees each entry.
        assertEquals(rows.getAdapter().getCount(), rows.getChildCount());
        String promo = activity.getString(StringResources.promo_code);
        View promoRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows are matched by their text; if none carries the promo text, performClick below
            // throws and the test fails.
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(promo)) promoRow = rows.getChildAt(i);
        }
        promoRow.performClick();
        settle(300);
        // The promo row opens a dialog with the code field.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(Ids.promo_code_edittext));
    }

    /** The row of the side drawer ("dots") with the given title, as the drawer's adapter makes it. */
    View drawerRow(int title) {
        // Used here with a title to find the row that switches to landscape.
        return Harness.drawerRow(activity, title);
    }

    /** Two fingers down at the first pair of points, moved through the others, then lifted. */
    void twoFingers(float[][]... path) {
        // Each path element holds two [x, y] points, finger 0 then finger 1; the first element is
        // where both go down.
        long t = SystemClock.uptimeMillis();
        // Pointer ids 0 and 1, both fingers, shared by every two-pointer event.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        // Puts pointer index 1 into the action, so POINTER_DOWN and POINTER_UP refer to the second
        // finger.
        int pointer1 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The first finger goes down alone through the single-pointer helper, then the second
        // joins.
        touch(MotionEvent.ACTION_DOWN, path[0][0][0], path[0][0][1]);
        // Arguments after the coordinates are meta and button state 0, x and y precision 1, device
        // 0, edge flags 0, source 0 and flags 0.
        screen.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | pointer1, 2, props, coords(path[0]), 0, 0, 1, 1, 0, 0, 0, 0));
        for (int p = 1; p < path.length; p++) {
            // Each segment is split into ten linear steps: moving from (150,220) to (20,60), step
            // 5 is at (85,140).
            for (int s = 1; s <= 10; s++) {
                float[][] at = new float[2][2];
                for (int i = 0; i < 2; i++) {
                    for (int k = 0; k < 2; k++) at[i][k] = path[p - 1][i][k] + (path[p][i][k] - path[p - 1][i][k]) * s / 10;
                }
                // Twenty milliseconds between moves, so each segment spans 200 ms.
                t += 20;
                screen.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 2, props, coords(at), 0, 0, 1, 1, 0, 0, 0, 0));
            }
        }
        float[][] end = path[path.length - 1];
        // The second finger lifts first, then the first through the single-pointer helper.
        screen.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_UP | pointer1, 2, props, coords(end), 0, 0, 1, 1, 0, 0, 0, 0));
        touch(MotionEvent.ACTION_UP, end[0][0], end[0][1]);
        settle(300);
    }

    static MotionEvent.PointerCoords[] coords(float[][] at) {
        // Pressure and size are 1 for every pointer.
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[at.length];
        for (int i = 0; i < at.length; i++) {
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = at[i][0];
            c[i].y = at[i][1];
            c[i].pressure = 1;
            c[i].size = 1;
        }
        return c;
    }

    /**
     * The renderer's matrix as nine values, read with Matrix.MSCALE_X and Matrix.MTRANS_X.
     */
    float[] transform() {
        float[] v = new float[9];
        screen.silks.renderer.getTransform().getValues(v);
        return v;
    }

    /**
     * Covers zoom, pan, the reset item, and turning to landscape, which asks and then erases.
     */
    @Test
    public void twoFingersZoomAndPanTheDefaultScaleResetsAndRotationAsksAndErases() {
        open();
        float unzoomed = transform()[Matrix.MSCALE_X];
        assertEquals(View.GONE, item("default_scale").getVisibility());
        // Fingers go from about 28 px apart to about 456 px apart, so the scale must more than
        // pass 1.5 times.
        twoFingers(new float[][] {{150, 220}, {170, 240}}, new float[][] {{20, 60}, {300, 420}});
        assertTrue(transform()[Matrix.MSCALE_X] > unzoomed * 1.5f);
        assertTrue(until(() -> item("default_scale").isShown(), 2000));
        float x = transform()[Matrix.MTRANS_X];
        // apart a little (the gesture starts), then both to the right
        twoFingers(new float[][] {{60, 200}, {260, 200}}, new float[][] {{40, 200}, {280, 200}}, new float[][] {{100, 200}, {340, 200}});
        assertTrue(transform()[Matrix.MTRANS_X] > x);

        item("default_scale").performClick();
        // The reset item restores the scale to within 1e-4.
        assertEquals(unzoomed, transform()[Matrix.MSCALE_X], 1e-4);
        assertTrue(until(() -> !item("default_scale").isShown(), 2000));

        stroke(60, 80, 100, 200);
        // Width before turning; after the turn it must equal the new height.
        int width = screen.silks.getState().getBitmapWidth();
        drawerRow(StringResources.change_orientation_landscape).performClick();
        settle(200);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(ask);
        // Positive confirms the turn; the requested orientation is checked next.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                activity.getRequestedOrientation());
        // the system turns the screen
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        controller.configurationChange(landscape);
        settle(500);
        assertEquals(width, screen.silks.getState().getBitmapHeight());
        // The turn clears the history and leaves the draw bitmap with no lit pixel.
        assertTrue(screen.silks.controller.recordedHistory.isEmpty());
        assertEquals(0, Harness.lit(screen.silks.renderer.drawBitmap, 0, 0, screen.silks.renderer.drawBitmap.getWidth(),
                screen.silks.renderer.drawBitmap.getHeight()));
    }

    static SharedPreferences prefs() {
        // The application's default preferences, where brush, promo and fast-exit keys are read
        // and written.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    SlidingDrawer openBrushDrawer() {
        SlidingDrawer drawer = (SlidingDrawer) activity.findViewById(Ids.slidingDrawer);
        // the handle is tapped once the drawer rests closed (a purchase closes it)
        assertTrue(until(() -> {
            if (!drawer.isOpened() && !drawer.isMoving()) activity.findViewById(Ids.handle).performClick();
            return drawer.isOpened() && brushGrid().getChildCount() >= 4;
        }, 5000));
        return drawer;
    }

    GridView brushGrid() {
        return (GridView) activity.findViewById(Ids.sliderListView);
    }

    /**
     * position is a child index among laid-out rows, not an adapter position.
     */
    View brushRow(int position) {
        return brushGrid().getChildAt(position);
    }

    /** Buys the set of the brush drawer's row: its pay button starts billing, which is answered as paid. */
    void buySet(int row) {
        openBrushDrawer();
        assertTrue(until(() -> {
            // Scrolls on every poll until the row has a view; for row 4 with first visible
            // position 1, the child is index 3.
            brushGrid().setSelection(row);
            return brushRow(row - brushGrid().getFirstVisiblePosition()) != null;
        }, 5000));
        // The pay button of that row starts the purchase.
        brushRow(row - brushGrid().getFirstVisiblePosition()).findViewById(Ids.button_pay_set).performClick();
        Harness.paid(activity);
    }

    /** Lets the activity started for a result answer, and hands its answer back to the app. */
    Activity answer(Class<? extends Activity> expected) {
        // The last activity started for a result, whose class must be the expected one.
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(sent);
        assertEquals(expected.getName(), sent.intent.getComponent().getClassName());
        // Builds that activity from the same intent, as the system would start it.
        Activity other = Robolectric.buildActivity(expected, sent.intent).setup().get();
        settle(300);
        if (!other.isFinishing() && ShadowAlertDialog.getLatestAlertDialog() != null) {
            // a login dialog that waits for the user: the user backs out
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // The activity must finish on its own within 10 s; its result code and intent then go back
        // to the screen.
        assertTrue(until(other::isFinishing, 10000));
        shadowOf(activity).receiveResult(sent.intent, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        settle(200);
        return other;
    }

    @Test
    public void theColourPickerSetsTheColourAndKeepsRecentOnesButFixedColourBrushesRefuse() {
        open();
        // Buying the full set opens the fixed-colour brush used below.
        buySet(4); // the full set, the base set among it
        // A copy, since the state's list changes when a colour is chosen.
        List<Integer> before = new ArrayList<>(screen.silks.getState().colors);
        screen.colorButton.performClick();
        settle(300);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        // The third recent colour, index 2, is picked and confirmed.
        picker.getContentView().findViewById(Ids.stack_3).performClick();
        picker.getContentView().findViewById(Ids.ok).performClick();
        settle(200);
        int chosen = before.get(2);
        assertEquals(chosen, screen.silks.getState().color);
        // The chosen colour moves to the front and the rest keep their order: [a,b,c,d,e,f]
        // becomes [c,a,b,d,e,f].
        assertEquals(Arrays.asList(chosen, before.get(0), before.get(1), before.get(3), before.get(4), before.get(5)),
                screen.silks.getState().colors);
        // Stored under the first colour key.
        assertEquals(chosen, prefs().getInt(SilkState.COLOR_KEYS[0], 0));
        stroke(60, 80, 100, 200);
        boolean recorded = false;
        for (List<Record> frame : screen.silks.controller.recordedHistory.records.values()) {
            for (Record r : frame) {
                // Any colour record with the chosen colour is enough.
                if (r instanceof ColorRecord) recorded |= ((ColorRecord) r).color == chosen;
            }
        }
        assertTrue(recorded);

        // the base set's fourth brush is the rainbow, which brings its own colours
        openBrushDrawer();
        brushRow(0).findViewById(Ids.fon_four).performClick();
        settle(300);
        assertEquals("rainbow", screen.silks.renderer.getBrush().getKey());
        // With the rainbow brush the colour button is not clickable, and tapping the panel image
        // shows the refusal toast.
        assertTrue(!screen.colorButton.isClickable());
        screen.colorPanel.findViewById(Ids.image).performClick();
        assertEquals(activity.getString(StringResources.cant_choose_color),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownedBrushesAreChosenAndTheOthersStayLocked() {
        open();
        // Only the fire set is bought here.
        buySet(1); // the fire set
        openBrushDrawer();
        // Four sets in the drawer.
        assertEquals(4, brushGrid().getAdapter().getCount());
        // Choosing a brush closes the drawer.
        brushRow(1).findViewById(Ids.fon_one).performClick();
        assertTrue(until(() -> !((SlidingDrawer) activity.findViewById(Ids.slidingDrawer)).isOpened(), 5000));
        String fire = screen.silks.renderer.getBrush().getKey();
        assertTrue(fire.startsWith("fire"));
        // The brush key is stored as current_brush.
        assertEquals(fire, prefs().getString("current_brush", null));

        // "none" resets the brush
        openBrushDrawer();
        View none = activity.findViewById(Ids.but_none_brush);
        assertEquals(View.VISIBLE, none.getVisibility());
        none.performClick();
        settle(300);
        // None resets to default in both renderer and preferences.
        assertEquals("default", screen.silks.renderer.getBrush().getKey());
        assertEquals("default", prefs().getString("current_brush", null));

        // the ice set is not owned: buying goes to billing, which answers unpaid
        openBrushDrawer();
        // Unowned sets show no brush buttons.
        assertNull(brushRow(2).findViewById(Ids.fon_one));
        brushRow(2).findViewById(Ids.button_pay_set).performClick();
        // Billing answers without payment.
        answer(BillingActivity.class);
        assertTrue(!prefs().getBoolean("brush_effects_ice", false));
        assertNull(brushRow(2).findViewById(Ids.fon_one));
        // The brush stays default and the set stays locked.
        assertEquals("default", screen.silks.renderer.getBrush().getKey());
    }

    @Test
    public void theBaseSetFollowsTheServersPromo() {
        open();
        openBrushDrawer();
        // before the promo the base set's brushes offer the one-day promo
        brushRow(0).findViewById(Ids.fon_two).performClick();
        settle(300);
        assertEquals("darken", screen.silks.renderer.getBrush().getKey());
        assertTrue(prefs().getBoolean("brush_effects", false));
        // a tap takes away the greeting that says the set is unlocked
        PopupWindow greeting = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Harness.tapAt(greeting.getContentView());
        assertTrue(!greeting.isShowing());
        long promoEnd = prefs().getLong("promo_time", 0);
        // The end time must be more than 23 hours ahead.
        assertTrue(promoEnd > System.currentTimeMillis() + 23 * 3600 * 1000L);
        // the server has the promo: logging in again reports it back
        NetworkManipulator network = NetworkManipulator.getInstance();
        // A session must exist before logging in again.
        assertTrue(until(() -> network.sessionId != null, 10000));
        settle(1000);
        // Cleared first, so only the login's answer can set it again; the empty callback leaves
        // the check to preferences.
        prefs().edit().putLong("promo_time", 0).commit();
        network.loginSaved(false, new ListCallback<String>() {
            @Override
            public void onSuccess(ArrayList<String> session) {
            }

            @Override
            public void onError(NetworkManipulator.CodeError error) {
            }
        });
        assertTrue(until(() -> prefs().getLong("promo_time", 0) > System.currentTimeMillis() + 23 * 3600 * 1000L, 10000));
    }

    @Test
    public void theBaseSetsLikeOffersGoThroughTheStandInsWhichDecline() {
        // The Russian locale makes the VK offer appear.
        RuntimeEnvironment.setQualifiers("ru-rRU");
        open();
        // the one-day promo is used up (set after the login, which reports the server's promo), so
        // the base set offers likes on VK (Russia only) and Facebook instead, from the drawer's
        // next opening on
        assertTrue(until(() -> NetworkManipulator.getInstance().sessionId != null, 10000));
        settle(1000);
        // Marks the promo as used so the offers change.
        prefs().edit().putBoolean("promo_already", true).commit();
        // Opened, closed and reopened, since the offers appear only from the next opening.
        SlidingDrawer drawer = openBrushDrawer();
        activity.findViewById(Ids.handle).performClick();
        assertTrue(until(() -> !drawer.isOpened(), 5000));
        openBrushDrawer();
        brushRow(0).findViewById(Ids.vk_not_pay).performClick();
        // VK and Facebook each decline, so the set stays locked and the Facebook offer remains.
        answer(VkActivity.class);
        brushRow(0).findViewById(Ids.fb_not_pay).performClick();
        answer(FbActivity.class);
        assertTrue(!prefs().getBoolean("brush_effects", false));
        assertNotNull(brushRow(0).findViewById(Ids.fb_not_pay));
    }

    @Test
    public void leavingKeepsTheDrawingAndBackAsksBeforeExit() {
        open();
        stroke(60, 80, 100, 200);
        int drawn = litOnScreen(40, 60, 120, 220);
        // Full lifecycle down with saved state, which writes the default drawing files.
        controller.pause().saveInstanceState(new Bundle()).stop().destroy();
        assertTrue(new File(Meta.defaultDir, "default.json").exists());
        assertTrue(new File(Meta.defaultDir, "default.png").exists());

        // open() builds a new activity, since the old one was destroyed.
        open();
        int restored = litOnScreen(40, 60, 120, 220);
        // Same 20% tolerance as the recreate test.
        assertTrue(drawn + " drawn, " + restored + " after", Math.abs(restored - drawn) <= drawn / 5);
        // The kept stroke is one ADD.
        assertEquals(1, Collections.frequency(recordTypes(), Record.RecordType.ADD));
        // the kept track goes on: a replay draws the kept stroke and the new one
        stroke(200, 250, 260, 400);
        item("menu_element_icon_ok").performClick();
        waitForPostPlayIcons();
        int[] replay = replayed();
        assertTrue(replay[0] > 10 && replay[1] > 10);
        activity.findViewById(Ids.image_another).performClick();
        assertTrue(until(() -> item("choose_color") != null && item("choose_color").isShown(), 5000));
        stroke(250, 60, 300, 120);

        // with fast exit on, back over unsaved changes asks first
        prefs().edit().putInt("fast_exit", 2).commit();
        activity.onBackPressed();
        settle(300);
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ask.isShowing());
        ask.getContentView().findViewById(Ids.btnNo).performClick();
        settle(200);
        // No keeps the activity open and hides the popup.
        assertTrue(!ask.isShowing() && !activity.isFinishing());
        activity.onBackPressed();
        settle(300);
        // Yes on the new popup ends the activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(Ids.btnYes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreBrushesStepsThroughTheStrokeCounts() {
        open();
        // Multibrush marked as used so taps change the stroke count directly.
        activity.prefs.edit().putBoolean("multibrush_used", true).commit();
        MultiBrushControllerSingleton.getInstance().loadPreferences();
        stroke(60, 80, 100, 200);
        item("menu_element_icon_ok").performClick();
        assertTrue(until(() -> item("more_brushes") != null && item("more_brushes").isShown(), 5000));
        List<Integer> counts = new ArrayList<>();
        // Five taps, reading the count after each.
        for (int i = 0; i < 5; i++) {
            item("more_brushes").performClick();
            settle(100);
            counts.add(screen.silks.controller.speed);
        }
        // The counts step through 5, 7, 10, then back to 1 and 3.
        assertEquals(Arrays.asList(5, 7, 10, 1, 3), counts);
    }
}
