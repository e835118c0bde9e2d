package com.dalbefen.viewelements;

/**
 * ScaleListener calls the first action at minimum zoom and the second when zooming away from scale
 * 1.
 */
public interface PairedActionListener {
    public void onFirstAction();

    public void onSecondAction();
}
