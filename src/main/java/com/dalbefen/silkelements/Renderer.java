package com.dalbefen.silkelements;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;

import com.dalbefen.BrushStrokeTracker;
import com.dalbefen.RecordManipulator.Record.RecordType;
import com.dalbefen.SilkMode;
import com.dalbefen.brushes.Brush;
import com.dalbefen.brushes.BrightnessBrush;
import com.dalbefen.brushes.CompanionBrush;
import com.dalbefen.brushes.DarknessBrush;
import com.dalbefen.brushes.FireDoubleBrush;
import com.dalbefen.brushes.FireDoublePerlinBrush;
import com.dalbefen.brushes.FireHeadBrush;
import com.dalbefen.brushes.FireTailBrush;
import com.dalbefen.brushes.IceDoubleBrush;
import com.dalbefen.brushes.IceDoublePerlinBrush;
import com.dalbefen.brushes.IceHeadBrush;
import com.dalbefen.brushes.IcePerlinHeadBrush;
import com.dalbefen.brushes.NeonDoubleBrush;
import com.dalbefen.brushes.NeonDoublePerlinBrush;
import com.dalbefen.brushes.NeonHueBrush;
import com.dalbefen.brushes.NeonPerlinBrush;
import com.dalbefen.brushes.NoneBrush;
import com.dalbefen.brushes.RainbowBrush;
import com.dalbefen.history.SilkPlaybackController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Draws brush strokes, playback frames and screen fades onto the active bitmap and the screen
 * canvas. Code that touches the stroke maps locks on this instance.
 */
public class Renderer {
    public SilkCanvasController host; // Owner of this renderer

    public boolean drawing;

    // A particle system used to draw brush particles
    protected SprayEmitter effectRenderer;

    /** Snapshot history of the drawing */
    private BitmapHistory layerManager;
    public SilkPlaybackController session;

    private Brush brush;

    /**
     * This is static, so stroke ids keep rising across every Renderer in the process and are never
     * reused.
     */
    private static int nextId = 0;

    // All strokes being rendered are stored here
    protected int pendingCount = 0;
    /**
     * strokes holds strokes from live input. symmetryStrokes holds strokes created during
     * playback. getStrokeMap chooses between them.
     */
    protected Map<Integer, BrushStroke> strokes = new HashMap<>();
    protected Map<Integer, BrushStroke> symmetryStrokes = new HashMap<>();

    public Context context;
    public SilkMode mode;
    protected String fileName;

    private boolean dark;

    // Keeps references to the bitmap used for drawing
    public BitmapManager cacheLayer;
    public BitmapManager drawLayer;
    public BitmapManager eraseLayer;
    public BitmapManager backupLayer;

    public BitmapDrawable background;

    public Bitmap drawBitmap;
    public Bitmap eraseBitmap;

    public Painter canvasSurface;
    public Painter overlaySurface;

    /**
     * Both matrices are static and shared by all renderers. drawFrame overwrites drawMatrix from
     * transform before each use.
     */
    public static Matrix drawMatrix = new Matrix();
    public static Matrix spareMatrix = new Matrix();

    private Handler handler;
    public Runnable drawCallback;

    // Hold information about the canvas
    public SilkState state;

    // Available brushes
    public ArrayList<Brush> brushes = new ArrayList<>(Arrays.asList(
            new NoneBrush(), new BrightnessBrush(), new DarknessBrush(),
            new CompanionBrush(), new RainbowBrush(), new FireHeadBrush(),
            new FireTailBrush(), new FireDoublePerlinBrush(), new FireDoubleBrush(),
            new IceHeadBrush(), new IcePerlinHeadBrush(), new IceDoublePerlinBrush(),
            new IceDoubleBrush(), new NeonHueBrush(), new NeonPerlinBrush(),
            new NeonDoubleBrush(), new NeonDoublePerlinBrush()
    ));

    private boolean pendingReset; // Does this renderer need to reset?

    private Runnable fadeCallback;
    private boolean fading;
    private float fadeProgress = 0;
    Bitmap fadeBitmap;

    /**
     * Each on-screen fade frame adds 0.1, so a fade lasts 10 frames.
     */
    private final float stepSize = 0.1f;

    public Matrix transform = new Matrix();

    public boolean autoStop = false;
    public boolean running = true; // Is this renderer active?

    long startTime = System.currentTimeMillis();

    public int lastFps = 0;
    public int frameCounter = 0;
    public long fpsWindowStart = 0;

