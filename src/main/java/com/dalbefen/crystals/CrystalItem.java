package com.dalbefen.crystals;

/**
 * One row of the crystals account: a purchase pack (type null, payload holds its CrystalType) or
 * an earn action (type is an ActionType key, count the crystals it gives).
 */
public class CrystalItem {
    public int count;
    public int id;
    public String label;
    public int imageRes;
    public String type;
    public Object payload;

    public CrystalItem(int count, int id, String label, int imageRes, String type) {
        this.count = count;
        this.id = id;
        this.label = label;
        this.imageRes = imageRes;
        this.type = type;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
