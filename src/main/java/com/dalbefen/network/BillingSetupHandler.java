/*
 * Reacts to the end of billing setup. On failure it logs and marks billing not ready; on success
 * it asks the helper for details of ten product ids and hands the asynchronous answer to
 * InventoryHandler.
 */
package com.dalbefen.network;

import android.util.Log;

import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.crystals.CrystalManipulator.CrystalType;
import com.dalbefen.googlebilling.BillingResult;
import com.dalbefen.googlebilling.BillingSetupListener;

import java.util.ArrayList;

class BillingSetupHandler implements BillingSetupListener {
	final BillingManager owner;
	
	BillingSetupHandler(BillingManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSetupFinished(BillingResult result) {
		// The setup result is logged with its own string form to help diagnose the failure.
		if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            Log.w("Problem","Problem setting up In-app Billing: " + result);
            owner.billingReady = false;
            return;
        } else {
    		// InventoryHandler reads these same ten ids: five effect sets, four crystal sets and
    		// the multibrush feature. An id added here needs matching code there.
    		ArrayList<String> skuList = new ArrayList<String>();
        	skuList.add("brush_effects");
        	skuList.add("brush_effects_fire");
        	skuList.add("brush_effects_ice");
        	skuList.add("brush_effects_neon");
        	skuList.add("brush_effects_full");

        	skuList.add(CrystalManipulator.CrystalType.CRYSTAL_SET_1.getKey());
        	skuList.add(CrystalManipulator.CrystalType.CRYSTAL_SET_2.getKey());
        	skuList.add(CrystalManipulator.CrystalType.CRYSTAL_SET_3.getKey());
        	skuList.add(CrystalManipulator.CrystalType.CRYSTAL_SET_4.getKey());
        	
        	skuList.add("feature_multibrush");
        	
    		try {
    			// helper is null after BillingManager.disconnect; in that case no query runs and
    			// billingReady keeps its current value.
    			if (owner.helper != null)
    				owner.helper.queryInventoryAsync(true, skuList, new InventoryHandler(this));
    		} catch (IllegalStateException i) {
    			owner.billingReady = false;
    		}
            
        }
	}
}
