/*
 * Record of a brush change: brush name, depth and pen pressure mode.
 */
package com.dalbefen.RecordManipulator;

import com.dalbefen.silkelements.Renderer.SPenPressureMode;
import com.dalbefen.silkelements.SilkState.BrushDepth;

public class BrushRecord extends Record {
    public String brushName;
    public BrushDepth thickness;
    /**
     * The constructor always overwrites the DEFAULT initializer, so a null argument leaves the
     * mode null.
     */
    public SPenPressureMode spenMode = SPenPressureMode.DEFAULT;

    public BrushRecord(String brushName, BrushDepth thickness, SPenPressureMode spenMode) {
        super(Record.RecordType.SET_BRUSH);
        this.brushName = brushName;
        this.thickness = thickness;
        this.spenMode = spenMode;
    }
}
