package com.telvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;

import com.ralvano.Harness;
import com.ralvano.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The live wallpaper (DalbeFen's SilkEngine), run as the system runs it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperHost.class)
public class LiveWallpaperTest {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    SilkEngine engine;
    WallpaperHost.Screen screen;

    /** What the system does: creates the service and its engine, gives it a surface and shows it. */
    void start(int width, int height) {
        DalbeFen service = Robolectric.setupService(DalbeFen.class);
        engine = (SilkEngine) service.onCreateEngine();
        screen = new WallpaperHost.Screen(width, height);
        engine.onCreate(screen);
        engine.onSurfaceCreated(screen);
        engine.onSurfaceChanged(screen, PixelFormat.RGBA_8888, width, height);
        engine.onVisibilityChanged(true);
    }

    /** Whether a frame shows silk over the given background. */
    boolean playsOver(int background) {
        int colour = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), background).getPixel(0, 0);
        return screen.frame != null && screen.frame.getPixel(0, 0) == colour && WallpaperHost.silk(screen.frame) > 300;
    }

    @After
    public void systemDefaults() {
        WallpaperHost.preview = false;
        DalbeFen.isPortrait = true;
    }

    /** Live wallpaper: the chosen tracks play one after another, each over its own background. */
    @Test
    public void theChosenTracksPlayInTurnOverTheirBackgrounds() {
        prefs.edit().putString("track_path", "asset_animal_78070,asset_animal_1446,").commit();
        start(320, 480);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        assertTrue(Harness.untilTimed(() -> playsOver(R.drawable.bg12), 10000));
        assertTrue(Harness.untilTimed(() -> playsOver(R.drawable.bg7), 10000));
        assertTrue(Harness.untilTimed(() -> playsOver(R.drawable.bg12), 10000));
    }

    @Test
    public void aNewTrackListIsPlayedAtOnce() {
        start(320, 480);
        assertTrue(Harness.untilTimed(() -> playsOver(R.drawable.bg12), 10000));
        prefs.edit().putString("track_path", "asset_animal_2263,").commit();
        assertTrue(Harness.untilTimed(() -> playsOver(R.drawable.bg10), 10000));
    }

    @Test
    public void hiddenItDrawsNothingAndShownItGoesOn() {
        start(320, 480);
        assertTrue(Harness.untilTimed(() -> screen.frames > 5, 5000));
        engine.onVisibilityChanged(false);
        Harness.play(100);
        int frames = screen.frames;
        Harness.play(500);
        assertEquals(frames, screen.frames);
        engine.onVisibilityChanged(true);
        assertTrue(Harness.untilTimed(() -> screen.frames > frames + 5, 5000));
    }

    /** A track that fails to load is left out without giving the next one the wrong background. */
    @Test
    public void aTrackThatFailsToLoadShiftsNoBackground() {
        prefs.edit().putString("track_path", "asset_animal_404,asset_animal_1446,").commit();
        start(320, 480);
        assertTrue(Harness.untilTimed(() -> playsOver(R.drawable.bg7), 10000));
    }

    /** The chooser's preview loads once it knows its surface, here a landscape one. */
    @Test
    public void thePreviewPlaysOnceItsSurfaceIsKnown() {
        WallpaperHost.preview = true;
        start(480, 320);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(Harness.untilTimed(() -> playsOver(R.drawable.bg12), 10000));
        assertFalse(DalbeFen.isPortrait);
    }
}
