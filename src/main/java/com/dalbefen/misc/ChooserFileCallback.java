/*
 * Receives a loaded file, records it as the manipulator's temporary file, then adds share entries
 * for that file to the shared item list.
 */
package com.dalbefen.misc;

import java.io.File;
import java.util.ArrayList;

class ChooserFileCallback implements FileConsumer {
    final IntentChooserCustomManipulator manipulator;
    final ArrayList items;
    ChooserFileCallback(IntentChooserCustomManipulator manipulator, ArrayList items) {
        this.manipulator = manipulator;
        this.items = items;
    }
    @Override
    public void onFile(File file) {
        manipulator.tempFile = file;
        manipulator.addFileShareItems(file, items);
    }
}