    /**
     * This is how many off-screen frames each fast-playback draw call renders. draw() tunes it,
     * and it goes back to 1 when playback ends.
     */
    public int layerCount = 1;
    private long frameBudget = 50L; // in millis

    private boolean hideOverlay = false;

    public Renderer.SPenPressureMode pressureMode = Renderer.SPenPressureMode.DEFAULT;
    public Renderer.SPenPressureMode lastPressureMode = Renderer.SPenPressureMode.DEFAULT;

    /** Whether the last pressure value was a fixed pressure input */
    public boolean fixedPressure = true;

    /**
     * Last pressure value that was set.
     */
    public Float pressure;

    /**
     * host.handler must already be set, because all four layers take it here.
     */
    public Renderer(SilkCanvasController host) {
        this.host = host;
        handler = host.handler;

        cacheLayer = new BitmapManager(handler);
        backupLayer = new BitmapManager(handler);
        drawLayer = new BitmapManager(handler);
        eraseLayer = new BitmapManager(handler);
    }

    // Recreate the draw and erase layers
    public void resetLayers() {
        // Only the draw and erase layers are replaced. The cache and backup layers, which created
        // drawBitmap and eraseBitmap, are kept.
        drawLayer = new BitmapManager(handler);
        eraseLayer = new BitmapManager(handler);
    }

    /**
     * Call this before initSurfaces, createBitmaps or anything else that reads state.
     */
    public void initState() {
        state = host.getState();
        layerManager = new BitmapHistory(this, handler);
    }

    public SilkState getState() {
        return state;
    }

    public void initSurfaces() {
        canvasSurface = new Painter(state.getHeight(), state.getWidth(), state.scale);
        // The overlay uses scale 1 because drawFrame binds it straight to the screen canvas.
        overlaySurface = new Painter(state.getHeight(), state.getWidth(), 1.0f);
        effectRenderer = new SprayEmitter(this);
    }

    public int getStrokeCount() {
        return layerManager.size2();
    }
    public BitmapHistory getLayerManager() {
        return layerManager;
    }

    public void setSession(SilkPlaybackController session) {
        this.session = session;
    }

    /** Get the correct map in which to store new strokes */
    public Map<Integer, BrushStroke> getStrokeMap() {
        // Reads and writes both come through here. If playing flips mid-stroke, getStroke looks in
        // the other map.
        return session.playing ? symmetryStrokes : strokes;
    }

    /** Get the stroke with the given id */
    public BrushStroke getStroke(int id) {
        return getStrokeMap().get(id);
    }

    // Called by host to end a stroke
    public void endStroke() {
        // Records are written only while no playback is running. Only the rainbow brush stores its
        // hue, so playback can reproduce it. spawn() runs in every case.
        if (session.finished) {
            brush.setup();
            // Special case: rainbow brush
            if (brush.getKey().equals("rainbow")) {
                session.recordAction(RecordType.ADD, brush.getHue());
            } else {
                session.recordAction(RecordType.ADD, (Float) null);
            }
            requestRedraw();
        }

        brush.spawn();
    }

    // Marks the host's drawing as changed (not saved yet)
    public void requestRedraw() { host.drawTracks.available = true; }

    /**
     * Math.random() * 1000001.0 gives a master noise in [0, 1000001).
     */
    public int addStroke() {
        return createStroke(nextId++,
                state.getColor2(),
                fileName,
                canvasSurface.width,
                canvasSurface.height,
                Math.random()*1000001.0);
    }

    /**
     * This is synchronized because drawFrame iterates the same map under this lock.
     */
    public synchronized int createStroke(int id, int color, String fileName,
                                         double width, double height, double masterNoise) {
        BrushStroke bs = new BrushStroke(this.canvasSurface, width, height, masterNoise, this);
        // setColor sets dark when brightness is below 0.05, e.g. a value of 0.04. Only strokes
        // created after that pick it up.
        bs.dark = dark; // Special case for near-black colors
        bs.setColor(color);
        getStrokeMap().put(id, bs);
        return id;
    }

