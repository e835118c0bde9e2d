// Stand-in for Google Play services' GoogleCloudMessaging: no Play services here, so push
// registration always fails with an IOException.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public class GoogleCloudMessaging {

    private static final GoogleCloudMessaging instance = new GoogleCloudMessaging();

    private GoogleCloudMessaging() {
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return instance;
    }

    /**
     * The "message_type" extra of the delivered intent; a delivery without one is a plain message
     * ("gcm").
     */
    public String getMessageType(Intent intent) {
        if (intent == null) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }

    /**
     * There is no GCM service to register with, so no registration id is ever returned.
     */
    public String register(String senderId) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE: Google Play services are not installed");
    }
}
