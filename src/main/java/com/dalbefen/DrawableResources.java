/*
 * Maps drawable names to int identifiers as public static fields, with no methods and no logic, so
 * callers just read a field by name. The 312 values run without gaps or repeats from 0x7f020000 to
 * 0x7f020137, and all share the upper half 0x7f02. Apart from one entry, values rise by one in
 * ascending name order, so each identifier is a position in that sorted list, not something
 * computed from any digit in the name.
 */
package com.dalbefen;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance adds nothing because every member is static. The fields
 * are not final, so they are not compile-time constants: each read fetches the current value at
 * run time instead of having it inlined into callers.
 */
public final class DrawableResources {

    /**
     * Holds the lowest value in the table, 0x7f020000, with a lower half of zero. Each later field
     * in name order adds one, so add_crystals_but is 0x7f020001 and add_crystals_but_pr is
     * 0x7f020002. Because a plain underscore sorts before other name characters here, a name
     * always comes right before its longer suffixed variants.
     */
    public static int actionbar_dialog_background = 0x7f020000;
    public static int add_crystals_but = 0x7f020001;
    public static int add_crystals_but_pr = 0x7f020002;
    public static int advertising_popup = 0x7f020003;
    public static int already_download = 0x7f020004;
    public static int arrow_action_bar = 0x7f020005;
    public static int arrow_down = 0x7f020006;
    public static int arrow_up = 0x7f020007;
    public static int background = 0x7f020008;
    public static int background_actionbar_land = 0x7f020009;
    public static int background_actionbar_multibrush = 0x7f02000a;
    public static int background_actionbar_port = 0x7f02000b;
    public static int background_black = 0x7f02000c;
    public static int background_for_rating_popup = 0x7f02000d;
    /**
     * The base_set entries hold five consecutive values, 0x7f02000e through 0x7f020012, in the
     * order _1, _2, _3, _4, _no_pay. The same five-entry shape appears again under the fire_set,
     * ice_set and neon_set prefixes, each time as an unbroken run.
     */
    public static int base_set_1 = 0x7f02000e;
    public static int base_set_2 = 0x7f02000f;
    public static int base_set_3 = 0x7f020010;
    public static int base_set_4 = 0x7f020011;
    public static int base_set_no_pay = 0x7f020012;
    /**
     * Name order is by character, not by number, so bg10, bg11 and bg12 sit between bg1 and bg2.
     * Worked through: bg1 is 0x7f020013, bg10 is 0x7f020014, bg12 is 0x7f020016 and bg2 is
     * 0x7f020017. So bgN is not 0x7f020013 plus N minus 1. Code that needs the identifier for a
     * numbered name must read the field itself, or use a lookup by name.
     */
    public static int bg1 = 0x7f020013;
    public static int bg10 = 0x7f020014;
    public static int bg11 = 0x7f020015;
    public static int bg12 = 0x7f020016;
    public static int bg2 = 0x7f020017;
    public static int bg3 = 0x7f020018;
    public static int bg4 = 0x7f020019;
    public static int bg5 = 0x7f02001a;
    public static int bg6 = 0x7f02001b;
    public static int bg7 = 0x7f02001c;
    public static int bg8 = 0x7f02001d;
    public static int bg9 = 0x7f02001e;
    /**
     * From here the values keep rising by one per field. Adding a name or removing one shifts
     * every later value in the table, so stored copies of these integers are only meaningful
     * against this exact table.
     */
    public static int big_line_3 = 0x7f02001f;
    public static int blik = 0x7f020020;
    public static int blik1 = 0x7f020021;
    public static int blue_button = 0x7f020022;
    public static int brightness_effect = 0x7f020023;
    public static int buy_label = 0x7f020024;
    public static int cant_choose_color = 0x7f020025;
    public static int checkbox_checked = 0x7f020026;
    public static int checkbox_image = 0x7f020027;
    public static int checkbox_unchecked = 0x7f020028;
    public static int choose_backing_icon = 0x7f020029;
    public static int choose_color = 0x7f02002a;
    public static int choose_color_bg = 0x7f02002b;
    public static int choose_effect = 0x7f02002c;
    public static int choose_effect_set = 0x7f02002d;
    public static int close = 0x7f02002e;
    public static int color_for_categories = 0x7f02002f;
    public static int color_view = 0x7f020030;
    /**
     * Starts a run of entries that share the com_facebook_ prefix. Within the run, names sort by
     * the text after the prefix, so button_blue is 0x7f020031 and is followed by its focused,
     * normal and pressed variants at 0x7f020032 through 0x7f020034.
     */
    public static int com_facebook_button_blue = 0x7f020031;
    public static int com_facebook_button_blue_focused = 0x7f020032;
    public static int com_facebook_button_blue_normal = 0x7f020033;
    public static int com_facebook_button_blue_pressed = 0x7f020034;
    public static int com_facebook_button_check = 0x7f020035;
    public static int com_facebook_button_check_off = 0x7f020036;
    public static int com_facebook_button_check_on = 0x7f020037;
    public static int com_facebook_button_grey_focused = 0x7f020038;
    public static int com_facebook_button_grey_normal = 0x7f020039;
    public static int com_facebook_button_grey_pressed = 0x7f02003a;
    public static int com_facebook_close = 0x7f02003b;
    public static int com_facebook_inverse_icon = 0x7f02003c;
    public static int com_facebook_list_divider = 0x7f02003d;
    public static int com_facebook_list_section_header_background = 0x7f02003e;
    public static int com_facebook_loginbutton_silver = 0x7f02003f;
    public static int com_facebook_logo = 0x7f020040;
    /**
     * Holds the only value out of step with name order. By name it sits between com_facebook_logo
     * (0x7f020040) and com_facebook_picker_item_background (0x7f020041), yet it holds 0x7f020137,
     * the highest value in the table and one above whats_new. The values on either side of it are
     * still consecutive. So the rule that value rises with position in the list has exactly this
     * one exception.
     */
    public static int com_facebook_picker_default_separator_color = 0x7f020137;
    /**
     * Continues directly from com_facebook_logo at 0x7f020040 as if the out-of-step entry above
     * were absent. Every value from here to the end of the table is therefore one less than it
     * would be if that entry were counted in the sequence.
     */
    public static int com_facebook_picker_item_background = 0x7f020041;
    public static int com_facebook_picker_list_focused = 0x7f020042;
    public static int com_facebook_picker_list_longpressed = 0x7f020043;
    public static int com_facebook_picker_list_pressed = 0x7f020044;
    public static int com_facebook_picker_list_selector = 0x7f020045;
    public static int com_facebook_picker_list_selector_background_transition = 0x7f020046;
    public static int com_facebook_picker_list_selector_disabled = 0x7f020047;
    public static int com_facebook_picker_magnifier = 0x7f020048;
    public static int com_facebook_picker_top_button = 0x7f020049;
    public static int com_facebook_place_default_icon = 0x7f02004a;
    public static int com_facebook_profile_default_icon = 0x7f02004b;
    public static int com_facebook_profile_picture_blank_portrait = 0x7f02004c;
    public static int com_facebook_profile_picture_blank_square = 0x7f02004d;
    public static int com_facebook_top_background = 0x7f02004e;
    public static int com_facebook_top_button = 0x7f02004f;
    public static int com_facebook_usersettingsfragment_background_gradient = 0x7f020050;
    /**
     * Twenty-four common_signin_btn entries follow, split into icon and text halves. Each half
     * holds the suffixes _dark and _light, alone and combined with disabled, disabled_focus,
     * focus, normal and pressed. They run consecutively from 0x7f020051 to 0x7f020068.
     */
    public static int common_signin_btn_icon_dark = 0x7f020051;
    public static int common_signin_btn_icon_disabled_dark = 0x7f020052;
    public static int common_signin_btn_icon_disabled_focus_dark = 0x7f020053;
    public static int common_signin_btn_icon_disabled_focus_light = 0x7f020054;
    public static int common_signin_btn_icon_disabled_light = 0x7f020055;
    public static int common_signin_btn_icon_focus_dark = 0x7f020056;
    public static int common_signin_btn_icon_focus_light = 0x7f020057;
    public static int common_signin_btn_icon_light = 0x7f020058;
    public static int common_signin_btn_icon_normal_dark = 0x7f020059;
    public static int common_signin_btn_icon_normal_light = 0x7f02005a;
    public static int common_signin_btn_icon_pressed_dark = 0x7f02005b;
    public static int common_signin_btn_icon_pressed_light = 0x7f02005c;
    public static int common_signin_btn_text_dark = 0x7f02005d;
    public static int common_signin_btn_text_disabled_dark = 0x7f02005e;
    public static int common_signin_btn_text_disabled_focus_dark = 0x7f02005f;
    public static int common_signin_btn_text_disabled_focus_light = 0x7f020060;
    public static int common_signin_btn_text_disabled_light = 0x7f020061;
    public static int common_signin_btn_text_focus_dark = 0x7f020062;
    public static int common_signin_btn_text_focus_light = 0x7f020063;
    public static int common_signin_btn_text_light = 0x7f020064;
    public static int common_signin_btn_text_normal_dark = 0x7f020065;
    public static int common_signin_btn_text_normal_light = 0x7f020066;
    public static int common_signin_btn_text_pressed_dark = 0x7f020067;
    public static int common_signin_btn_text_pressed_light = 0x7f020068;
    public static int content_discard = 0x7f020069;
    public static int content_edit = 0x7f02006a;
    public static int content_new_picture = 0x7f02006b;
    public static int content_picture = 0x7f02006c;
    public static int content_undo = 0x7f02006d;
    /**
     * Names cr1 to cr6 have one digit each, so here character order matches numeric order. They
     * take 0x7f02006e through 0x7f020073, and crN works out to 0x7f02006d plus N. For the bg and
     * gallery names this does not hold.
     */
    public static int cr1 = 0x7f02006e;
    public static int cr2 = 0x7f02006f;
    public static int cr3 = 0x7f020070;
    public static int cr4 = 0x7f020071;
    public static int cr5 = 0x7f020072;
    public static int cr6 = 0x7f020073;
    public static int crystal = 0x7f020074;
    public static int crystal_popup_image = 0x7f020075;
    public static int crystals = 0x7f020076;
    public static int crystals_button = 0x7f020077;
    public static int crystals_instruction_image = 0x7f020078;
    public static int custom_horizontal_progress_bar = 0x7f020079;
    public static int default_brush = 0x7f02007a;
    public static int default_scale = 0x7f02007b;
    public static int dialog_body = 0x7f02007c;
    public static int dialog_footer = 0x7f02007d;
    public static int dialog_full_holo_light = 0x7f02007e;
    public static int dialog_title = 0x7f02007f;
    public static int diamond = 0x7f020080;
    public static int dividing_line_general = 0x7f020081;
    public static int dots = 0x7f020082;
    public static int drawable_for_color_picker_popup = 0x7f020083;
    public static int editor_choise = 0x7f020084;
    public static int effects_ad = 0x7f020085;
    public static int everyday_progressive_icon = 0x7f020086;
    public static int facebook = 0x7f020087;
    public static int facebook_new = 0x7f020088;
    public static int facebook_new_1 = 0x7f020089;
    public static int fire_set_1 = 0x7f02008a;
    public static int fire_set_2 = 0x7f02008b;
    public static int fire_set_3 = 0x7f02008c;
    public static int fire_set_4 = 0x7f02008d;
    public static int fire_set_not_pay = 0x7f02008e;
    public static int fon_for_crystals = 0x7f02008f;
    public static int for_listview_categories = 0x7f020090;
    public static int full_set_no_pay = 0x7f020091;
    /**
     * The same character-order effect as the bg names, over fifteen entries. gallery1 is
     * 0x7f020092, gallery10 through gallery15 fill 0x7f020093 to 0x7f020098, then gallery2 is
     * 0x7f020099 and gallery9 ends the run at 0x7f0200a0.
     */
    public static int gallery1 = 0x7f020092;
    public static int gallery10 = 0x7f020093;
    public static int gallery11 = 0x7f020094;
    public static int gallery12 = 0x7f020095;
    public static int gallery13 = 0x7f020096;
    public static int gallery14 = 0x7f020097;
    public static int gallery15 = 0x7f020098;
    public static int gallery2 = 0x7f020099;
    public static int gallery3 = 0x7f02009a;
    public static int gallery4 = 0x7f02009b;
    public static int gallery5 = 0x7f02009c;
    public static int gallery6 = 0x7f02009d;
    public static int gallery7 = 0x7f02009e;
    public static int gallery8 = 0x7f02009f;
    public static int gallery9 = 0x7f0200a0;
    public static int gift = 0x7f0200a1;
    public static int glass_button = 0x7f0200a2;
    public static int glass_button_pressed = 0x7f0200a3;
    public static int glass_button_released = 0x7f0200a4;
    public static int goo_new = 0x7f0200a5;
    public static int goo_new_1 = 0x7f0200a6;
    /**
     * The green_button entries take five consecutive values, 0x7f0200a7 through 0x7f0200ab. The
     * bare name comes first, then pressed, released, selector and usual in character order.
     */
    public static int green_button = 0x7f0200a7;
    public static int green_button_pressed = 0x7f0200a8;
    public static int green_button_released = 0x7f0200a9;
    public static int green_button_selector = 0x7f0200aa;
    public static int green_button_usual = 0x7f0200ab;
    public static int handler_r = 0x7f0200ac;
    public static int heart_for_like = 0x7f0200ad;
    public static int heart_set_like = 0x7f0200ae;
    public static int hover_ic_point = 0x7f0200af;
    public static int hover_ic_point_normal = 0x7f0200b0;
    public static int hover_tooltip_bg = 0x7f0200b1;
    public static int hue_effect = 0x7f0200b2;
    public static int ic_plusone_medium_off_client = 0x7f0200b3;
    public static int ic_plusone_small_off_client = 0x7f0200b4;
    public static int ic_plusone_standard_off_client = 0x7f0200b5;
    public static int ic_plusone_tall_off_client = 0x7f0200b6;
    public static int ice_set_1 = 0x7f0200b7;
    public static int ice_set_2 = 0x7f0200b8;
    public static int ice_set_3 = 0x7f0200b9;
    public static int ice_set_4 = 0x7f0200ba;
    public static int ice_set_no_pay = 0x7f0200bb;
    public static int icon = 0x7f0200bc;
    public static int icon_lock = 0x7f0200bd;
    public static int icon_lw = 0x7f0200be;
    public static int intent_dialog_divider = 0x7f0200bf;
    public static int intent_dialog_shadow = 0x7f0200c0;
    public static int left_arrow = 0x7f0200c1;
    public static int like_fb_ad2 = 0x7f0200c2;
    public static int like_good = 0x7f0200c3;
    public static int like_vk_ad2 = 0x7f0200c4;
    public static int live_wallpaper_icon = 0x7f0200c5;
    public static int loader_static = 0x7f0200c6;
    public static int logo_action_bar = 0x7f0200c7;
    public static int logo_action_bar_magic_animals = 0x7f0200c8;
    public static int logo_action_bar_magic_decor = 0x7f0200c9;
    public static int logo_magic_animals = 0x7f0200ca;
    public static int logo_magic_decor = 0x7f0200cb;
    public static int logo_spen = 0x7f0200cc;
    public static int logo_splash = 0x7f0200cd;
    public static int magic_animals_icon_high = 0x7f0200ce;
    public static int magic_decor_icon_high = 0x7f0200cf;
    public static int marker_lock = 0x7f0200d0;
    public static int marker_unlock = 0x7f0200d1;
    public static int menu_effect_set = 0x7f0200d2;
    public static int menu_separator = 0x7f0200d3;
    public static int multibrush_congrat_image = 0x7f0200d4;
    public static int multibrush_five_active = 0x7f0200d5;
    public static int multibrush_five_deactive = 0x7f0200d6;
    public static int multibrush_gif = 0x7f0200d7;
    /**
     * Only the numbers 1, 10, 3, 5 and 7 exist for multibrush_icon, and they sort by character:
     * multibrush_icon_10 (0x7f0200d9) comes between _1 (0x7f0200d8) and _3 (0x7f0200da). The
     * missing numbers leave no gaps, because values follow list position, not the number in the
     * name.
     */
    public static int multibrush_icon_1 = 0x7f0200d8;
    public static int multibrush_icon_10 = 0x7f0200d9;
    public static int multibrush_icon_3 = 0x7f0200da;
    public static int multibrush_icon_5 = 0x7f0200db;
    public static int multibrush_icon_7 = 0x7f0200dc;
    public static int multibrush_livewallpaper_icon = 0x7f0200dd;
    /**
     * Each word-numbered multibrush entry has an _active and a _deactive form with adjacent
     * values, active first. The words sort alphabetically, so the order is five, one, seven, ten,
     * three. That is why multibrush_five_active (0x7f0200d5) comes well before
     * multibrush_one_active (0x7f0200de).
     */
    public static int multibrush_one_active = 0x7f0200de;
    public static int multibrush_one_deactive = 0x7f0200df;
    public static int multibrush_seven_active = 0x7f0200e0;
    public static int multibrush_seven_deactive = 0x7f0200e1;
    public static int multibrush_ten_active = 0x7f0200e2;
    public static int multibrush_ten_deactive = 0x7f0200e3;
    public static int multibrush_three_active = 0x7f0200e4;
    public static int multibrush_three_deactive = 0x7f0200e5;
    public static int navigation_back = 0x7f0200e6;
    public static int navigation_drawer_background = 0x7f0200e7;
    public static int neon_set_1 = 0x7f0200e8;
    public static int neon_set_2 = 0x7f0200e9;
    public static int neon_set_3 = 0x7f0200ea;
    public static int neon_set_4 = 0x7f0200eb;
    public static int neon_set_no_pay = 0x7f0200ec;
    public static int new_apps_banner = 0x7f0200ed;
    public static int next = 0x7f0200ee;
    public static int no_effect = 0x7f0200ef;
    public static int none_brush = 0x7f0200f0;
    public static int not_used_brush = 0x7f0200f1;
    public static int ok_actionbar = 0x7f0200f2;
    public static int ok_for_livewallpaper = 0x7f0200f3;
    public static int ok_icon = 0x7f0200f4;
    public static int ok_pressed_for_livewallpaper = 0x7f0200f5;
    public static int panel_for_multibrush = 0x7f0200f6;
    public static int pause_track = 0x7f0200f7;
    public static int play_button_backing = 0x7f0200f8;
    public static int play_track = 0x7f0200f9;
    public static int play_video = 0x7f0200fa;
    public static int popup_rounded_corners_background = 0x7f0200fb;
    public static int popup_rounded_corners_background_light = 0x7f0200fc;
    public static int price_label = 0x7f0200fd;
    public static int progressbar_middle = 0x7f0200fe;
    public static int promo_code = 0x7f0200ff;
    public static int question = 0x7f020100;
    /**
     * red_button, red_button_pressed and red_button_released take three consecutive values,
     * 0x7f020101 through 0x7f020103, matching the bare, pressed and released order of the glass
     * and green buttons.
     */
    public static int red_button = 0x7f020101;
    public static int red_button_pressed = 0x7f020102;
    public static int red_button_released = 0x7f020103;
    public static int replay_icon = 0x7f020104;
    public static int right_arrow = 0x7f020105;
    public static int rotate_icon = 0x7f020106;
    public static int rotation = 0x7f020107;
    public static int save = 0x7f020108;
    public static int save_to_gallery = 0x7f020109;
    public static int search_button = 0x7f02010a;
    public static int separator_menu = 0x7f02010b;
    public static int set_picture = 0x7f02010c;
    public static int settings_livewallpaper_icon = 0x7f02010d;
    public static int share = 0x7f02010e;
    public static int social_share = 0x7f02010f;
    public static int social_share_v = 0x7f020110;
    /**
     * Most sp_ entries come as triples: a bare name, then _dark, then _white, on consecutive
     * values. For example sp_edit is 0x7f020111, sp_edit_dark is 0x7f020112 and sp_edit_white is
     * 0x7f020113. sp_new_1 (0x7f02011a) has no such variants.
     */
    public static int sp_edit = 0x7f020111;
    public static int sp_edit_dark = 0x7f020112;
    public static int sp_edit_white = 0x7f020113;
    public static int sp_like_no = 0x7f020114;
    public static int sp_like_no_dark = 0x7f020115;
    public static int sp_like_no_white = 0x7f020116;
    public static int sp_like_yes = 0x7f020117;
    public static int sp_like_yes_dark = 0x7f020118;
    public static int sp_like_yes_white = 0x7f020119;
    public static int sp_new_1 = 0x7f02011a;
    public static int sp_replay = 0x7f02011b;
    public static int sp_replay_dark = 0x7f02011c;
    public static int sp_replay_white = 0x7f02011d;
    public static int sp_save_share = 0x7f02011e;
    public static int sp_save_share_dark = 0x7f02011f;
    public static int sp_save_share_white = 0x7f020120;
    public static int spen_banner = 0x7f020121;
    public static int spen_effect_icon = 0x7f020122;
    public static int stars = 0x7f020123;
    public static int stars_for_rating = 0x7f020124;
    /**
     * From here to the end the entries keep to strict name order with no gaps. tab_off
     * (0x7f020125) and tab_on_brushes (0x7f020126) are adjacent because "off" sorts before "on_".
     */
    public static int tab_off = 0x7f020125;
    public static int tab_on_brushes = 0x7f020126;
    public static int textures = 0x7f020127;
    public static int thin_effect = 0x7f020128;
    public static int to_live_wallpaper = 0x7f020129;
    public static int track_gallery = 0x7f02012a;
    public static int track_save = 0x7f02012b;
    public static int tw_widget_progressbar_effect_holo_light = 0x7f02012c;
    public static int tw_widget_progressbar_holo_light = 0x7f02012d;
    public static int unlock_button = 0x7f02012e;
    public static int update_image = 0x7f02012f;
    public static int video_background = 0x7f020130;
    public static int vk = 0x7f020131;
    public static int vk_new = 0x7f020132;
    public static int vk_new_1 = 0x7f020133;
    public static int wallpaper_settings_buy_or_download = 0x7f020134;
    public static int wdw_brushes_pic1 = 0x7f020135;
    /**
     * Last by name, holding 0x7f020136. It is still not the highest value: the out-of-step
     * com_facebook_picker_default_separator_color entry holds 0x7f020137. So reading the final
     * field does not give the table's upper bound, and code that sizes anything from these values
     * must use 0x7f020137.
     */
    public static int whats_new = 0x7f020136;
}
