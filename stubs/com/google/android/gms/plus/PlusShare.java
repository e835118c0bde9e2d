// Stand-in for Google+ PlusShare: the deep link id travels as a plain intent extra.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class PlusShare {

    // Extra holding the deep link id; Builder writes it, getDeepLinkId reads it.
    static final String EXTRA_DEEP_LINK_ID = "deep_link_id";

    private PlusShare() {
    }

    /** Builds a plain ACTION_SEND text intent from the values given, for any app that shares text. */
    public static class Builder {

        private static final String EXTRA_CALL_TO_ACTION_LABEL = "call_to_action_label";
        private static final String EXTRA_CALL_TO_ACTION_URL = "call_to_action_url";

        // One intent, updated by every setter, so extras the caller puts on it stay on it.
        private final Intent intent;
        private String text;
        private Uri contentUrl;

        public Builder(Activity activity) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
        }

        public Builder addCallToAction(String label, Uri url, String deepLinkId) {
            intent.putExtra(EXTRA_CALL_TO_ACTION_LABEL, label);
            intent.putExtra(EXTRA_CALL_TO_ACTION_URL, url != null ? url.toString() : null);
            intent.putExtra(PlusShare.EXTRA_DEEP_LINK_ID, deepLinkId);
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            updateText();
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            updateText();
            return this;
        }

        public Intent getIntent() {
            return intent;
        }

        // The shared text is the text followed by the content URL, whichever are set.
        private void updateText() {
            StringBuilder shared = new StringBuilder();
            if (text != null) {
                shared.append(text);
            }
            if (contentUrl != null) {
                if (shared.length() > 0) {
                    shared.append(' ');
                }
                shared.append(contentUrl.toString());
            }
            intent.putExtra(Intent.EXTRA_TEXT, shared.toString());
        }
    }

    public static String getDeepLinkId(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getStringExtra(EXTRA_DEEP_LINK_ID);
    }
}
