/*
 * Starts an in-app purchase for the crystal pack in the tapped purchase row, choosing the billing
 * screen by build type. Google builds send the pack's key and mark it consumable, and Samsung
 * builds send its code. Both start the screen with request code 1005 and log the same value to
 * analytics; other build types do nothing on click.
 */
package com.dalbefen.crystals;

import android.content.Intent;
import android.view.View;

import com.telvirio.billing.BillingActivity;
import com.telvirio.billing.SamsungBilling;
import com.ralvano.R;
import com.dalbefen.crystals.CrystalManipulator.CrystalType;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.Meta.BuildType;

class CrystalBuyClickListener implements View.OnClickListener {
    final CrystalItemAdapter adapter;
    /**
     * Adapter position of the row; its item's payload must be a CrystalType, as
     * CrystalPurchaseItem sets it.
     */
    final int position;

    CrystalBuyClickListener(CrystalItemAdapter crystalItemAdapter, int i) {
        this.adapter = crystalItemAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (Meta.buildType == BuildType.GOOGLE || Meta.buildType == BuildType.GOOGLE_SPEN) {
            Intent iab = new Intent(this.adapter.fragment.getActivity(), BillingActivity.class);
            iab.putExtra("item_name", ((CrystalType) this.adapter.getItemAt(this.position).payload).getKey());
            iab.putExtra("consumable_key", true);
            // The result returns to silkActivity's onActivityResult under request code 1005, not
            // to the fragment.
            this.adapter.fragment.silkActivity.startActivityForResult(iab, 1005);
            Analytics.getInstance().trackActionWithLabel(this.adapter.context.getString(R.string.ga_action_buy_crystals), ((CrystalType) this.adapter.getItemAt(this.position).payload).getKey());
        } else if (Meta.buildType == BuildType.SAMSUNG || Meta.buildType == BuildType.SAMSUNG_SPEN) {
            Intent samsungIap = new Intent(this.adapter.fragment.getActivity(), SamsungBilling.class);
            samsungIap.putExtra("item_name", ((CrystalType) this.adapter.getItemAt(this.position).payload).getCode());
            this.adapter.fragment.silkActivity.startActivityForResult(samsungIap, 1005);
            Analytics.getInstance().trackActionWithLabel(this.adapter.context.getString(R.string.ga_action_buy_crystals), ((CrystalType) this.adapter.getItemAt(this.position).payload).getCode());
        }
    }
}
