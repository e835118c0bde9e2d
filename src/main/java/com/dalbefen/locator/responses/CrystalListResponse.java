/*
 * Holds either a crystal list or an enabled flag; the list constructor leaves enabled false, and
 * the flag constructor keeps an empty list.
 */
package com.dalbefen.locator.responses;

import com.dalbefen.crystals.CrystalItem;

import java.util.ArrayList;

public class CrystalListResponse {
    public boolean enabled;
    public ArrayList<CrystalItem> crystals = new ArrayList<>();

    public CrystalListResponse(ArrayList<CrystalItem> crystals) {
        this.crystals = crystals;
    }

    public CrystalListResponse(boolean enabled) {
        this.enabled = enabled;
    }
}
