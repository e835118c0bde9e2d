/*
 * Plain data holder for a selectable action: a Runnable plus an enabled flag and an int
 * secondValue. The first constructor fills intValue and leaves text null; the second fills text
 * and leaves intValue at 0.
 */
package com.dalbefen.misc;

public class ActionItem {
    public Runnable action;
    public String text;
    public int secondValue;
    public int intValue;
    public boolean enabled;

    public ActionItem(int intValue, int secondValue, Runnable action, boolean enabled) {
        this.intValue = intValue;
        this.secondValue = secondValue;
        this.action = action;
        this.enabled = enabled;
    }
    public ActionItem(String text, int secondValue, Runnable action, boolean enabled) {
        this.text = text;
        this.secondValue = secondValue;
        this.action = action;
        this.enabled = enabled;
    }
}
