/*
 * Fixed-size RelativeLayout params that center the view in its parent; LoadingDialog uses them for
 * the spinner it places in a caller's container.
 */
package com.dalbefen.viewelements;

import android.widget.RelativeLayout;

class ContainerCenteredParams extends android.widget.RelativeLayout.LayoutParams {
    final LoadingDialog dialog;

    ContainerCenteredParams(LoadingDialog dialog, int width, int height) {
        super(width, height);
        this.dialog = dialog;
        addRule(RelativeLayout.CENTER_IN_PARENT);
    }
}