    // Called by host after creating a stroke
    public void addPoint(double x, double y, double pressure, double alpha) {
        // Time since start, in tenths of a second
        double elapsed = (System.currentTimeMillis() - startTime) / 100.0;

        // startTime is set once at construction, so elapsed keeps growing for the renderer's
        // lifetime, e.g. 2500 ms gives 25.0.
        drawing = true;

        // Track points for recording
        if (session.finished) {
            // Pressure is recorded only when it is real and a non-default mode is set. Otherwise
            // null is recorded, and playback applies no override.
            session.recordAction(RecordType.ADD_POINT,
                    x, y, pressure, alpha,
                    // Only record strokeFrame if the brush is additive
                    brush.isAdditive() ? elapsed : null,
                    fixedPressure || pressureMode == Renderer.SPenPressureMode.DEFAULT ? null : this.pressure);
        }
        // Live input and playback both go through this point, after any recording.
        applyBrushPoint(elapsed, x, y, pressure, alpha);
    }

    /** Adds a new point to all existing strokes. */
    public void applyBrushPoint(double timeInMillis, double x, double y, double z, double alpha) {
        // Pressure algorithm (affects current brush strokes)
        applyPressure();
        // Pressure changes are applied to existing strokes before the brush adds the new point.
        if (brush != null) {
            brush.updateAll(timeInMillis, x, y, z, alpha);
        }
    }

    public void applyPressure() {
        applyPressureMode(pressureMode, fixedPressure, pressure);
    }

    /**
     * Both maps and both brush id lists are cleared together, so no id is left pointing at a
     * dropped stroke. brush must be set.
     */
    public synchronized void clearStrokes() {
        effectRenderer.clear();
        strokes.clear();
        symmetryStrokes.clear();
        brush.elementIds.clear();
        brush.activeElementIds.clear();
    }

    public void finishStrokes() {
        // indicate to brush strokes that the stream is finished, then cleanup
        ArrayList<Integer> elementIds = session.playing ? brush.activeElementIds : brush.elementIds;
        if(elementIds!=null) {
            for (int i : elementIds) {
                // Strokes that are already fading are skipped, so a second call writes no
                // duplicate COMPLETE.
                if (getStroke(i) != null && !getStroke(i).fadeOut) {
                    if (!session.playing && session.finished) {
                        // One COMPLETE record is written for each stroke that starts fading, and
                        // only while recording live input.
                        session.recordAction(RecordType.COMPLETE);
                    }
                    try {
                        getStroke(i).startFade();
                    } catch(NullPointerException n) {
                        n.printStackTrace();
                    }
                }
            }
        }
        drawing = false;
    }

    public void setRunning(boolean value) { running = value; }
    public void requestReset() { pendingReset = true; }

    // Returns the layer that the user is currently in
    public BitmapManager getActiveLayer() {
        return mode == SilkMode.DRAW ? drawLayer : eraseLayer;
    }

