/*
 * Live wallpaper engine that plays a playlist of recorded tracks. The constructor sizes the scene
 * to the display and reads the speed preference. onCreate, or a surface change in a live-wallpaper
 * preview, starts a TrackLoader thread that fills tracks and loadedPaths, while showCurrentTrack
 * polls until the entry it needs has arrived. drawFrame draws one frame and, while the wallpaper
 * is visible, reposts itself through the handler at about 50 frames per second. A change to
 * track_path reloads the playlist from its start; a change to multibrush_number only sets the
 * playback speed. SetupRunnable, as the controller callback, shows the next track, fades and
 * redraws.
 */
package com.telvirio;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.background.BackgroundManager;
import com.dalbefen.fragments.wallpapers.LiveWallpaperForAppFragment;
import com.dalbefen.history.RecordHistory;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.Meta;
import com.dalbefen.silkelements.SilkCanvasController;

import java.util.ArrayList;

class SilkEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Enclosing wallpaper service, used for system services, strings and the application context.
     */
    final DalbeFen wallpaper;
    SharedPreferences prefs;
    /**
     * The loader thread writes this flag and showCurrentTrack polls it; volatile makes the
     * loader's final false visible to the polling thread.
     */
    volatile boolean loading;
    /**
     * Latest loader thread; loadTracks joins it before clearing the lists and starting the next
     * one.
     */
    private Thread loader;
    /**
     * Created with the no-argument constructor, so it posts frames to the looper of the thread
     * that built the engine.
     */
    private final Handler handler;
    private final Runnable drawRunnable;
    /**
     * Index of the next track to show; showCurrentTrack advances it after each show and wraps it
     * to 0 past the end.
     */
    private int trackIndex;
    private BackgroundManager backgrounds;
    /**
     * Loaded recordings, appended by the loader thread in playlist order; each entry has the same
     * index as its path in loadedPaths.
     */
    ArrayList<RecordHistory> tracks;
    /**
     * Paths of the tracks that loaded: an asset name with its prefix stripped, or a file path
     * under the tracks directory.
     */
    ArrayList<String> loadedPaths;
    /**
     * Entries of the comma-separated track_path preference; the loader removes file entries that
     * load from neither directory.
     */
    ArrayList<String> trackPaths;
    /**
     * Tracks that were loaded before the track list was changed for the first time
     */
    private ArrayList<String> previousPaths;
    /**
     * Replays the current track; its renderer draws every frame and its controller invokes the
     * SetupRunnable callback.
     */
    SilkCanvasController scene;
    /**
     * Stays true until the first track_path change, which copies loadedPaths into previousPaths.
     */
    boolean firstChange;
    /**
     * Time just after the previous frame was drawn; drawFrame measures the next delay from it.
     */
    private long lastFrameTime;
    private int surfaceHeight;
    private int surfaceWidth;
    /**
     * Mirrors the last visibility callback; drawFrame reposts itself only while this is true.
     */
    private boolean visible;

    SilkEngine(DalbeFen wallpaper, Context context) {
        // Engine is an inner class of WallpaperService, so the qualified super call binds this
        // engine to the given service instance.
        wallpaper.super();
        this.handler = new Handler();
        this.drawRunnable = new DrawRunnable(this);
        this.trackIndex = 0;
        this.loading = false;
        this.firstChange = true;
        this.lastFrameTime = System.currentTimeMillis();
        this.backgrounds = new BackgroundManager();
        this.tracks = new ArrayList<RecordHistory>();
        this.loadedPaths = new ArrayList<String>();
        this.previousPaths = new ArrayList<String>();
        this.scene = new EngineScene(this);
        this.wallpaper = wallpaper;

        // The scene starts at the full display size; onSurfaceChanged resizes it to the real
        // surface later.
        final Display defaultDisplay = ((WindowManager) wallpaper.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        surfaceWidth = defaultDisplay.getWidth();
        surfaceHeight = defaultDisplay.getHeight();
        scene.initialize(surfaceWidth, surfaceHeight, context, null);
        scene.renderer.getLayerManager().setSupported(false);

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.registerOnSharedPreferenceChangeListener(this);
        // Speed defaults to 3 when the preference is unset, the same default
        // onSharedPreferenceChanged uses.
        scene.controller.setSpeed(prefs.getInt("multibrush_number", 3));

        // Titles and resource ids must be loaded before showCurrentTrack looks up
        // backgrounds.titles.
        backgrounds.setContext(wallpaper.getApplicationContext());
        backgrounds.populateTitles();
        backgrounds.populateResourceIds();
        backgrounds.setElements(scene);
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        this.setTouchEventsEnabled(false);
        // Each time the controller calls back, SetupRunnable shows the next track in the playlist.
        scene.controller.setCallback(new SetupRunnable(this));

        // The success toast appears only for the real wallpaper, not for a preview.
        if (!isPreview()) {
            Toast.makeText(wallpaper, wallpaper.getString(StringResources.set_wallpaper_success), Toast.LENGTH_LONG).show();
        }

        // In a live-wallpaper build a preview defers loading to onSurfaceChanged, which knows the
        // orientation that TrackLoader uses to pick asset variants.
        if (!Meta.isLiveWallpaperBuild || !isPreview()) {
            loadTracks();
        }

        // If no loader was started, tracks is empty and loading is false, so this call returns
        // without showing anything.
        showCurrentTrack();
    }

    /**
     * A previous loader is waited for, then both lists are cleared and loading is set before the
     * thread starts. The new loader then appends from index 0 alone, and showCurrentTrack waits for
     * it instead of returning at once.
     */
    private synchronized void loadTracks() {
        if (loader != null) {
            try {
                loader.join();
            } catch (InterruptedException ex) {
                Log.i("Exception", ex.toString(), ex);
            }
        }
        loadedPaths.clear();
        loading = true;
        tracks.clear();
        loader = new Thread(new TrackLoader(this));
        loader.start();
    }

    /**
     * Writes the build's default one-track playlist to track_path and returns it: an asset entry
     * in the live-wallpaper build, a file name otherwise.
     */
    final String resetTrackPath() {
        final String trackPath = Meta.isLiveWallpaperBuild ? "asset_animal_78070" : "1033.silk";
        // commit writes synchronously, so the value is stored before the loader goes on to split
        // it.
        prefs.edit().putString("track_path", trackPath).commit();
        return trackPath;
    }

    @Override
    public void onDestroy() {
        // Restores loadedPaths to the copy taken at the first track_path change; that copy stays
        // empty if no change happened.
        loadedPaths = new ArrayList<String>(previousPaths);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
        // Removing the pending frame ends the self-reposting draw loop.
        handler.removeCallbacks(drawRunnable);
    }
    @Override
    public synchronized void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        if (visible) {
            // Becoming visible reapplies the backgrounds and starts the frame loop, which keeps
            // running as long as visible stays true.
            backgrounds.setElements(scene);
            drawFrame();
        } else {
            // Hiding drops the queued frame; visible is already false, so no frame reposts.
            handler.removeCallbacks(drawRunnable);
        }
    }
    @Override
    public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        super.onSurfaceChanged(surfaceHolder, format, width, height);
        surfaceWidth = width;
        surfaceHeight = height;
        // The rotation argument is 0 here, and the last argument tells the scene whether the
        // surface is taller than wide.
        scene.resize(surfaceWidth, surfaceHeight, 0, height > width);
        // In a live-wallpaper preview the playlist reloads when orientation flips or nothing has
        // loaded yet. For example, a 1080x1920 surface sets isPortrait to true before loadTracks,
        // so the new loader sees the new value.
        if (Meta.isLiveWallpaperBuild && isPreview() && (DalbeFen.isPortrait != height > width || tracks.size() == 0)) {
            DalbeFen.isPortrait = height > width;
            loadTracks();
            // After a reload, this waits for the first new track to load before the scene is
            // redrawn below.
            showCurrentTrack();
        }
        updateScene();
        // Rendering resumes after every surface change, whether or not the tracks were reloaded.
        scene.renderer.setRunning(true);
    }
    @Override
    public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        super.onSurfaceCreated(surfaceHolder);
    }
    @Override
    public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        super.onSurfaceDestroyed(surfaceHolder);
        // Cleared before the callbacks are removed, so a drawFrame already running does not post
        // another frame onto a gone surface.
        visible = false;
        handler.removeCallbacks(this.drawRunnable);
    }
    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        // Each scroll draws an extra frame at once; drawFrame then replaces the queued frame with
        // a new one, so only one loop runs.
        drawFrame();
    }

    /**
     * Draws one frame if a canvas is available, then, while visible, schedules the next frame so
     * that frames come about 20 ms apart.
     */
    final void drawFrame() {
        final SurfaceHolder holder = getSurfaceHolder();
        Canvas canvas = null;
        try {
            // lockCanvas returns null when the surface is not ready, and the frame is then skipped
            // but the loop continues.
            canvas = holder.lockCanvas();
            if (canvas != null) {
                scene.renderer.draw(canvas);
                holder.unlockCanvasAndPost(canvas);
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // Removing the pending frame first keeps extra calls from scroll or visibility from
        // queueing a second loop.
        handler.removeCallbacks(drawRunnable);
        if (visible) {
            long currentTime = System.currentTimeMillis();
            // The budget is 1000 / 50 = 20 ms. If 7 ms have passed since the last frame, the next
            // one comes in 13 ms; if 25 ms have passed, delta is -5 and it is posted with no
            // delay.
            long delta = (1000 / 50) - (currentTime - lastFrameTime);
            handler.postDelayed(drawRunnable, delta <= 0 ? 0 : delta);
            lastFrameTime = currentTime;
        }
    }
    /**
     * Clears the renderer's strokes and current layer, then calls redo on the scene; it is used
     * after a track switch, a resize or a playlist reload.
     */
    final void updateScene() {
        scene.renderer.clearStrokes();
        scene.renderer.clearCurrentLayer();
        scene.redo();
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        if ("track_path".equals(key)) {
            if (firstChange) {
                // Only the first change copies loadedPaths, so previousPaths keeps the playlist
                // from before any change, for onDestroy to restore.
                previousPaths = new ArrayList<String>(loadedPaths);
                firstChange = false;
            }
            // The new playlist plays from its first track; loadTracks clears the old lists before
            // the new loader refills them.
            trackIndex = 0;
            loadTracks();
            // This blocks the listener's thread in 50 ms sleeps until the first new track loads or
            // the loader finishes.
            showCurrentTrack();
            scene.renderer.setRunning(true);
            updateScene();
        } else if ("multibrush_number".equals(key)) {
            // Only the playback speed changes; the current track keeps playing.
            scene.controller.setSpeed(prefs.getInt("multibrush_number", 3));
        }
    }

    /**
     * Shows tracks[trackIndex] and advances the index. It waits while the loader is still running
     * and the entry is not there yet, and it returns without showing anything if loading ended
     * first.
     */
    final void showCurrentTrack() {
        // Wraps around: with 3 tracks loaded and trackIndex 3, the index goes back to 0.
        if (trackIndex >= tracks.size()) {
            trackIndex = 0;
        }
        // wait until the loader thread has provided the current track
        while (tracks.size() - 1 < trackIndex) {
            // If the loader has finished without reaching this index, for example because every
            // track failed, the method returns and the index does not advance.
            if (!loading) {
                return;
            }
            try {
                Thread.sleep(50L);
            } catch (InterruptedException ex) {
                Log.i("Exception", ex.toString(), ex);
            }
        }
        try {
            // loadedPaths has the same order as tracks, so this is the path of the track about to
            // play.
            final String loadedPath = loadedPaths.get(trackIndex);
            final Integer foundIndex = LiveWallpaperForAppFragment.trackCounts.get(loadedPath);
            // File entries take the background named in the track's info; other entries take a
            // numbered background from trackCounts.
            if (loadedPath == null || loadedPath.contains(".silk")) {
                // The track name is the file name without its extension: ".../1033.silk" gives
                // "1033".
                final String trackName = loadedPath.substring(loadedPath.lastIndexOf('/') + 1, loadedPath.lastIndexOf('.'));
                String s = InfoAboutTracks.getInstance().getTrackByName(trackName).background;
                // Names without "bg" get it as a prefix, so "4" becomes "bg4".
                if (s != null && !s.contains("bg")) {
                    s = "bg" + s;
                }
                // An unknown or missing background name clears the drawable instead of applying a
                // texture.
                if (s != null && backgrounds.titles.get(s) != null) {
                    backgrounds.applyTextureRotated(s, wallpaper.getApplicationContext().getResources().getConfiguration().orientation);
                } else {
                    backgrounds.clearDrawable();
                }
            } else if (foundIndex == 0) {
                backgrounds.clearDrawable();
            } else {
                // For example, a foundIndex of 7 selects texture "bg7", rotated to the current
                // configuration orientation.
                final String key = "bg" + foundIndex;
                backgrounds.applyTextureRotated(key, wallpaper.getApplicationContext().getResources().getConfiguration().orientation);
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
        // The track starts playing and trackIndex moves on, so the next controller callback plays
        // the following entry.
        scene.applyProject(tracks.get(trackIndex));
        scene.controller.playing = true;
        ++trackIndex;
    }
}
