// Stand-in for the VK Kate API's Auth (obfuscated name c): builds the OAuth login URL and scope,
// and reads the token and user id out of the redirect URL. Plain string work, no network.
package com.perm.kate.api;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class c {
    /** The redirect URL the login page ends on; its fragment carries the result. */
    public static final String a_3 = "https://oauth.vk.com/blank.html";

    private static final int[] PERMISSION_BITS = {
            1, 2, 4, 8, 16, 128, 1024, 2048, 4096, 8192, 65536, 131072, 262144, 524288, 1048576
    };
    private static final String[] PERMISSION_NAMES = {
            "notify", "friends", "photos", "audio", "video", "pages", "status", "notes", "messages", "wall",
            "offline", "docs", "groups", "notifications", "stats"
    };

    private c() {
    }

    /**
     * The OAuth page that asks the user to grant scope to the app, redirecting to a_3.
     */
    public static String a(String appId, String scope) {
        return "https://oauth.vk.com/authorize?client_id=" + encode(appId)
                + "&scope=" + encode(scope)
                + "&redirect_uri=" + encode(a_3)
                + "&display=mobile&response_type=token";
    }

    /**
     * The permission names set in a VK permission bit mask, comma separated: 73734 gives
     * "friends,photos,wall,offline".
     */
    public static String a(int permissions) {
        StringBuilder scope = new StringBuilder();
        for (int i = 0; i < PERMISSION_BITS.length; ++i) {
            if ((permissions & PERMISSION_BITS[i]) != 0) {
                if (scope.length() > 0) {
                    scope.append(',');
                }
                scope.append(PERMISSION_NAMES[i]);
            }
        }
        return scope.toString();
    }

    /**
     * Reads access_token and user_id from the redirect URL's fragment, as {token, user id}.
     *
     * @throws IllegalArgumentException when either is missing
     */
    public static String[] a(String url) {
        int hash = url.indexOf('#');
        String fragment = hash >= 0 ? url.substring(hash + 1) : "";
        String token = null;
        String userId = null;
        for (String pair : fragment.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            if (key.equals("access_token")) {
                token = decode(pair.substring(eq + 1));
            } else if (key.equals("user_id")) {
                userId = decode(pair.substring(eq + 1));
            }
        }
        if (token == null || token.isEmpty() || userId == null || userId.isEmpty()) {
            throw new IllegalArgumentException("No access_token and user_id in the redirect URL");
        }
        return new String[]{token, userId};
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
