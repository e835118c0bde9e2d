/*
 * Fixed-size RelativeLayout params that center the view in its parent; LoadingDialog uses them for
 * the spinner in its own full-size layout.
 */
package com.dalbefen.viewelements;

import android.widget.RelativeLayout;

class SpinnerCenteredParams extends android.widget.RelativeLayout.LayoutParams {
    final LoadingDialog dialog;

    SpinnerCenteredParams(LoadingDialog dialog, int width, int height) {
        super(width, height);
        this.dialog = dialog;
        addRule(RelativeLayout.CENTER_IN_PARENT);
    }
}
