/*
 * Maps layout names to integer identifiers, one public static int field per name, with all values
 * in the range 0x7f030000 to 0x7f03006f. Fields appear in alphabetical order, and their values
 * rise by exactly one from each line to the next, giving 112 entries with no gaps. There are no
 * methods or instances; readers take a field by name to get its number.
 */
package com.dalbefen;

/**
 * Because values track alphabetical position, a field's offset from 0x7f030000 equals the number
 * of names listed before it; main, with 72 fields before it, is 0x7f030048. The fields are not
 * final, so any code can reassign them at run time. They also cannot serve as switch case labels.
 */
public final class Layouts {
	public static int actionbar=0x7f030000;
	public static int actionbar_arrow_item=0x7f030001;
	public static int actionbar_dialog_action_item=0x7f030002;
	public static int actionbar_dialog_quickaction=0x7f030003;
	public static int actionbar_item=0x7f030004;
	public static int actionbar_item_with_text=0x7f030005;
	/**
	 * actionbar_land (0x0006) and actionbar_port (0x0007) are separate entries next to actionbar
	 * (0x0000), so each orientation name resolves to its own value.
	 */
	public static int actionbar_land=0x7f030006;
	public static int actionbar_port=0x7f030007;
	public static int ad_popup=0x7f030008;
	public static int advertisement_item=0x7f030009;
	public static int advertisement_item_land=0x7f03000a;
	public static int advertising_layout=0x7f03000b;
	public static int advertising_popup=0x7f03000c;
	public static int background_activity=0x7f03000d;
	public static int brush_item=0x7f03000e;
	public static int buy_full_popup=0x7f03000f;
	/**
	 * buy_multi_brush_popup (0x0010), buy_multi_brush_popup_landscape (0x0011) and
	 * buy_multi_brush_popup_portrait (0x0012) are three distinct consecutive entries, and none of
	 * them shares a value with another.
	 */
	public static int buy_multi_brush_popup=0x7f030010;
	public static int buy_multi_brush_popup_landscape=0x7f030011;
	public static int buy_multi_brush_popup_portrait=0x7f030012;
	public static int camera_layout=0x7f030013;
	public static int cancel_dialog=0x7f030014;
	public static int category_background=0x7f030015;
	public static int category_list=0x7f030016;
	public static int category_list_fragment=0x7f030017;
	public static int changelog=0x7f030018;
	public static int chooser_backing=0x7f030019;
	public static int choosing_list_item=0x7f03001a;
	public static int choosing_list_popup=0x7f03001b;
	public static int color_picker_popup=0x7f03001c;
	/**
	 * The com_facebook_ prefixed layouts fill 0x7f03001d to 0x7f03002a, which is fourteen
	 * consecutive entries.
	 */
	public static int com_facebook_friendpickerfragment=0x7f03001d;
	public static int com_facebook_login_activity_layout=0x7f03001e;
	public static int com_facebook_picker_activity_circle_row=0x7f03001f;
	public static int com_facebook_picker_checkbox=0x7f030020;
	public static int com_facebook_picker_image=0x7f030021;
	public static int com_facebook_picker_list_row=0x7f030022;
	public static int com_facebook_picker_list_section_header=0x7f030023;
	public static int com_facebook_picker_search_box=0x7f030024;
	public static int com_facebook_picker_title_bar=0x7f030025;
	public static int com_facebook_picker_title_bar_stub=0x7f030026;
	public static int com_facebook_placepickerfragment=0x7f030027;
	public static int com_facebook_placepickerfragment_list_row=0x7f030028;
	public static int com_facebook_search_bar_layout=0x7f030029;
	public static int com_facebook_usersettingsfragment=0x7f03002a;
	public static int comment_item=0x7f03002b;
	public static int crystal_config_item_for_action=0x7f03002c;
	public static int crystal_config_item_for_purchase=0x7f03002d;
	public static int crystal_item_layout=0x7f03002e;
	public static int crystals_instruction_popup=0x7f03002f;
	public static int crystals_popup=0x7f030030;
	public static int custom_preference_layout=0x7f030031;
	public static int download_tracks_list_item=0x7f030032;
	public static int enter_code_dialog=0x7f030033;
	public static int fb_layout=0x7f030034;
	public static int gallery_activity=0x7f030035;
	public static int get_effects_choose_popup=0x7f030036;
	public static int greeting_popup=0x7f030037;
	public static int hover_hint_layout=0x7f030038;
	public static int hover_tooltip_popup=0x7f030039;
	public static int image_list=0x7f03003a;
	public static int image_list_element=0x7f03003b;
	public static int intent_dialog_item=0x7f03003c;
	public static int internet_not_available_layout=0x7f03003d;
	public static int item_background=0x7f03003e;
	public static int list_background=0x7f03003f;
	public static int list_fragment=0x7f030040;
	public static int list_view_for_spen_effects=0x7f030041;
	/**
	 * list_view_of_silks_packs (0x0042), list_view_of_silks_packs_no_pay (0x0043) and
	 * list_view_of_silks_packs_not_pay_for_base_set (0x0044) are three separate entries that
	 * follow one another.
	 */
	public static int list_view_of_silks_packs=0x7f030042;
	public static int list_view_of_silks_packs_no_pay=0x7f030043;
	public static int list_view_of_silks_packs_not_pay_for_base_set=0x7f030044;
	public static int live_wallpaper_choose=0x7f030045;
	public static int live_wallpaper_main=0x7f030046;
	public static int live_wallpaper_new_custom_chooser=0x7f030047;
	public static int main=0x7f030048;
	public static int main_fragment_draw=0x7f030049;
	public static int master_pieces_list=0x7f03004a;
	public static int multi_brush_greeting_popup=0x7f03004b;
	public static int multibrush_horizontal_scroll_layout=0x7f03004c;
	public static int news_about_apps=0x7f03004d;
	public static int one_track=0x7f03004e;
	public static int one_track_landscape_old=0x7f03004f;
	public static int open_one_track_fragment=0x7f030050;
	public static int open_track_brushes_available=0x7f030051;
	public static int open_track_brushes_not_available=0x7f030052;
	public static int open_track_not_available_base_set=0x7f030053;
	public static int picture_taker=0x7f030054;
	public static int post_play_icons=0x7f030055;
	public static int post_play_popup=0x7f030056;
	public static int preference_layout=0x7f030057;
	public static int preview_background=0x7f030058;
	public static int preview_layout=0x7f030059;
	public static int progress_dialog=0x7f03005a;
	public static int question_layout=0x7f03005b;
	public static int rating_popup=0x7f03005c;
	public static int save_and_post_popup=0x7f03005d;
	public static int spen_effects_hint_popup=0x7f03005e;
	public static int splash_live_layout=0x7f03005f;
	public static int splash_screen=0x7f030060;
	public static int splash_static_layout=0x7f030061;
	public static int test_layout=0x7f030062;
	public static int text_with_image_adapter=0x7f030063;
	public static int track_background=0x7f030064;
	public static int tutorial=0x7f030065;
	public static int tutorial_popup=0x7f030066;
	public static int update_popup=0x7f030067;
	public static int update_video_popup=0x7f030068;
	public static int update_video_webview_popup=0x7f030069;
	public static int upload_tracks_list_item=0x7f03006a;
	public static int wallpaper_item=0x7f03006b;
	public static int wallpaper_new_custom_item=0x7f03006c;
	/**
	 * wallpaper_one_track_item (0x006d) and wallpaper_one_track_item_wallpaper_app (0x006e) are
	 * distinct entries. The one after them, wallpaper_settings_choose_multibrush_layout, holds the
	 * highest value, 0x006f.
	 */
	public static int wallpaper_one_track_item=0x7f03006d;
	public static int wallpaper_one_track_item_wallpaper_app=0x7f03006e;
	public static int wallpaper_settings_choose_multibrush_layout=0x7f03006f;
}
