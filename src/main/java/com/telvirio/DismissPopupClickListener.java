/*
 * Dismisses whatever PopupWindow PopupHelper.popup holds at the moment of the click.
 */
package com.telvirio;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {
	@Override
    public void onClick(View v) {
        PopupHelper.popup.dismiss();
    }
}
