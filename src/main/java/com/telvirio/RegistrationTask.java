/*
 * Worker-thread body for PushRegistration. It fetches the messaging instance if register did not,
 * registers, stores the returned id with the version code and then invokes the callback, all on
 * this thread.
 */
package com.telvirio;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class RegistrationTask implements Runnable {
	final PushRegistration owner;
	
	RegistrationTask(PushRegistration owner) {
		this.owner = owner;
	}
	
	@Override
    public void run() {
				try {
					if (owner.gcmInstance == null) {
						owner.gcmInstance = GoogleCloudMessaging.getInstance(owner.context);
					}
					owner.registrationId = owner.gcmInstance.register("YOUR_GCM_SENDER_ID");
					owner.storeRegistrationId(owner.context, owner.registrationId);

					// Reached only when registering and storing both succeed; an IOException skips
					// the callback.
					owner.onRegistrationComplete();

				} catch (IOException ex) {
					// registration failures are ignored
				}
}
}
