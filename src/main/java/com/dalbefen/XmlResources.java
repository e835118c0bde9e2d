/*
 * Three reassignable static int fields, each holding one resource id.
 */
package com.dalbefen;

// XML resource ids.
public final class XmlResources {
    public static int analytics = 2131099648;
    public static int preferences = 2131099649;
    public static int wallpaper = 2131099650;
}
