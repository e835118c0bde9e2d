/*
 * Paint with the SRC transfer mode, so drawing replaces destination pixels, alpha included,
 * instead of blending with them.
 */
package com.dalbefen.silkelements;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

final class SrcXferPaint extends Paint {
    SrcXferPaint() {
        setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }
}
