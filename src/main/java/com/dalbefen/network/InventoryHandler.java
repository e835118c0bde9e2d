/*
 * Copies the prices from the billing inventory into BillingManager. After a failed query it first
 * restarts setup, then still tries to read the inventory.
 */
package com.dalbefen.network;

import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.crystals.CrystalManipulator.CrystalType;
import com.dalbefen.googlebilling.BillingResult;
import com.dalbefen.googlebilling.Inventory;
import com.dalbefen.googlebilling.InventoryListener;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.EffectManipulator.EffectSet;

class InventoryHandler implements InventoryListener {
	final BillingSetupHandler parent;
	
	InventoryHandler(BillingSetupHandler parent) {
		this.parent = parent;
	}
	
	@Override
	public void onInventoryReady(BillingResult result,	Inventory inventory) {
		// A null or failed result calls connect(), which starts setup again. Execution then
		// continues into the reads below.
		if (result == null || result.isFailure()) {
    		parent.owner.connect();
    	}

		// If inventory is null, or a product's details come back null, the getPrice call throws
		// and the catch clears billingReady. Prices assigned before that point keep their new
		// values.
		try {
        	// These ids must match the list built in BillingSetupHandler.
        	parent.owner.defaultEffectPrice = inventory.getSkuDetails("brush_effects").getPrice();
        	parent.owner.fireEffectPrice = inventory.getSkuDetails("brush_effects_fire").getPrice();
        	parent.owner.iceEffectPrice = inventory.getSkuDetails("brush_effects_ice").getPrice();
        	parent.owner.neonEffectPrice = inventory.getSkuDetails("brush_effects_neon").getPrice();
        	parent.owner.fullEffectPrice = inventory.getSkuDetails("brush_effects_full").getPrice();
        	
        	// The map keeps the same strings as the fields, which getEffectPrice looks up by set.
        	parent.owner.effectPrices.put(EffectManipulator.EffectSet.DEFAULT, parent.owner.defaultEffectPrice);
        	parent.owner.effectPrices.put(EffectManipulator.EffectSet.FIRE, parent.owner.fireEffectPrice);
        	parent.owner.effectPrices.put(EffectManipulator.EffectSet.ICE, parent.owner.iceEffectPrice);
        	parent.owner.effectPrices.put(EffectManipulator.EffectSet.NEON, parent.owner.neonEffectPrice);
        	parent.owner.effectPrices.put(EffectManipulator.EffectSet.FULL, parent.owner.fullEffectPrice);
        	
        	parent.owner.crystalSet1Price = inventory.getSkuDetails(CrystalManipulator.CrystalType.CRYSTAL_SET_1.getKey()).getPrice();
        	parent.owner.crystalSet2Price = inventory.getSkuDetails(CrystalManipulator.CrystalType.CRYSTAL_SET_2.getKey()).getPrice();
        	parent.owner.crystalSet3Price = inventory.getSkuDetails(CrystalManipulator.CrystalType.CRYSTAL_SET_3.getKey()).getPrice();
        	parent.owner.crystalSet4Price = inventory.getSkuDetails(CrystalManipulator.CrystalType.CRYSTAL_SET_4.getKey()).getPrice();
        	
        	parent.owner.multibrushPrice = inventory.getSkuDetails("feature_multibrush").getPrice();
        	
        	// Reached only after all ten prices were read without an exception.
        	parent.owner.billingReady = true;
		} catch (Exception e) {
			parent.owner.billingReady = false;
		} 
	}
}
