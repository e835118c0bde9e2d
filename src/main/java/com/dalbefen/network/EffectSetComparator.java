/*
 * Orders effect sets by their sort order value, ascending.
 */
package com.dalbefen.network;

import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.misc.EffectManipulator;

import java.util.Comparator;

public class EffectSetComparator implements Comparator<Object> {

	final OneTrackFragment owner;

	public EffectSetComparator(OneTrackFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public int compare(Object p1, Object p2) {
		// Both arguments must be EffectManipulator.EffectSet, or the cast throws
		// ClassCastException.
		return compareEffectSets((EffectManipulator.EffectSet) p1, (EffectManipulator.EffectSet) p2);
	}
	
	/**
	 * A sort order of 1 against 3 gives -2, so the first set comes first. An equal sort order
	 * gives 0.
	 */
	public int compareEffectSets(EffectManipulator.EffectSet setX, EffectManipulator.EffectSet setY) {
		return (setX.getSortOrder() - setY.getSortOrder());
	}
}
