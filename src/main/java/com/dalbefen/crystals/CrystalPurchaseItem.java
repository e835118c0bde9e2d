/*
 * A CrystalItem for a purchasable crystal pack that stores its CrystalType as payload, which
 * CrystalBuyClickListener later casts back to start billing.
 */
package com.dalbefen.crystals;

import com.dalbefen.crystals.CrystalManipulator.CrystalType;

class CrystalPurchaseItem extends CrystalItem {
    final CrystalActionsLoader outer;
    final CrystalType crystalType;

    CrystalPurchaseItem(CrystalActionsLoader crystalActionsLoader, int i, int i2, String str, int i3, String str2, CrystalType crystalType) {
        super(i, i2, str, i3, str2);
        this.outer = crystalActionsLoader;
        this.crystalType = crystalType;
        setPayload(this.crystalType);
    }
}
