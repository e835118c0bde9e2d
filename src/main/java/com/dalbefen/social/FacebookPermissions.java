/*
 * Permission list passed to Facebook authorization; it holds no entries.
 */
package com.dalbefen.social;

public final class FacebookPermissions {
    public static final String[] PERMISSIONS = {};
}
