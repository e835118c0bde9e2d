package com.dalbefen.sets;

import com.dalbefen.misc.EffectManipulator.EffectSet;

/**
 * One brush pack of the brush drawer: the effect set that unlocks it, the icons of its four
 * brushes and the icon shown while the set is not yet owned.
 */
public class BrushSet {
	public final EffectSet effectSet;
	public final int icon1;
	public final int icon2;
	public final int icon3;
	public final int icon4;
	public final int noPayIcon;

	public BrushSet(EffectSet effectSet, int icon1, int icon2, int icon3, int icon4, int noPayIcon) {
		this.effectSet = effectSet;
		this.icon1 = icon1;
		this.icon2 = icon2;
		this.icon3 = icon3;
		this.icon4 = icon4;
		this.noPayIcon = noPayIcon;
	}
}