    /**
     * Called by host to render to draw. During fast playback, extra frames are rendered
     * while they fit within frameBudget; otherwise their number is decreased.
     */
    public void draw(Canvas canvas) {
        // Fast playback renders layerCount frames with a null canvas, then one frame to the
        // screen. For example, layerCount 3 gives three off-screen frames and one on-screen frame.
        if(running && session.playing && session.speed>1 && !fading) {
            long startTime = System.currentTimeMillis();
            for(int i=layerCount;i>=0;i--) {
                drawFrame(i==0 ? canvas : null);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            // If the batch took under 50 ms, one more frame is rendered next time. Otherwise one
            // fewer, but never fewer than 1.
            if(elapsed < frameBudget) {
                layerCount++;
            } else if(layerCount>1) {
                layerCount--;
            }
            return;
        }
        drawFrame(canvas);
    }

    /**
     * lastFps holds the frame count of the last completed window of at least 1000 ms.
     */
    private void updateFps() {
        if(fpsWindowStart==0) {
            fpsWindowStart = System.currentTimeMillis();
            frameCounter++;
        } else if(fpsWindowStart+1000<=System.currentTimeMillis()) {
            fpsWindowStart=0;
            lastFps = frameCounter;
            frameCounter=1;
        } else {
            frameCounter++;
        }
    }

    public void setHideOverlay(boolean hideOverlay) {
        this.hideOverlay = hideOverlay;
    }

    public void drawFrame(Canvas canvas) {
        updateFps();
        // This runs on every playback frame, including off-screen frames and frames while
        // inactive.
        if(drawCallback!=null && session.playing) {
            drawCallback.run();
        }

        // Sleeping 50 ms per call throttles the loop while the renderer is inactive.
        if (!running) { // Don't render while inactive
            if (canvas != null)
                canvas.drawColor(Color.BLACK);

            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Log.i("Exception", e.toString(), e);
            }

            return;
        }

        // While fading, strokes and playback do not advance. Off-screen calls return before
        // fadeProgress moves, so only on-screen frames count.
        if (fading) {
            if (canvas == null)
                return;
            if(fadeBitmap==null) {
                // With no background, each frame layers 102/255 (about 40%) black on top, so the
                // screen darkens step by step.
                canvas.drawARGB(102, 0, 0, 0);
            } else {
                TrailPaint alphaPaint = new TrailPaint(this);
                canvas.drawBitmap(fadeBitmap, 0, 0, alphaPaint);
            }

            fadeProgress += stepSize;

            if (fadeProgress >= 1.0f) {
                fading = false;
                // The copy is recycled before the callback runs, so the callback cannot use
                // fadeBitmap.
                if(fadeBitmap!=null) {
                    fadeBitmap.recycle();
                    fadeBitmap = null;
                }
                if (fadeCallback != null) {
                    fadeCallback.run();
                }
            }
            return;
        }

        // Handle a pending reset
        if(pendingReset) {
            // requestReset only sets a flag, so the restore runs here on the render thread,
            // between frames. The tracks are reset first, so the restore marks the new ones
            // changed.
            host.resetTracks();
            layerManager.restoreSnapshot();
            if (session.recordedHistory.isEmpty()) {
                session.stop();
            }
            pendingReset = false;
        }

        // Update strokes in this scope
        synchronized(this) {
            // This is locked together with createStroke and clearStrokes, so the map cannot change
            // while it is iterated. Null entries are skipped and stay in the map.
            Iterator<Map.Entry<Integer, BrushStroke>> it = getStrokeMap().entrySet().iterator();
            while (it.hasNext()) {
                BrushStroke s = it.next().getValue();
                if(s!=null) {
                    if (s.active) {
                        effectRenderer.spawnParticles(s);
                        for (int i = 0; i < 5; i++) {
                            // Each active stroke advances five update steps per frame.
                            s.update(canvasSurface);
                        }
                        s.nextSequence();
                        continue;
                    }
                    // Remove inactive strokes
                    it.remove();
                }
            }
        }

        // Update bitmaps
        drawMatrix.set(transform);
        // After resetTransform, transform is scale(1/scale), so drawMatrix becomes identity. At
        // scale 2 the active bitmap is drawn at 0.5 to fit the screen.
        drawMatrix.preScale(state.scale, state.scale);

        Bitmap drawmap = getActiveBitmap();

        // Draw bitmap to canvas in thread
        if(canvas != null && drawmap != null && !drawmap.isRecycled()) {
            BitmapManager layer = getActiveLayer();
            // Read once: the UI thread may clear the background while this frame draws.
            BitmapDrawable background = this.background;
            if (background != null) {
                canvas.save();
                canvas.setMatrix(drawMatrix);
                background.draw(canvas);
                canvas.restore();
            } else {
                if (layer.bitmap != null)
                    canvas.drawBitmap(layer.bitmap, drawMatrix, null);
                else
                    canvas.drawColor(Color.BLACK); // Set default background color
            }

            // Draw the active bitmap on top
            if (!hideOverlay) {
                canvas.drawBitmap(drawmap, transform, null);
            }
        }

        // Render particle effects for all strokes
        if (canvas != null) {
            // Particles are drawn even when hideOverlay is set.
            overlaySurface.setCanvas(canvas);
            effectRenderer.update(overlaySurface);
        }

        // One record frame advances per drawFrame call, including off-screen calls. That is how
        // fast playback speeds up.
        if (session.playing) {
            // Play the next frame
            if (!session.drained) {
                session.renderActiveStrokes();
                session.incrementFrame();
            }

            // Queue up a fade when no more records are played
            if (session.drained) {
                // After draining, startFade is called on every replayed stroke on every frame.
                for (BrushStroke stroke : symmetryStrokes.values()) {
                    stroke.startFade();
                }
            }

            // When all strokes are finished fading, the replay is finished
            if (session.playbackHistory.isEmpty() ||
                    (effectRenderer.isEmpty() && symmetryStrokes.size() == 0 && session.drained)) {
                session.setPlaying(false);
                session.notifyCallback();
                // With autoStop, finished stays false, so recording does not resume.
                if (!autoStop) {
                    session.finished = true;
                }
                layerCount = 1;
            }
        } else if (session.finished) {
            session.incrementFrame();
        }
    }

