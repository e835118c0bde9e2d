/*
 * Activity that either passes a list of item names to the billing controller or starts one
 * purchase, and returns the outcome to its caller through the result intent. Billing callbacks
 * drive it: a support callback starts a deferred purchase, purchase states unlock other owned
 * items locally and confirm them over the network, and response codes decide success or failure.
 * The public key it reports depends on the build type.
 */
package com.telvirio.billing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.dalbefen.misc.Meta;
import com.dalbefen.misc.Meta.BuildType;
import com.dalbefen.misc.MultiBrushControllerSingleton;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.network.NetworkManipulator.PurchasedType;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingController.BillingStatus;
import net.robotmedia.billing.BillingRequest.ResponseCode;
import net.robotmedia.billing.model.Transaction.PurchaseState;

public class BillingActivity extends net.robotmedia.billing.a.a {

	public static String defaultPublicKey = "YOUR_DEFAULT_BASE64_PUBLIC_KEY";
	/**
	 * Set when onCreate could not start the purchase because billing status was not SUPPORTED; the
	 * support callback then starts it once.
	 */
	private boolean pendingPurchase = false;
	/**
	 * Set when a PURCHASED state arrives, so that a later RESULT_OK response for the same item
	 * does not finish a second time.
	 */
	private boolean purchaseConfirmed = false;
	/**
	 * True once an item other than the requested one has been unlocked locally; finishWithResult
	 * then adds restore_purchased to the result.
	 */
	protected boolean restoredPurchase;
	private ProgressDialog progressDialog;
	private boolean billingStarted = false;
	private String itemName;
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	/**
	 * Read from consumable_key; a consumable item skips the controller checks in startPurchase and
	 * goes straight to a(itemName).
	 */
	protected boolean consumable;

	private final long timeoutMillis = 10000;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferencesEditor = preferences.edit();
		// There are two modes: items_names carries several names handled in one pass, and
		// item_name carries one item to purchase. With neither extra, nothing starts.
		if (getIntent().hasExtra("items_names")) {
			final String[] itemsNames = getIntent().getStringArrayExtra("items_names");
			d();
			for (String itemName : itemsNames) {
				BillingController.a(getApplicationContext(), itemName);
			}

		} else if (getIntent().hasExtra("item_name")) {
			consumable = getIntent().getBooleanExtra("consumable_key", false);
			itemName = getIntent().getStringExtra("item_name");
			// While billing status is not SUPPORTED, the purchase waits for a(true) below.
			if (c() != BillingStatus.SUPPORTED) {
				pendingPurchase = true;
			} else {
				startPurchase(itemName);
			}
		}
	}

	/**
	 * Support callback: when support arrives and a purchase was deferred, it hides any progress
	 * dialog, clears the flag so the purchase starts only once, reads item_name again and starts
	 * the purchase.
	 */
	@Override public void a(boolean supported) {
		if (supported) {
			if (pendingPurchase) {
				if (progressDialog != null) {
					progressDialog.hide();
				}
				pendingPurchase = false;
				itemName = getIntent().getStringExtra("item_name");
				startPurchase(itemName);
			}
		}
	}

	/**
	 * For a non-consumable item, BillingController.a is checked first. If it returns false, d()
	 * runs and the check is repeated, and only a second false leads to a(itemName). A true result
	 * at either check starts nothing here.
	 */
	private void startPurchase(String itemName) {
		if (consumable) {
			a(itemName);
		} else if (!BillingController.a(getApplicationContext(), itemName)) {
			d();
			if (!BillingController.a(getApplicationContext(), itemName)) {
				a(itemName);
			}
		}
	}

	@Override public void b(boolean finished) {
	}

	/**
	 * Purchase-state callback. PURCHASED for the requested item finishes with success. PURCHASED
	 * for another item whose id does not contain crystals unlocks that item, and the preference
	 * check means it is unlocked and confirmed only once. Any other state finishes with failure.
	 */
	@Override public void a(String itemId, PurchaseState pUrchaseState) {
		switch (pUrchaseState) {
			case PURCHASED:
				purchaseConfirmed = true;
				if (itemName != null && itemName.equals(itemId)) {
					finishWithResult(true);
				} else {
					if (!itemId.contains("crystals")) {
						// brush_effects_full also switches on the base effects flag and the fire,
						// ice and neon flags, then confirms the item as a brush.
						if (itemId.equals("brush_effects_full") && !preferences.getBoolean("brush_effects_full", false)) {
							preferencesEditor.putBoolean("brush_effects_full", true);
							preferencesEditor.putBoolean("brush_effects", true);
							preferencesEditor.putBoolean("brush_effects_fire", true);
							preferencesEditor.putBoolean("brush_effects_ice", true);
							preferencesEditor.putBoolean("brush_effects_neon", true);
							preferencesEditor.commit();
							NetworkManipulator.getInstance().confirmPurchase(itemId, PurchasedType.BRUSH);
							restoredPurchase = true;
						} else if (itemId.equals("feature_multibrush") && !preferences.getBoolean("feature_multibrush", false)) {
							MultiBrushControllerSingleton.getInstance().setFeatureEnabled(true);
							NetworkManipulator.getInstance().confirmPurchase("feature_multibrush", PurchasedType.FEATURE);
							restoredPurchase = true;
						} else if (!preferences.getBoolean(itemId, false)) {
							preferencesEditor.putBoolean(itemId, true);
							preferencesEditor.commit();
							NetworkManipulator.getInstance().confirmPurchase(itemId, PurchasedType.BRUSH);
							restoredPurchase = true;
						}
					}
				}
				break;
			default:
				finishWithResult(false);
				break;
		}
	}

	/**
	 * The caller's own intent is returned as result data, with purchase holding itemName on
	 * success and null on failure. The result code is RESULT_OK in both cases, so callers must
	 * check the extra.
	 */
	private void finishWithResult(boolean result) {
		final Intent data = getIntent();
		data.putExtra("purchase", result ? itemName : null);
		if (restoredPurchase) {
			data.putExtra("restore_purchased", true);
		}
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Response callback. RESULT_OK finishes with success only for the requested item and only if
	 * no PURCHASED state already did so. A user cancel finishes without setting a result here. A
	 * developer error runs d() and reports the controller's answer for the item. Any other code
	 * reports failure.
	 */
	@Override public void a(String itemId, ResponseCode responseCode) {
		if (responseCode == ResponseCode.RESULT_OK) {
			if (!purchaseConfirmed && itemName.equals(itemId)) {
				finishWithResult(true);
			}
		} else if (responseCode == ResponseCode.RESULT_USER_CANCELED) {
			finish();
		} else if (responseCode == ResponseCode.RESULT_DEVELOPER_ERROR) {
			d();
			finishWithResult(BillingController.a(getApplicationContext(), itemName));
		} else {
			finishWithResult(false);
		}
	}

	// Obfuscation salt; set the app's own values.
	@Override public byte[] a() {
		return new byte[]{0, 0};
	}

	/**
	 * Picks the public key by build type: the S Pen build, the magic animals live wallpaper build,
	 * or the default key for any other build.
	 */
	@Override public String b() {
		return Meta.buildType == BuildType.GOOGLE_SPEN ? spenPublicKey : Meta.buildType == BuildType.LIVEWALLPAPER_GOOGLE_MAGIC_ANIMALS ? magicAnimalsPublicKey : defaultPublicKey;
	}

	public static String spenPublicKey = "YOUR_SPEN_BASE64_PUBLIC_KEY";
	public static String magicAnimalsPublicKey = "YOUR_MAGIC_ANIMALS_BASE64_PUBLIC_KEY";
}
