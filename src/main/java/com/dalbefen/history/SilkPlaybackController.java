/*
 * Records drawing input as frame-numbered records and replays a saved history onto the shared
 * renderer. recordAction stores points normalized to the bitmap in recordedHistory under
 * currentFrame. Replay needs buildStrokeQueue, then startPlayback to save the renderer state and
 * zero the clock, then repeated renderActiveStrokes calls while currentFrame advances, until
 * drained. applyPlayState or resumePlayback puts the saved state back, and frameSnapshot keeps the
 * drawing's frame across a replay because one clock serves both.
 */
package com.dalbefen.history;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.RecordManipulator.AddPointRecord;
import com.dalbefen.RecordManipulator.AddRecord;
import com.dalbefen.RecordManipulator.BrushRecord;
import com.dalbefen.RecordManipulator.ColorRecord;
import com.dalbefen.RecordManipulator.Record;
import com.dalbefen.RecordManipulator.Record.RecordType;
import com.dalbefen.SilkMode;
import com.dalbefen.brushes.Brush;
import com.dalbefen.brushes.BrushFactory;
import com.dalbefen.brushes.BrushType;
import com.dalbefen.misc.Meta;
import com.dalbefen.silkelements.Renderer;
import com.dalbefen.silkelements.SilkState;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;

public class SilkPlaybackController {
    private PlaybackListener listener = null;
    private int lastRecordFrame;
    private Runnable callback;
    protected Renderer renderer;
    /**
     * True from an ADD until its COMPLETE; it keeps incrementFrame advancing even when finished is
     * set.
     */
    private boolean strokeOpen = false;
    public int speed = 1;
    public boolean playing = false;
    public boolean finished = false;
    public boolean drained = true;
    public boolean running;

    private Renderer.SPenPressureMode pressureMode = Renderer.SPenPressureMode.DEFAULT;

    private BrushType savedBrush;

    public int savedBrushIndex;

    public RecordHistory recordedHistory;
    public RecordHistory playbackHistory;

    /**
     * Strokes built by buildStrokeQueue in recorded order; pendingStrokes walks this list, and
     * activeStrokes holds those currently replaying.
     */
    private ArrayList<StrokeState> strokes = new ArrayList();
    public ArrayList<StrokeState> activeStrokes = new ArrayList();
    private Iterator<StrokeState> pendingStrokes;

    public int startFrame;
    /**
     * The drawing's frame, saved by buildStrokeQueue and restored by resumePlayback.
     */
    public int frameSnapshot;
    public int currentFrame;

    private SilkState state;

    long startTime = System.currentTimeMillis();

    public int pointsDrawn;
    public int pointCount;

    public SilkPlaybackController(Renderer renderer, SilkState state) {
        this.renderer = renderer;
        this.state = state;
        this.recordedHistory = new RecordHistory();
        // The recording carries the aspect ratio it was drawn at, and isTimeShifted compares a
        // replayed history's value with the current one.
        this.recordedHistory.duration = state.getAspectRatio();
        this.playbackHistory = new RecordHistory();
    }

    public void setCallback(Runnable cb) {
        this.callback = cb;
    }

