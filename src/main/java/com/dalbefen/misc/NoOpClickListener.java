/*
 * Dialog click listener with an empty onClick, so a button using it has only the dialog's own
 * default effect.
 */
package com.dalbefen.misc;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
        final IntentChooserCustomManipulator manipulator;
        NoOpClickListener(IntentChooserCustomManipulator manipulator) {
            this.manipulator = manipulator;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {}
}
