// Stand-in for Samsung IAP's purchase record. No payment ever succeeds here, so none is created.
package com.sec.android.iap.lib.vo;

public class PurchaseVo {

    private PurchaseVo() {
    }

    public String dump() {
        return "PurchaseVo   : no purchase";
    }
}
