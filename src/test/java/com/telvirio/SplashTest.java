/*
 * Robolectric tests of the live-wallpaper app's splash. Each test builds SilkFreeActivity after
 * Harness.network(), then checks the loading text, the drawing panel, the splash fragment's dialog
 * or the fragment in the content frame. The second test pauses the main looper's clock and the
 * AsyncTask executor before building the activity, so the activity's frames and loads start under
 * that control.
 */
package com.telvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.TextView;

import com.dalbefen.Ids;
import com.dalbefen.fragments.wallpapers.LiveWallpaperForAppFragment;
import com.ralvano.Harness;
import com.ralvano.SurfaceHost;
import com.ralvano.freeversion.SilkFreeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The live-wallpaper app's start: the splash (SilkFreeActivity in wallpaper mode). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTest {
    /** Launch: a bundled track plays, the loading text turns into a prompt, a tap opens the picker. */
    @Test
    public void splashPlaysATrackAndATapOpensThePicker() {
        Harness.network();
        SilkFreeActivity activity = Robolectric.buildActivity(SilkFreeActivity.class).setup().get();
        TextView text = (TextView) activity.findViewById(Ids.loading_text);
        SurfaceView panel = (SurfaceView) activity.findViewById(Ids.draw_panel);
        // The wait passes once more than 500 sampled pixels (every other row and column) differ
        // from the top-left pixel. A null frame counts 0, so this wait also covers the time before
        // the first frame is posted.
        assertTrue(Harness.untilTimed(() -> WallpaperHost.silk(SurfaceHost.frameOf(panel)) > 500, 10000));
        assertTrue(Harness.untilTimed(() -> text.getText().toString().equals("Tap the screen to continue"), 3000));

        // The tap can only open the picker once the prompt is showing, which is why the previous
        // wait comes first.
        activity.findViewById(Ids.main_layout).performClick();
        assertTrue(Harness.untilTimed(
                () -> activity.fragmentManager.findFragmentById(Ids.content_frame) instanceof LiveWallpaperForAppFragment, 3000));
    }

    /** While the track loads, the dots of the loading text run; cancelling the loading ends the app. */
    @Test
    public void whileLoadingTheDotsRunAndCancellingEndsTheApp() {
        // The host's clock moves only as the test says, and the track load waits.
        ShadowChoreographer.setPaused(true);
        // AsyncTask work goes to this executor, which runs nothing until told to. The track
        // therefore never finishes loading, and the loading text and dialog stay on screen.
        PausedExecutorService loads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loads);
        Harness.network();
        SilkFreeActivity activity = Robolectric.buildActivity(SilkFreeActivity.class).setup().get();
        TextView text = (TextView) activity.findViewById(Ids.loading_text);
        assertEquals("Loading.", text.getText().toString());
        // Moving the paused main looper on by 600 ms steps the dot animation once, from one dot to
        // two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Loading..", text.getText().toString());

        Dialog loading = activity.splashFragment.dialog;
        assertTrue(loading.isShowing());
        // Back on the dialog cancels it. The looper is then idled 100 ms so that whatever the
        // cancel posts runs before the finishing check.
        loading.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
        // The load still queued on the paused executor is dropped, so it cannot run after this
        // test.
        loads.shutdownNow();
    }

    /**
     * Once loading has ended, back on the splash ends the app.
     */
    @Test
    public void backOnTheSplashEndsTheApp() {
        Harness.network();
        SilkFreeActivity activity = Robolectric.buildActivity(SilkFreeActivity.class).setup().get();
        // Back is pressed only after the loading dialog has gone, so it reaches the activity
        // rather than the dialog.
        assertTrue(Harness.untilTimed(() -> !activity.splashFragment.dialog.isShowing(), 10000));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
