/*
 * A RecordHistory built from another history's cloned map that keeps a link to its source and
 * copies only its factor; duration and modified keep their defaults.
 */
package com.dalbefen.history;

import java.util.LinkedHashMap;

class RecordHistoryCopy extends RecordHistory {
    final RecordHistory source;

    RecordHistoryCopy(RecordHistory recordHistory, LinkedHashMap master) {
        super(master);
        this.source = recordHistory;
        this.factor = this.source.factor;
    }

    @Override
    public Object clone() {
        return super.copy();
    }
}
