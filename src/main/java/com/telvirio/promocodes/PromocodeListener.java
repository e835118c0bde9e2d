/*
 * Callback for a promo check, carrying the error type and the code string where one applies,
 * otherwise null.
 */
package com.telvirio.promocodes;

public interface PromocodeListener {
	public void onResult(PromocodeManager.ErrorType errorType, String code);
}
