/*
 * Record of one added point: coordinates, deltas, and a boxed time and pressure that may each be
 * null.
 */
package com.dalbefen.RecordManipulator;

public class AddPointRecord extends Record {
    public double x, y, dx, dy;
    public Double perlinTime;
    public Float pressureSpen;

    /**
     * Record.create passes args 0 to 5 in this order.
     */
    public AddPointRecord(double x, double y, double dx, double dy,
                          Double perlinTime, Float pressureSpen) {
        super(Record.RecordType.ADD_POINT);
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.dy = dy;
        this.perlinTime = perlinTime;
        this.pressureSpen = pressureSpen;
    }
}
