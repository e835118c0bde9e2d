package com.dalbefen.RecordManipulator;

import com.dalbefen.silkelements.Renderer$SPenPressureMode;
import com.dalbefen.silkelements.SilkState$BrushDepth;

import java.io.Serializable;

public abstract class Record implements Serializable {
    public Record$RecordType recordType;

    protected Record(Record$RecordType recordType) {
        this.recordType = recordType;
    }

    /**
     * args must follow the constructor's order and types: a wrong type throws ClassCastException,
     * and a null type throws at the switch.
     */
    public static Record create(Record$RecordType type, Object... args) {
        Record record = null;
        switch (type) {
            case SET_COLOR:
                record = new ColorRecord((Integer) args[0]);
                break;
            case ADD_POINT:
                // (double) unboxes a Double, so a Float or null argument throws.
                record = new AddPointRecord((double) args[0], (double) args[1], (double) args[2],
                        (double) args[3], (Double) args[4], (Float) args[5]);
                break;
            case ADD:
                record = new AddRecord((Float) args[0]);
                break;
            case SET_BRUSH:
                record = new BrushRecord((String) args[0], (SilkState$BrushDepth) args[1],
                        (Renderer$SPenPressureMode) args[2]);
                break;
            case COMPLETE:
                record = new CompleteRecord();
                break;
        }
        return record;
    }
}
