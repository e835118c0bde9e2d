/*
 * Holds a drawing's recorded actions, keyed by frame number in insertion order. Playback uses its
 * duration and factor to scale points.
 */
package com.dalbefen.history;

import com.dalbefen.RecordManipulator.Record;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RecordHistory {
    public double duration;
    public double factor;
    public boolean modified;
    public LinkedHashMap<Integer, ArrayList<Record>> records;

    @Override
    public Object clone() {
        return copy();
    }

    public RecordHistory(LinkedHashMap<Integer, ArrayList<Record>> records) {
        this.modified = false;
        // factor starts at 1.0, so replayed points are scaled by the bitmap side alone until it is
        // changed.
        this.factor = 1.0d;
        this.records = records;
    }

    public RecordHistory() {
        this(new LinkedHashMap());
    }

    public boolean isEmpty() {
        return this.records.size() == 0;
    }

    public RecordHistory copy() {
        // LinkedHashMap.clone is shallow: the copy gets its own map but shares the per-frame
        // record lists with this history.
        return new RecordHistoryCopy(this, (LinkedHashMap) this.records.clone());
    }

    public void clear() {
        this.records.clear();
        this.modified = false;
    }
}
