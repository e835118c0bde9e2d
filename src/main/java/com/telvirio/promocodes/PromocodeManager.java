/*
 * Shows a dialog for entering a promo code and checks the code when OK is pressed, reporting the
 * outcome to a PromocodeListener. showDialog must run first, because it sets the context, listener
 * and input field that checkCode reads. Two codes held in string resources are answered locally as
 * EASTER_EGG. Otherwise an offline device gets NO_INTERNET, and an online one sends the code
 * through NetworkManipulator, with ServerResponseHandler mapping the reply to NONE, WRONG_CODE or
 * SERVER_CRASH.
 */
package com.telvirio.promocodes;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.network.NetworkManipulator;

public class PromocodeManager {

	public enum ErrorType {NONE, NO_INTERNET, WRONG_CODE, SERVER_CRASH, EASTER_EGG};

	private Context context;
	private RelativeLayout layout;
	private EditText codeInput;
	private Runnable onSuccess;
	PromocodeListener listener;
	private SilkFreeActivity activity;


	public PromocodeManager(){}

	public PromocodeManager(RelativeLayout layout){
		this.layout = layout;
	}

	public void showDialog(Context context, Runnable onSuccess, PromocodeListener listener){
		this.context = context;
		// The cast throws ClassCastException unless context is a SilkFreeActivity.
		activity = (SilkFreeActivity) context;
		this.onSuccess = onSuccess;
		this.listener = listener;
		AlertDialog.Builder alert_dialog = new AlertDialog.Builder(context);
		View layout = View.inflate(context, Layouts.enter_code_dialog, null);
		codeInput = (EditText) layout.findViewById(Ids.promo_code_edittext);
		// Cancel has no listener, so closing the dialog that way never calls the
		// PromocodeListener.
		alert_dialog
				.setView(layout)
				.setPositiveButton(android.R.string.ok, new PromoOkListener(this))
				.setNegativeButton(android.R.string.cancel, null)
				.create()
				.show();
	}

	@TargetApi(17)
	void checkCode() {
		// These two codes are matched before the connectivity check, so they are answered even
		// offline.
		if (codeInput.getText().toString().equals(context.getResources().getString(StringResources.debug_andrey))
				|| codeInput.getText().toString().equals(context.getResources().getString(StringResources.debug_us))){
			listener.onResult(PromocodeManager.ErrorType.EASTER_EGG, codeInput.getText().toString());
			return;
		}

		if (!MiscUtils.isOnline(context)) {
			listener.onResult(PromocodeManager.ErrorType.NO_INTERNET, null);
			return;
		}

		NetworkManipulator.getInstance().activatePromocode(
				codeInput.getText().toString(),
				new ServerResponseHandler(this)
		);

	}


}
