// Stand-in for Google Play services' GoogleCloudMessaging under its obfuscated name, as
// GcmIntentService calls it: a(Context) = getInstance, a(Intent) = getMessageType.
package com.google.android.gms.c;

import android.content.Context;
import android.content.Intent;

public class a {

    private static final a instance = new a();

    private a() {
    }

    // getInstance
    public static a a(Context context) {
        return instance;
    }

    // getMessageType: the "message_type" extra of the delivered intent; a delivery without one is a
    // plain message ("gcm").
    public String a(Intent intent) {
        if (intent == null) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }
}
