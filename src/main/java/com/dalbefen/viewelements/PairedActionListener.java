package com.dalbefen.viewelements;

/**
 * ScaleListener calls the first action at minimum zoom and the second when zooming away from scale
 * 1. SilkDrawView.resetScale, which returns to scale 1, calls the first action too.
 */
public interface PairedActionListener {
    public void onFirstAction();

    public void onSecondAction();
}
