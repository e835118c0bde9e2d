/*
 * Connects the promo dialog's OK button to PromocodeManager.checkCode, which reads the entered
 * code and reports through the listener.
 */
package com.telvirio.promocodes;

import android.content.DialogInterface;

class PromoOkListener implements DialogInterface.OnClickListener {

    final PromocodeManager manager;

    PromoOkListener(PromocodeManager _manager) {
        manager = _manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.checkCode();
    }
}
