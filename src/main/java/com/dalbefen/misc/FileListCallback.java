package com.dalbefen.misc;

import java.io.File;
import java.util.ArrayList;

/**
 * Receives one file, stores it on the manipulator, then passes it to addFileShareItems together with the
 * list given at construction.
 */
class FileListCallback implements FileConsumer {
        final IntentChooserCustomManipulator manipulator;
        final ArrayList files;

        FileListCallback(IntentChooserCustomManipulator intentChooserCustomManipulator, ArrayList arraylist) {
            manipulator = intentChooserCustomManipulator;
            files = arraylist;
        }

        @Override
        public void onFile(File file) {
            // The file is stored before addFileShareItems is called.
            manipulator.tempFile = file;
            manipulator.addFileShareItems(file, files);
        }
}
