/*
 * Record of a color change, with the color stored as an int.
 */
package com.dalbefen.RecordManipulator;

public class ColorRecord extends Record {
    public int color;

    public ColorRecord(int color) {
        super(Record.RecordType.SET_COLOR);
        this.color = color;
    }
}
