package com.dalbefen.misc.drawing;

import android.graphics.Bitmap;

/** Small checks the wallpaper and picture tests share. */
final class ShareRules {
    private ShareRules() {
    }

    /** Pixels (every other one) that are not black. */
    static int lit(Bitmap b) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2) {
                if ((b.getPixel(x, y) & 0xffffff) != 0) n++;
            }
        }
        return n;
    }
}
