/*
 * Base of the serializable records; each subclass passes its fixed RecordType to this constructor.
 * create builds the matching subclass from a type and loose arguments, and RecordType maps each
 * type to a short code and back.
 */
package com.dalbefen.RecordManipulator;

import com.dalbefen.silkelements.Renderer.SPenPressureMode;
import com.dalbefen.silkelements.SilkState.BrushDepth;

import java.io.Serializable;

public abstract class Record implements Serializable {
    public RecordType recordType;

    protected Record(RecordType recordType) {
        this.recordType = recordType;
    }

    /**
     * args must match the chosen constructor in order and type. A wrong type throws
     * ClassCastException and too few throws ArrayIndexOutOfBoundsException. A null color, a null
     * in ADD_POINT args 0 to 3, or a null type throws NullPointerException.
     */
    public static Record create(RecordType type, Object... args) {
        Record record = null;
        switch (type) {
            case SET_COLOR:
                record = new ColorRecord((Integer) args[0]);
                break;
            case ADD_POINT:
                record = new AddPointRecord((double) args[0], (double) args[1], (double) args[2],
                        (double) args[3], (Double) args[4], (Float) args[5]);
                break;
            case ADD:
                record = new AddRecord((Float) args[0]);
                break;
            case SET_BRUSH:
                record = new BrushRecord((String) args[0], (BrushDepth) args[1],
                        (SPenPressureMode) args[2]);
                break;
            case COMPLETE:
                record = new CompleteRecord();
                break;
        }
        return record;
    }

    public enum RecordType {
        ADD("A"),
        ADD_POINT("P"),
        COMPLETE("C"),
        SET_COLOR("SC"),
        SET_BRUSH("SB");

        /**
         * Short code, kept apart from the enum's built-in name().
         */
        String name;

        RecordType(String name) {
            this.name = name;
        }

        public String getCode() {
            return name;
        }

        /**
         * Linear scan of all types; an unknown or null code returns null, and fromCode("SB")
         * returns SET_BRUSH.
         */
        public static RecordType fromCode(String code) {
            for (RecordType rec : RecordType.values()) {
                if (rec.getCode().equals(code)) {
                    return rec;
                }
            }
            return null;
        }
    }
}
