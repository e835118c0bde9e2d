/*
 * Receives the id after PushRegistration completes a new registration.
 */
package com.telvirio;

public interface RegistrationCallback {
    public void onRegistered(String registrationId);
}
