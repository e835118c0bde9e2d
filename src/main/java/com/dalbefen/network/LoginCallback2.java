/*
 * Handles a login reply. It stores the session name, session id and CSRF token on the manager and
 * in preferences, reports the session pair to the listener, and then records the promo state in
 * preferences. Request errors also reach the listener, with a toast for a missing network when
 * notifyErrors is set.
 */
package com.dalbefen.network;

import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.network.NetworkManipulator.CodeError;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback2 implements ResultCallback<JSONObject> {
	final NetworkManipulator manager;
	final ListCallback listener;
	final boolean notifyErrors;

	LoginCallback2(NetworkManipulator manager, ListCallback listener, boolean notifyErrors) {
		this.manager = manager;
		this.listener = listener;
		this.notifyErrors = notifyErrors;
	}

	public void onSuccess(JSONObject object) {
		// Tracks whether the listener has already heard success, so a later parse failure in the
		// promo part does not also send it an error.
		boolean reported = false;
		try {
			manager.sessionName = object.getString("session_name");
			manager.sessionId = object.getString("sessid");
			manager.tokenKey = object.getString("token");
			// The list holds two strings, session name then session id, and the same list is both
			// saved and handed to the listener.
			ArrayList data = new ArrayList(Arrays.asList(new String[]{manager.sessionName, manager.sessionId}));
			manager.saveSession(data);
			manager.prefsEditor.putString("token_key", manager.tokenKey).commit();

			listener.onSuccess(data);
			reported = true;

			// The test runs on the whole JSON text, while the lookups below read the nested
			// user.data.promo object.
			if (object.toString().contains("promo")) {
				if (object.getJSONObject("user").getJSONObject("data")
						.getJSONObject("promo").has("expire")) {
					// expire is read as seconds from now, so an expire of 3600 stores the current
					// time plus 3,600,000 ms as promo_time.
					manager.prefsEditor.putLong("promo_time",object.getJSONObject("user").getJSONObject("data")
							.getJSONObject("promo").getLong("expire") * 1000 + System.currentTimeMillis()).commit();
					manager.stringList.add(object.getJSONObject("user").getJSONObject("data")
							.getJSONObject("promo").getString("brush_set"));

					// With a positive expire the new promo_time is later than now, so
					// promo_already is set only when expire is zero or negative.
					if (manager.prefs.getLong("promo_time", 0) < System.currentTimeMillis()) {
						manager.prefsEditor.putBoolean("promo_already", true).commit();
					}
				} else {
					// Without expire, the stored promo_time decides; a missing value defaults to
					// 0, which is always in the past, so promo_already becomes true.
					if (manager.prefs.getLong("promo_time", 0) < System.currentTimeMillis()) {
						manager.prefsEditor.putBoolean("promo_already", true).commit();
					}
				}
			} else {
				// A reply that does not mention promo at all clears promo_already.
				manager.prefsEditor.putBoolean("promo_already", false).commit();
			}
		} catch (JSONException e) {
			e.printStackTrace();

			// Re-reads the session fields into memory only. Nothing here saves them; the listener
			// hears an error if success was not reported yet.
			try
			{
				manager.sessionName = object.getString("session_name");
				manager.sessionId = object.getString("sessid");
				manager.tokenKey = object.getString("token");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if (!reported) {
				listener.onError(CodeError.ERROR);
			}
		}
	}

	public void onError(CodeError error) {
		// Only NETWORK_NOT_AVAILABLE produces a toast, and ERROR, BAD_CONNECT and other codes stay
		// silent.
		if (notifyErrors) {
			switch (error) {
				case ERROR:
					break;
				case BAD_CONNECT:
					break;
				case NETWORK_NOT_AVAILABLE:
					Toast.makeText(manager.context, manager.context.getString(StringResources.internet_not_available), Toast.LENGTH_SHORT).show();
					break;
			}
		}

		// The listener hears every error, whether or not notifyErrors is set.
		listener.onError(error);
	}
}
