/*
 * Process-wide holder for in-app billing state. init creates the billing helper and starts setup;
 * BillingSetupHandler then queries the product inventory, and InventoryHandler copies each product
 * price into the fields here and sets billingReady.
 */
package com.dalbefen.network;

import android.content.Context;

import com.telvirio.billing.BillingActivity;
import com.dalbefen.googlebilling.BillingHelper;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.EffectManipulator.EffectSet;

import java.util.HashMap;

public class BillingManager {
	
	/**
	 * Created eagerly, so getInstance never returns null, but the helper is null until init runs.
	 */
	private static BillingManager instance = new BillingManager();
	Context context;
	
	/**
	 * Becomes true only after InventoryHandler has read every price; setup or query failures set
	 * it false.
	 */
	public boolean billingReady;
	String licenseKey = BillingActivity.defaultPublicKey;	
	public BillingHelper helper;
	
	/**
	 * Prices stay empty strings until the inventory query fills them.
	 */
	String defaultEffectPrice = "";
	String fireEffectPrice = "";
	String iceEffectPrice = "";
	String neonEffectPrice = "";
	String fullEffectPrice = "";
	
	public String crystalSet1Price = "";
	public String crystalSet2Price = "";
	public String crystalSet3Price = "";
	public String crystalSet4Price = "";
	
	public String multibrushPrice = "";
	
	/**
	 * Filled by InventoryHandler with the same strings as the five effect price fields.
	 */
	public HashMap<EffectManipulator.EffectSet, String> effectPrices = new HashMap<EffectManipulator.EffectSet, String>();
	
	public static BillingManager getInstance() {
		return instance;
	}
	
	public void init(Context context) {
		this.context = context;
		// init must run before connect, because connect dereferences helper.
		helper = new BillingHelper(context, licenseKey);
		connect();
	}
	
	/**
	 * Package-visible so InventoryHandler can restart setup after a failed inventory query.
	 */
	final void connect() {
		try {
			// Failures thrown by startSetup itself only clear billingReady and are not retried
			// here.
			helper.startSetup(new BillingSetupHandler(this));
		} catch (NullPointerException e) {
			e.printStackTrace();
			billingReady = false;
			return;
		} catch (IllegalStateException i) {
			billingReady = false;
			return;
		}
	}
	
	/**
	 * A set with no stored price, or any set before the inventory arrives, yields an empty string
	 * rather than null.
	 */
	public String getEffectPrice(EffectManipulator.EffectSet set) {
		if (effectPrices.containsKey(set))
			return effectPrices.get(set);
		else
			return "";
	}
	
	public String getFullEffectPrice() {
		return fullEffectPrice;
	}
	
	public void disconnect() {
		if (helper != null)
			helper.dispose();
		// BillingSetupHandler checks helper for null, so a disconnect before setup finishes skips
		// the inventory query.
		helper = null;
	}
}
