// Stand-in for Google Play services' GoogleCloudMessaging: no Play services here, so push
// registration always fails with an IOException.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

public class GoogleCloudMessaging {

    private static final GoogleCloudMessaging instance = new GoogleCloudMessaging();

    private GoogleCloudMessaging() {
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return instance;
    }

    /**
     * There is no GCM service to register with, so no registration id is ever returned.
     */
    public String register(String senderId) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE: Google Play services are not installed");
    }
}
