package com.dalbefen.RecordManipulator;

public enum Record$RecordType {
    ADD("A"),
    ADD_POINT("P"),
    COMPLETE("C"),
    SET_COLOR("SC"),
    SET_BRUSH("SB");

    String name;

    Record$RecordType(String name) {
        this.name = name;
    }

    public String getCode() {
        return name;
    }

    /**
     * Returns null for an unknown or null code; codes are unique, so the first match is the only
     * one.
     */
    public static Record$RecordType fromCode(String code) {
        for (Record$RecordType rec : Record$RecordType.values()) {
            if (rec.getCode().equals(code)) {
                return rec;
            }
        }
        return null;
    }
}
