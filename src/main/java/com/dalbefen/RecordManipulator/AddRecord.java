/*
 * Record of an add step carrying one boxed factor, which may be null.
 */
package com.dalbefen.RecordManipulator;

public class AddRecord extends Record {
    public Float silkExistFactor;

    public AddRecord(Float silkExistFactor) {
        super(Record.RecordType.ADD);
        this.silkExistFactor = silkExistFactor;
    }
}
