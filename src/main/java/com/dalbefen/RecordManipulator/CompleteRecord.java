/*
 * Field-free record whose only content is its COMPLETE type.
 */
package com.dalbefen.RecordManipulator;

public class CompleteRecord extends Record {
    public CompleteRecord() {
        super(Record.RecordType.COMPLETE);
    }

}