    /**
     * Starts fading the screen
     * @param rC Callback to be run at the end of the fade
     */
    public void startFade(Runnable rC) {
        fading = true;
        fadeProgress = 0f;
        fadeCallback = rC;

        if (this.background != null) {
            try {
                fadeBitmap = Bitmap.createBitmap(
                        state.bitmapWidth, state.bitmapHeight, Bitmap.Config.ARGB_8888
                );
                Canvas fadeCanvas = new Canvas(fadeBitmap);
                background.draw(fadeCanvas);
            } catch(OutOfMemoryError e) {
                System.gc();
                fadeBitmap = null;
            }
        }
    }

    public void clearCurrentLayer() {clearLayer(mode);}

    /**
     * With PorterDuff CLEAR every pixel becomes transparent, whatever color is passed.
     */
    public synchronized void clearLayer(SilkMode mode) {
        Canvas dc = new Canvas(mode == SilkMode.DRAW ? drawBitmap : eraseBitmap);
        dc.drawColor(state.getColor2(), PorterDuff.Mode.CLEAR);
    }

    /**
     * Clears the current layer and the history
     */
    public void resetAll() {
        // Stops the recording session first. Then the blank layer becomes the only history
        // snapshot.
        if (session.finished) {
            session.stop();
        }

        clearCurrentLayer();

        layerManager.clearHistory();
        layerManager.saveSnapshot();
    }

    public Bitmap getActiveBitmap() {
        return mode == SilkMode.DRAW ? drawBitmap : eraseBitmap;
    }

    public Painter getPainter() {
        return canvasSurface;
    }

    public void renderSurface() {
        canvasSurface.setCanvas(new Canvas(getActiveBitmap()));
    }

    public void setMode(SilkMode mode) {
        this.mode = mode;
        // canvasSurface is rebound to the new mode's bitmap before any drawing in that mode.
        renderSurface();
        // Reset to fixed full pressure in draw mode
        if(mode == SilkMode.DRAW) {
            setPressure(true, 1f);
        }
    }

    public Brush setBrush(Brush brush) {
        Brush lastBrush = this.brush;
        this.brush = brush;
        // attach runs before init so init can use this renderer. The returned brush is null on the
        // first call.
        this.brush.attach(this);
        updateBrush();
        return lastBrush;
    }

    public void updateBrush() {brush.init();}

    public Brush getBrush() {
        return brush;
    }

    public void setDark(boolean dark) {
        this.dark = dark;
    }

    public void initDrawing() {
        // Later recording continues from a copy of the playback history.
        session.recordedHistory = session.playbackHistory.copy();

        // The object is built only for its side effects and is not kept.
        new RendererCanvas(this, drawBitmap);
        renderSurface();

        resetLayerManager();
    }

    public void resetLayerManager() {
        layerManager.clearHistory();

        layerManager.saveSnapshot();
        layerManager.scheduleRedraw();
    }

    public void loadBitmap(String fileName) {
        drawBitmap = cacheLayer.loadBitmap(fileName);
    }

    public void createBitmaps() {
        updateBackgroundBounds();
        // Create a new bitmap for the screen
        try {
            drawBitmap = cacheLayer.createBitmapSized(
                    state.getHeight(), state.getWidth(), state.scale);
            eraseBitmap = backupLayer.createBitmapSized(
                    state.getHeight(), state.getWidth(), state.scale);
        } catch(OutOfMemoryError e) {
            // On running out of memory, the scale is halved and everything is retried, e.g. 2.0,
            // then 1.0, then 0.5.
            System.gc();
            // Retry at half the scale
            state.halveScale();
            createBitmaps();
            return;
        }

        if(drawBitmap != null) {
            canvasSurface.setCanvas(new Canvas(drawBitmap)); // Wrap the canvas
        } else {
            createBitmaps(); // Try again
        }
        // Record the bitmap's actual size
        state.updateBitmapSize();
    }

    public void setActivity(Activity activity) {
        state.updateScale(activity);
    }

    public Matrix getTransform() {
        return transform;
    }

    public void resetTransform() {
        transform.reset();
        // This shrinks the scaled bitmap to screen size, e.g. scale 2 gives 0.5.
        transform.postScale(1/state.scale, 1/state.scale);
    }

    public void setBackground(int image, Context context) {
        background = new BitmapDrawable(context.getResources(),
                BitmapFactory.decodeResource(context.getResources(), image));
        // The image tiles in both directions to fill its bounds.
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        updateBackgroundBounds();
    }

