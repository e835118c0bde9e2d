/*
 * Navigation drawer entry of one of two kinds: an action row with title, icon and Runnable, or a
 * section header with only sectionTitle and divider set. toString returns title, which is null for
 * headers.
 */
package com.dalbefen.misc;

import android.graphics.drawable.Drawable;

public class DrawerItem {
    public Runnable action;
    public String title;
    public Drawable icon;
    public String sectionTitle;
    public boolean divider;

    public DrawerItem(String title, Drawable icon, Runnable action) {
        this.action = action;
        this.icon = icon;
        this.title = title;
        this.divider = false;
    }

    public DrawerItem(String title) {
        this.sectionTitle = title;
        this.divider = true;
    }

    @Override
    public String toString() {
        return title;
    }
}
