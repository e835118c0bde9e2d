// Stand-in for Google+ PlusShare: the deep link id travels as a plain intent extra.
package com.google.android.gms.plus;

import android.content.Intent;

public final class PlusShare {

    // Extra holding the deep link id; the share builder (b) writes it, getDeepLinkId reads it.
    static final String EXTRA_DEEP_LINK_ID = "deep_link_id";

    private PlusShare() {
    }

    public static String getDeepLinkId(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getStringExtra(EXTRA_DEEP_LINK_ID);
    }
}