    public void loadLayer(String filePath, int orientation, Context context) {
        drawLayer.loadOriented(filePath, orientation, context,
                state.getWidth(), state.getHeight());
        // Both modes now share one BitmapManager until resetLayers replaces them.
        eraseLayer = drawLayer;
    }

    private void updateBackgroundBounds() {
        // BitmapDrawables requires setBounds before use
        if (background != null)
            background.setBounds(0, 0, state.height, state.width);
    }

    /**
     * Applies the pressure mode to all active strokes. Does nothing if no pressure mode is set
     * to affect brush strokes.
     *
     * @param mode The pressure mode to set
     * @param fixedPressure Whether the pressure value is fixed or actual
     * @param pressure The value of pressure to apply
     */
    public void applyPressureMode(Renderer.SPenPressureMode mode, boolean fixedPressure, Float pressure) {
        // Make sure there's actually a pressure mode, and it does something
        ArrayList<Integer> elementIds = this.mode == SilkMode.DRAW ?
                brush.elementIds : brush.activeElementIds;
        // In draw mode pressure applies only while BrushStrokeTracker.painting is set. Other modes
        // always apply it. Draw mode uses all brush ids, other modes only the active ones.
        if (elementIds != null && mode != null && mode != Renderer.SPenPressureMode.DEFAULT &&
                (BrushStrokeTracker.painting || this.mode != SilkMode.DRAW)) {
            try {
                switch(mode) {
                    case THIN:
                        for(int i: elementIds) {
                            if (fixedPressure) {
                                getStroke(i).lifetime = 250;
                            } else {
                                // Pressure 0 gives lifetime 27 and alpha 0. Pressure 0.5 gives 138
                                // and 0.05. Pressure 1 gives 250 and 0.1, matching the fixed
                                // value. pressure must be non-null here.
                                double norm = Math.cos(pressure*Math.PI); // Between -1 and 1
                                getStroke(i).lifetime = (int)(111.11111111111111 * (1.25-norm));
                                getStroke(i).setAlpha(0.05 * (1-norm));
                            }
                        }
                        break;
                    case CHANGE_HUE:
                        for (int i: elementIds) {
                            int color;

                            if (fixedPressure) {
                                color = state.getColor2();
                            } else {
                                // Make a fresh copy of hsv array
                                float[] hsv = getStroke(i).getHsv().clone();
                                // Pressure 0.5 keeps the hue, 0 shifts it by -180 and 1 by +180.
                                // For example, hue 200 at pressure 0.75 becomes 290.
                                hsv[0] += (pressure - 0.5f)*360;
                                hsv[0] = ((hsv[0] % 360f) + 360f) % 360f;
                                color = Color.HSVToColor(hsv);
                            }

                            getStroke(i).applyColor(color);
                        }
                        break;
                    case CHANGE_SATURATION:
                        for (int i: elementIds) {
                            int color;

                            if (fixedPressure) {
                                color = state.getColor2();
                            } else {
                                float[] hsv = getStroke(i).getHsv().clone(); // Make a fresh copy
                                // Saturation becomes the pressure value directly, from 0 to 1.
                                hsv[1] = pressure;
                                color = Color.HSVToColor(hsv);
                            }

                            getStroke(i).applyColor(color);
                        }
                        break;
                    // CHANGE_BRIGHTNESS ends up here and changes nothing.
                    default:
                        break;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public void setPressure(boolean fixedPressure, Float pressure) {
        this.fixedPressure = fixedPressure;
        this.pressure = pressure;
    }

    public void setPressureMode(Renderer.SPenPressureMode mode) {
        pressureMode = mode;
    }

    /**
     * Each mode has a string key. fromKey returns null for an unknown key, and applyPressureMode then
     * does nothing.
     */
    public enum SPenPressureMode {
        DEFAULT("spen_default"),
        THIN("spen_thin"),
        CHANGE_HUE("spen_hue"),
        CHANGE_SATURATION("spen_sat"),
        CHANGE_BRIGHTNESS("spen_brig");

        String name;

        private SPenPressureMode(String fileNameKey) {
            this.name = fileNameKey;
        }

        public String getKey() {
            return name;
        }

        public static SPenPressureMode fromKey(String key) {
            for (SPenPressureMode type: SPenPressureMode.values()) {
                if (type.getKey().equals(key)) {
                    return type;
                }
            }
            return null;
        }
    }
}
