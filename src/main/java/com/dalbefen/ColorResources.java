/*
 * Maps named colours to fixed integer identifiers, one mutable static int per name. They fall into
 * groups by prefix: six numbered palette colours, entries for login views and pickers, sign-in
 * button text and background states, and the app's own theme, dialog, splash, progress and menu
 * colours.
 */
package com.dalbefen;

public final class ColorResources {
    public static int black_actionbar_color = 0x7f0c001d;
    /**
     * color_1 to color_6 hold consecutive values, unlike most groups here.
     */
    public static int color_1 = 0x7f0c0014;
    public static int color_2 = 0x7f0c0015;
    public static int color_3 = 0x7f0c0016;
    public static int color_4 = 0x7f0c0017;
    public static int color_5 = 0x7f0c0018;
    public static int color_6 = 0x7f0c0019;
    public static int com_facebook_blue = 0x7f0c0002;
    public static int com_facebook_loginview_text_color = 0x7f0c0006;
    public static int com_facebook_picker_search_bar_background = 0x7f0c0000;
    public static int com_facebook_picker_search_bar_text = 0x7f0c0001;
    public static int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f0c0004;
    public static int com_facebook_usersettingsfragment_connected_text_color = 0x7f0c0003;
    public static int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f0c0005;
    public static int common_action_bar_splitter = 0x7f0c0010;
    /**
     * Fields are listed alphabetically, so value order differs: pressed (0x7f0c0008) falls between
     * default and disabled (0x7f0c0009) by value.
     */
    public static int common_signin_btn_dark_text_default = 0x7f0c0007;
    public static int common_signin_btn_dark_text_disabled = 0x7f0c0009;
    public static int common_signin_btn_dark_text_focused = 0x7f0c000a;
    public static int common_signin_btn_dark_text_pressed = 0x7f0c0008;
    public static int common_signin_btn_default_background = 0x7f0c000f;
    public static int common_signin_btn_light_text_default = 0x7f0c000b;
    public static int common_signin_btn_light_text_disabled = 0x7f0c000d;
    public static int common_signin_btn_light_text_focused = 0x7f0c000e;
    public static int common_signin_btn_light_text_pressed = 0x7f0c000c;
    /**
     * text_dark and text_light hold the two highest values in this class.
     */
    public static int common_signin_btn_text_dark = 0x7f0c0025;
    public static int common_signin_btn_text_light = 0x7f0c0026;
    public static int default_color = 0x7f0c0011;
    public static int field_dialog = 0x7f0c0021;
    public static int field_dialog2 = 0x7f0c0022;
    /**
     * Theme variants are not adjacent in value: grey_theme_of_app is 0x7f0c001c and its second
     * variant is 0x7f0c001e, with the action bar colour at 0x7f0c001d between them.
     */
    public static int grey_theme_of_app = 0x7f0c001c;
    public static int grey_theme_of_app2 = 0x7f0c001e;
    public static int grey_theme_of_app_opaque = 0x7f0c001f;
    public static int menu_highlight_color = 0x7f0c001b;
    public static int new_color = 0x7f0c001a;
    public static int progressbar_color = 0x7f0c0012;
    public static int splash_text_backing_color = 0x7f0c0023;
    public static int splash_text_backing_color_bright = 0x7f0c0024;
    public static int sun_color = 0x7f0c0013;
    public static int title_dialog = 0x7f0c0020;
}
