package com.dalbefen.drawer;

import android.graphics.drawable.Drawable;

/**
 * One entry of the main screen's side drawer: a title, an icon and the action run when it is
 * tapped.
 */
public class DrawerMenuItem {
	public final String title;
	public final Drawable icon;
	public final Runnable action;
	/** Drawn stronger than the other entries (the crystals entry). */
	public boolean highlighted = false;
	/** Whether a tap on the entry also closes the drawer. */
	public boolean closesDrawer = true;
	private boolean selectable = true;

	public DrawerMenuItem(String title, Drawable icon, Runnable action) {
		this.title = title;
		this.icon = icon;
		this.action = action;
	}

	/**
	 * An entry that is not selectable does not stay marked as the current one after a tap; it only
	 * runs its action.
	 */
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public boolean isSelectable() {
		return selectable;
	}
}
