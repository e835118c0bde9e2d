/*
 * Named int ids, one per style. The fields are static but not final, so they are not compile-time
 * constants, can be reassigned at run time and cannot serve as switch case labels.
 */
package com.dalbefen;

// Style resource ids.
public final class StyleIds {
    public static int AppBaseTheme = 2131361792;
    public static int AppTheme = 2131361793;
    public static int IapProgressBar = 2131361794;
    public static int Theme_Empty = 2131361795;
    public static int TransparentProgressDialog = 2131361799;
    public static int WallpaperCustomSettings = 2131361798;
    public static int Widget_GifMoviewView = 2131361800;
    public static int com_facebook_loginview_default_style = 2131361796;
    public static int com_facebook_loginview_silver_style = 2131361797;
    public static int customCheckBoxPreferenceStyle = 2131361801;
}