    public void notifyCallback() {
        this.callback.run();
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void reset() {
        this.strokeOpen = false;
        this.finished = true;
        this.playing = false;
        this.recordedHistory.clear();
        this.currentFrame = 0;
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    /**
     * Appends to the current frame's list, creating it on first use, so one frame can hold several
     * records in the order they were added.
     */
    private void addRecord(RecordType record, Object... params) {
        ArrayList<Record> recordList = null;
        if (this.recordedHistory.records.containsKey(Integer.valueOf(this.currentFrame))) {
            recordList = this.recordedHistory.records.get(Integer.valueOf(this.currentFrame));
        }
        if (recordList == null) {
            recordList = new ArrayList(1);
            this.recordedHistory.records.put(Integer.valueOf(this.currentFrame), recordList);
        }
        recordList.add(Record.create(record, params));
    }

    public synchronized void recordAction(RecordType record, Object... params) {
        switch (record) {
            case ADD:
                this.strokeOpen = true;
                // The stroke opens a new frame, and brush and colour are written ahead of the ADD
                // record added after the switch; buildStrokeQueue relies on that order.
                incrementFrame();
                addRecord(RecordType.SET_BRUSH, this.state.getBrushName(), null, this.renderer.pressureMode);
                addRecord(RecordType.SET_COLOR, Integer.valueOf(this.state.getActiveColor()));
                break;
            case SET_COLOR:
            case SET_BRUSH:
                // Brush and colour changes are not recorded on their own; they are captured only
                // when the next stroke starts.
                return;
            case ADD_POINT:
                // Points are stored normalized to the bitmap, landscape input rotated into portrait space
                double px;
                double py;
                double dx;
                double dy;
                if (this.state.portrait) {
                    // Portrait divides all four values by bitmapHeight, so a point at 300 on a
                    // 1200-high bitmap is stored as 0.25.
                    px = ((Double) params[0]).doubleValue() / this.state.bitmapHeight;
                    py = ((Double) params[1]).doubleValue() / this.state.bitmapHeight;
                    dx = ((Double) params[2]).doubleValue() / this.state.bitmapHeight;
                    dy = ((Double) params[3]).doubleValue() / this.state.bitmapHeight;
                } else {
                    // Landscape maps (x, y) to ((bitmapHeight - y) / bitmapWidth, x / bitmapWidth)
                    // and the delta (dx, dy) to (-dy, dx) over bitmapWidth: on a 2000 by 1000
                    // bitmap, the point (500, 200) becomes (0.4, 0.25).
                    px = this.state.bitmapHeight - ((Double) params[1]).doubleValue();
                    px /= this.state.bitmapWidth;
                    py = ((Double) params[0]).doubleValue() / this.state.bitmapWidth;
                    dx = (-((Double) params[3]).doubleValue()) / this.state.bitmapWidth;
                    dy = ((Double) params[2]).doubleValue() / this.state.bitmapWidth;
                }
                params[0] = Double.valueOf(px);
                params[1] = Double.valueOf(py);
                params[2] = Double.valueOf(dx);
                params[3] = Double.valueOf(dy);
                break;
            case COMPLETE:
                if (this.listener != null) {
                    // The listener hears of the finish before the frame moves on, and the COMPLETE
                    // record lands in the new frame.
                    this.listener.onFinish();
                }
                incrementFrame();
                this.strokeOpen = false;
                break;
            default:
                break;
        }
        addRecord(record, params);
        this.lastRecordFrame = this.currentFrame;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void renderActiveStrokes() {
        if (this.pendingStrokes == null && this.strokes != null) {
            this.pendingStrokes = this.strokes.iterator();
            if (this.pendingStrokes == null) {
                return;
            }
        }
        if (this.activeStrokes.size() < this.speed) {
            // Drained only when nothing is active and nothing is left to take; otherwise free
            // slots are filled.
            if (this.activeStrokes.size() == 0 && !this.pendingStrokes.hasNext()) {
                this.drained = true;
            } else {
                // Up to speed minus active strokes are taken; a stroke with no brush type is
                // consumed but not activated, and it still uses a slot.
                for (int i = 0, n = this.speed - this.activeStrokes.size(); i < n; i++) {
                    if (this.pendingStrokes.hasNext()) {
                        StrokeState nextStroke = this.pendingStrokes.next();
                        if (nextStroke.settings.brushType != null) {
                            this.activeStrokes.add(nextStroke);
                            this.state.setColor(nextStroke.flags);
                            // Each activated stroke gets its own brush instance, stored on the
                            // stroke so that its later points reach it.
                            Brush nextBrush = BrushFactory.create(nextStroke.settings.brushType);
                            nextBrush.attach(this.renderer);
                            this.renderer.setBrush(nextBrush);
                            if (nextStroke.penScale != null) {
                                nextBrush.hue = nextStroke.penScale;
                            }
                            this.startFrame = nextStroke.y;
                            nextBrush.onElementAdded(nextStroke.x);
                            nextStroke.brush = nextBrush;
                            // pendingCount holds the clock value when the stroke began replaying,
                            // used below to map the clock onto the stroke's recorded frames.
                            nextStroke.pendingCount = this.currentFrame;
                        }
                    }
                }
            }
        }
        Iterator<StrokeState> iLater = this.activeStrokes.iterator();
        while (iLater.hasNext()) {
            StrokeState aheadStroke = iLater.next();
            // Recorded frame is y plus the frames elapsed since activation: a stroke with y 40
            // activated at frame 10 reads frame 45 when currentFrame is 15.
            int frame = (aheadStroke.y + this.currentFrame) - aheadStroke.pendingCount;
            // At or past radius, the stroke's COMPLETE frame from buildStrokeQueue, the brush
            // releases its elements and the slot is freed.
            if (frame >= aheadStroke.radius) {
                aheadStroke.brush.releaseElements();
                iLater.remove();
            } else if (this.playbackHistory.records.containsKey(Integer.valueOf(frame))) {
                for (Record record : this.playbackHistory.records.get(Integer.valueOf(frame))) {
                    Brush brush = aheadStroke.brush;
                    switch (record.recordType) {
                        case ADD_POINT:
                            // Brush and colour are set again for every point because the active
                            // strokes share one renderer.
                            this.renderer.setBrush(brush);
                            this.state.setColor(aheadStroke.flags);
                            if (!(aheadStroke.settings.pressureMode == null || aheadStroke.settings.pressureMode == Renderer.SPenPressureMode.DEFAULT)) {
                                this.renderer.setPressureMode(aheadStroke.settings.pressureMode);
                            }
                            if (aheadStroke.settings.depth != null) {
                                this.state.depth = aheadStroke.settings.depth;
                            }
                            // Time in tenths of a second since construction: 2500 ms gives 25.0.
                            float t = (System.currentTimeMillis() - this.startTime) / 100.0f;
                            AddPointRecord pr = (AddPointRecord) record;
                            if (pr.pressureSpen != null) {
                                this.renderer.setPressure(false, pr.pressureSpen);
                            } else {
                                this.renderer.setPressureMode(Renderer.SPenPressureMode.DEFAULT);
                                this.renderer.setPressure(true, Float.valueOf(1.0f));
                            }
                            boolean timeShift = isTimeShifted();
                            if (this.state.portrait) {
                                // Without a time shift and with factor 1, portrait multiplies by
                                // bitmapHeight, so 0.25 on a 1200-high bitmap gives 300 again.
                                double scale = (timeShift ? this.state.bitmapWidth * this.playbackHistory.duration : this.state.bitmapHeight) * this.playbackHistory.factor;
                                this.renderer.applyBrushPoint(pr.perlinTime == null ? t : pr.perlinTime.doubleValue(), pr.x * scale, pr.y * scale, pr.dx * scale, pr.dy * scale);
                            } else {
                                double scale = (timeShift ? this.state.bitmapHeight * this.playbackHistory.duration : this.state.bitmapWidth) * this.playbackHistory.factor;
                                // Landscape undoes the rotation: stored (0.4, 0.25) on a 2000 by
                                // 1000 bitmap gives x = 0.25 times 2000 = 500 and y = 1000 minus
                                // 0.4 times 2000 = 200.
                                this.renderer.applyBrushPoint(pr.perlinTime == null ? t : pr.perlinTime.doubleValue(), pr.y * scale, this.state.bitmapHeight - pr.x * scale, pr.dy * scale, -pr.dx * scale);
                            }
                            this.pointsDrawn++;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    public int incrementFrame() {
        // Advances while replay runs (finished false) or a stroke is open; otherwise the frame is
        // returned unchanged.
        if (!this.finished || this.strokeOpen) {
            this.currentFrame++;
        }
        return this.currentFrame;
    }

    /**
     * renderer.context must be a SilkFreeActivity, since it is cast to one to switch off its
     * background manager.
     */
    public void resumePlayback() {
        ((SilkFreeActivity) this.renderer.context).getBackgroundManager().setActive(false);
        this.finished = true;
        // applyPlayState moves the clock past the playback; the drawing's own frame is put back
        // after it.
        applyPlayState();
        this.currentFrame = this.frameSnapshot;
    }

    private boolean isTimeShifted() {
        // A duration of 0 counts as unshifted; duration 0.5 against a current ratio of 0.75 is
        // shifted, so playback scales by the other bitmap side times duration.
        return this.playbackHistory.duration != 0.0d && this.playbackHistory.duration < this.state.getAspectRatio();
    }

    public void resetPointCount() {
        this.pointsDrawn = 0;
    }

    /**
     * Makes the given history the playback history and queues its strokes; it returns 0, since
     * currentFrame is zeroed and the scan leaves it.
     */
    public int buildStrokeQueue(RecordHistory records) {
        this.pointCount = 0;
        this.pointsDrawn = 0;
        this.frameSnapshot = this.currentFrame;
        this.playbackHistory = records;
        this.playbackHistory.duration = records.duration;
        int strokeCount = 0;
        int index = 0;
        BrushSettings settings = new BrushSettings(this);
        StrokeState currentStroke = null;
        this.currentFrame = 0;
        this.drained = false;
        this.activeStrokes.clear();
        this.strokes.clear();
        // Counted on the new playbackHistory, so frames 0 to the highest key are scanned, and
        // missing keys are skipped.
        int max = countFrames(SilkMode.PLAY);
        for (int i = 0; i < max; i++) {
            if (records.records.containsKey(Integer.valueOf(i))) {
                for (Record record : records.records.get(Integer.valueOf(i))) {
                    switch (record.recordType) {
                        case ADD:
                            // The stroke takes the settings and colour index seen so far, which
                            // recordAction writes in the same frame just before ADD.
                            currentStroke = new StrokeState(this, strokeCount, i, settings, index);
                            strokeCount++;
                            this.strokes.add(currentStroke);
                            if (((AddRecord) record).silkExistFactor != null) {
                                currentStroke.penScale = ((AddRecord) record).silkExistFactor;
                                break;
                            }
                            break;
                        case SET_COLOR:
                            index = ((ColorRecord) record).color;
                            break;
                        case SET_BRUSH:
                            BrushRecord settingsRecord = (BrushRecord) record;
                            // A new BrushSettings object each time, so strokes created earlier
                            // keep the settings they were given.
                            settings = new BrushSettings(this);
                            settings.brushType = BrushType.fromName(settingsRecord.brushName);
                            settings.pressureMode = settingsRecord.spenMode;
                            settings.depth = settingsRecord.thickness;
                            break;
                        case COMPLETE:
                            if (currentStroke != null) {
                                // Marks where the latest stroke ends; a COMPLETE seen before any
                                // ADD changes nothing.
                                currentStroke.radius = i;
                                break;
                            }
                            break;
                        case ADD_POINT:
                            this.pointCount++;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        this.pendingStrokes = this.strokes.iterator();
        return this.currentFrame;
    }

    public void startPlayback() {
        // Saved before replay changes them; applyPlayState restores them.
        saveRendererState();
        this.currentFrame = 0;
        // Starts playing; setPlaying(false) holds the frames.
        this.playing = true;
        this.finished = false;
        this.drained = false;
        this.renderer.setPressureMode(Renderer.SPenPressureMode.DEFAULT);
        this.lastRecordFrame = countFrames(SilkMode.PLAY);
    }

    public void resetFrame() {
        this.currentFrame = 0;
    }

    public void restartPlayback() {
        resetFrame();
        this.activeStrokes.clear();
        this.pendingStrokes = this.strokes.iterator();
        startPlayback();
    }

    public void snapshotFrame() {
        this.currentFrame = this.recordedHistory.records.size();
    }

    public int getFrame() {
        return this.currentFrame;
    }

    public void clearPlayback() {
        this.playbackHistory.clear();
    }

    public synchronized void stop() {
        this.running = false;
        this.currentFrame = 0;
        this.recordedHistory.clear();
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    public File exportToFile(String name, boolean visible) throws FileNotFoundException, JSONException {
        // Written to Meta.defaultDir when visible, else to Meta.offlineTracksDir, as name plus
        // .json; file and JSON errors propagate.
        return RecordJson.saveRecords(this.recordedHistory, new File(visible ? Meta.defaultDir : Meta.offlineTracksDir, name + ".json"));
    }

    public synchronized void trimRecords() {
        // Walks the frames backwards, dropping records up to the completion that precedes the last stroke start
        Iterator<Map.Entry<Integer, ArrayList<Record>>> entryIterator = new LinkedList<Map.Entry<Integer, ArrayList<Record>>>(this.recordedHistory.records.entrySet()).descendingIterator();
        boolean strokeStarted = false;
        entries:
        while (entryIterator.hasNext()) {
            Map.Entry<Integer, ArrayList<Record>> e = entryIterator.next();
            Iterator<Record> it = e.getValue().iterator();
            while (it.hasNext()) {
                Record rec = it.next();
                switch (rec.recordType) {
                    case ADD:
                        // Walking backwards, the last stroke's own COMPLETE is met before its ADD
                        // and is removed; only a COMPLETE after an ADD stops the walk.
                        strokeStarted = true;
                        break;
                    case COMPLETE:
                        if (strokeStarted) {
                            // With ADD at frame 1, COMPLETE at 3, ADD at 4 and COMPLETE at 6,
                            // frames 4 to 6 are dropped, frame 3 stays, and currentFrame becomes
                            // 4.
                            break entries;
                        }
                        break;
                    default:
                        break;
                }
                it.remove();
            }
            this.recordedHistory.records.remove(e.getKey());
        }
        this.currentFrame = countFrames(SilkMode.DRAW);
        boolean hasCompleted = false;
        search:
        for (ArrayList<Record> frameRecords : this.recordedHistory.records.values()) {
            for (Record rec : frameRecords) {
                if (rec.recordType == RecordType.COMPLETE) {
                    hasCompleted = true;
                    break search;
                }
            }
        }
        // With no COMPLETE left, no finished stroke remains, and onStart is sent as after reset.
        if (this.listener != null && !hasCompleted) {
            this.listener.onStart();
        }
    }

    public void setPlaying(boolean playing) {
        if (this.playing != playing) {
            this.playing = playing;
            // Restores only when a brush was saved and the colour index is not 0; the setters'
            // return values replace the saved ones.
            if (this.savedBrush != null && this.savedBrushIndex != 0) {
                this.savedBrushIndex = this.state.setColor(this.savedBrushIndex);
                this.savedBrush = this.state.setBrushType(this.savedBrush);
            }
        }
    }

    private int countFrames(SilkMode mode) {
        int i = 0;
        RecordHistory records;
        if (mode == SilkMode.DRAW) {
            records = this.recordedHistory;
        } else {
            records = this.playbackHistory;
        }
        if (records.records.size() > 0) {
            // Highest key plus one, and 0 when empty: keys 0, 3 and 7 give 8. DRAW counts
            // recordedHistory, and any other mode counts playbackHistory.
            i = Collections.max(records.records.keySet()).intValue();
            i++;
        }
        return i;
    }

    public void resetDrawFrame() {
        this.currentFrame = countFrames(SilkMode.DRAW);
    }

    public void applyPlayState() {
        // saveRendererState must have run first, or a null brush and colour 0 are passed on.
        this.currentFrame = countFrames(SilkMode.PLAY);
        this.renderer.setPressureMode(this.pressureMode);
        this.renderer.getState().setBrushType(this.savedBrush);
        this.renderer.getState().setColor(this.savedBrushIndex);
    }

    public void saveRendererState() {
        this.pressureMode = this.renderer.pressureMode;
        this.savedBrush = this.renderer.getState().getBrushType();
        this.savedBrushIndex = this.renderer.getState().getActiveColor();
    }
}
