/*
 * Holds integer identifiers for named entries, one public static int field per name and nothing
 * else: no methods, no instances and no logic, so the fields themselves are the only shared state.
 * Every value shares the high 16 bits 0x7f0b and differs only in the low 16 bits, which run from
 * 0x0000 up to 0x0119. This matches the Android resource id layout of a package byte 0x7f, a type
 * byte and a 16-bit entry index. Callers read a field by name to get its number.
 */
package com.dalbefen;

/**
 * The class is final, so it cannot be subclassed, but its fields are neither final nor
 * compile-time constants. Any code can reassign one at run time, and every later reader in the
 * process then sees the new value. For the same reason these fields cannot be used as switch case
 * labels.
 */
public final class Ids {
	/**
	 * Fields are listed alphabetically by name, not by value, so neighbouring lines can hold
	 * far-apart numbers. For example, actionbar_layout is 0x7f0b0007 while the next field,
	 * ad_buyAdvertising, is 0x7f0b0024.
	 */
	public static int actionbar_layout=0x7f0b0007;
	public static int ad_buyAdvertising=0x7f0b0024;
	public static int ad_image=0x7f0b0016;
	public static int ad_imageAdvertising=0x7f0b0020;
	/**
	 * ad_text (0x0015), ad_text2 (0x0070) and ad_text_2 (0x00c1) are three separate entries
	 * despite their similar names, so using one in place of another addresses a different entry.
	 */
	public static int ad_text=0x7f0b0015;
	public static int ad_text2=0x7f0b0070;
	public static int ad_textAdvertising=0x7f0b0023;
	public static int ad_text_2=0x7f0b00c1;
	public static int add_crystal=0x7f0b0067;
	public static int animateLayout=0x7f0b0034;
	public static int arrow=0x7f0b000a;
	public static int back_pressed=0x7f0b0026;
	public static int backing=0x7f0b0036;
	public static int banner_apps=0x7f0b00c2;
	public static int body=0x7f0b00f5;
	public static int brush_four=0x7f0b008d;
	public static int brush_no_pay=0x7f0b008e;
	public static int brush_of_track=0x7f0b0029;
	public static int brush_one=0x7f0b0087;
	public static int brush_three=0x7f0b008b;
	public static int brush_two=0x7f0b0089;
	public static int brushes_button=0x7f0b00ad;
	public static int brushes_of_track=0x7f0b00d7;
	/**
	 * btnMaybe, btnYes and btnNo take the consecutive values 0x002d, 0x002e and 0x002f, with
	 * btnYes in the middle. Their alphabetical order here therefore differs from their numeric
	 * order.
	 */
	public static int btnMaybe=0x7f0b002d;
	public static int btnNo=0x7f0b002f;
	public static int btnYes=0x7f0b002e;
	public static int but_none_brush=0x7f0b00b1;
	public static int button_count=0x7f0b0065;
	public static int button_pay_set=0x7f0b0091;
	public static int buttons_layout=0x7f0b00c7;
	public static int buy_button=0x7f0b001c;
	public static int buy_play_button_layout=0x7f0b00cb;
	public static int cancel=0x7f0b0049;
	public static int cancel_button=0x7f0b0099;
	public static int category_image=0x7f0b0031;
	public static int changelog=0x7f0b0035;
	public static int check=0x7f0b0038;
	public static int checkbox=0x7f0b00f8;
	public static int choose_category_button=0x7f0b0032;
	public static int clickable_category_layout=0x7f0b0025;
	/**
	 * Together with picker_subtitle (0x0059), which is listed far below among the p names, the
	 * com_facebook_ prefixed fields fill every value from 0x004a to 0x005e. That makes 21 entries
	 * with no gaps.
	 */
	public static int com_facebook_login_activity_progress_bar=0x7f0b004c;
	public static int com_facebook_picker_activity_circle=0x7f0b004b;
	public static int com_facebook_picker_checkbox=0x7f0b004e;
	public static int com_facebook_picker_checkbox_stub=0x7f0b0052;
	public static int com_facebook_picker_divider=0x7f0b0056;
	public static int com_facebook_picker_done_button=0x7f0b0055;
	public static int com_facebook_picker_image=0x7f0b004f;
	public static int com_facebook_picker_list_section_header=0x7f0b0053;
	public static int com_facebook_picker_list_view=0x7f0b004a;
	public static int com_facebook_picker_profile_pic_stub=0x7f0b0050;
	public static int com_facebook_picker_row_activity_circle=0x7f0b004d;
	public static int com_facebook_picker_search_text=0x7f0b005b;
	public static int com_facebook_picker_title=0x7f0b0051;
	public static int com_facebook_picker_title_bar=0x7f0b0058;
	public static int com_facebook_picker_title_bar_stub=0x7f0b0057;
	public static int com_facebook_picker_top_bar=0x7f0b0054;
	public static int com_facebook_search_bar_view=0x7f0b005a;
	public static int com_facebook_usersettingsfragment_login_button=0x7f0b005e;
	public static int com_facebook_usersettingsfragment_logo_image=0x7f0b005c;
	public static int com_facebook_usersettingsfragment_profile_name=0x7f0b005d;
	/**
	 * compound_image (0x00d2), compound_image_top (0x00cd) and compound_image_bottom (0x00f4) each
	 * sit one value away from a matching cost_label_diamond field: cost_label_diamond is 0x00d1,
	 * cost_label_diamond_top is 0x00ce and cost_label_diamond_bottom is 0x00f3.
	 */
	public static int compound_image=0x7f0b00d2;
	public static int compound_image_bottom=0x7f0b00f4;
	public static int compound_image_top=0x7f0b00cd;
	public static int content=0x7f0b00aa;
	public static int content_frame=0x7f0b009b;
	public static int cost_full_set=0x7f0b001b;
	public static int cost_label_diamond=0x7f0b00d1;
	public static int cost_label_diamond_bottom=0x7f0b00f3;
	public static int cost_label_diamond_top=0x7f0b00ce;
	public static int cost_of_set=0x7f0b0090;
	/**
	 * user_name (0x005f) and user_comment (0x0060) start a run that continues with count 0x0061,
	 * crystal 0x0062, label_count 0x0063, label_crystals 0x0064, button_count 0x0065, price 0x0066
	 * and add_crystal 0x0067. These names are scattered through the alphabetical listing, so the
	 * run is visible only by value.
	 */
	public static int count=0x7f0b0061;
	public static int count_crystals=0x7f0b0069;
	public static int count_text=0x7f0b0118;
	public static int crystal=0x7f0b0062;
	public static int crystal_relative=0x7f0b006a;
	public static int description_spen=0x7f0b0082;
	public static int dismiss=0x7f0b0014;
	public static int dividing_line=0x7f0b007d;
	public static int donate_layout=0x7f0b006d;
	public static int download=0x7f0b001f;
	public static int download_track=0x7f0b00cf;
	public static int downloaded_indicator=0x7f0b00bf;
	public static int draw_button=0x7f0b00ef;
	public static int draw_panel=0x7f0b00a8;
	public static int drawer_layout=0x7f0b00a5;
	public static int edit_icon=0x7f0b00e9;
	public static int edit_text=0x7f0b0101;
	public static int edit_text_for_wall=0x7f0b0109;
	public static int fb_like_layout=0x7f0b006e;
	public static int fb_not_pay=0x7f0b0096;
	public static int first_visible_image=0x7f0b00b9;
	/**
	 * fon_one through fon_four interleave in value with brush_one through brush_four: fon_one is
	 * 0x0086, brush_one 0x0087, fon_two 0x0088, brush_two 0x0089, and so on up to brush_four at
	 * 0x008d. brush_no_pay (0x008e) and fon_pay (0x008f) follow directly after.
	 */
	public static int fon_four=0x7f0b008c;
	public static int fon_one=0x7f0b0086;
	public static int fon_pay=0x7f0b008f;
	public static int fon_three=0x7f0b008a;
	public static int fon_two=0x7f0b0088;
	public static int frgmCont=0x7f0b0028;
	public static int friend_name=0x7f0b0039;
	public static int gallery_button=0x7f0b00ee;
	public static int gif_image=0x7f0b002a;
	public static int grid_layout=0x7f0b007e;
	public static int handle=0x7f0b00ab;
	public static int header=0x7f0b003b;
	public static int heart_track=0x7f0b00bd;
	/**
	 * hybrid shares the lowest range with small (0x0000), normal (0x0001), large (0x0002), none
	 * (0x0003), satellite (0x0004) and terrain (0x0005). Hybrid itself is 0x0006, so these seven
	 * names hold the seven lowest values, one per step, even though the alphabetical listing
	 * scatters them.
	 */
	public static int hybrid=0x7f0b0006;
	public static int icons_layout=0x7f0b00d4;
	public static int image=0x7f0b000b;
	public static int image_advertisement=0x7f0b0019;
	public static int image_another=0x7f0b00e8;
	public static int image_fon_spen=0x7f0b0080;
	public static int image_layout=0x7f0b0018;
	public static int image_replay=0x7f0b00e5;
	public static int image_share=0x7f0b00e6;
	public static int image_spen=0x7f0b0081;
	public static int image_track=0x7f0b00c6;
	public static int images_gridview=0x7f0b0071;
	public static int info_layout=0x7f0b002b;
	public static int intent_dialog_divider=0x7f0b0072;
	public static int intent_dialog_shadow=0x7f0b003f;
	public static int ivImage=0x7f0b0076;
	public static int ivImage_small=0x7f0b0079;
	public static int iv_icon=0x7f0b000e;
	public static int label=0x7f0b001a;
	public static int label_count=0x7f0b0063;
	public static int label_crystals=0x7f0b0064;
	public static int label_for_set=0x7f0b0021;
	public static int large=0x7f0b0002;
	public static int layout=0x7f0b003a;
	public static int layout_another=0x7f0b00e7;
	public static int layout_choose=0x7f0b0037;
	public static int layout_for_preview=0x7f0b00c5;
	public static int layout_for_unlock_button=0x7f0b00a2;
	public static int layout_sliding=0x7f0b0083;
	/**
	 * leftLayout (0x0008) and rightLayout (0x0009) sit directly between actionbar_layout (0x0007)
	 * and arrow (0x000a) in value.
	 */
	public static int leftLayout=0x7f0b0008;
	public static int left_drawer=0x7f0b00a7;
	public static int like_icon=0x7f0b00ea;
	public static int like_image=0x7f0b00c8;
	public static int like_track=0x7f0b00be;
	public static int line_image=0x7f0b00ae;
	public static int linear_for_button_pay_set=0x7f0b0094;
	public static int linear_for_fb_not_pay=0x7f0b0095;
	public static int liner_layout_brush_set=0x7f0b0085;
	public static int list=0x7f0b003e;
	public static int loading_text=0x7f0b00b6;
	public static int logo_splash=0x7f0b00b5;
	public static int mainLayout=0x7f0b00f0;
	public static int main_advertising_layout=0x7f0b0017;
	public static int main_layout=0x7f0b0074;
	public static int main_one_track_layout=0x7f0b00d9;
	public static int main_slide_lay=0x7f0b00ac;
	public static int main_top_layout=0x7f0b009a;
	public static int margin=0x7f0b0033;
	public static int message=0x7f0b00f6;
	public static int message_layout=0x7f0b0108;
	public static int more_crystals=0x7f0b000f;
	public static int multibrush_icon=0x7f0b009d;
	public static int multibrushes=0x7f0b009c;
	public static int next_button=0x7f0b0119;
	public static int next_line_button_layout=0x7f0b00d3;
	public static int next_page=0x7f0b007c;
	public static int none=0x7f0b0003;
	public static int normal=0x7f0b0001;
	public static int not_bought=0x7f0b0116;
	/**
	 * not_used_brush_1 to not_used_brush_4 run from 0x00da to 0x00dd in suffix order. Each value
	 * is therefore 0x7f0b00d9 plus the suffix; suffix 3 gives 0x7f0b00dc.
	 */
	public static int not_used_brush_1=0x7f0b00da;
	public static int not_used_brush_2=0x7f0b00db;
	public static int not_used_brush_3=0x7f0b00dc;
	public static int not_used_brush_4=0x7f0b00dd;
	public static int ok=0x7f0b0040;
	public static int one_track_relative=0x7f0b00d8;
	/**
	 * previous_page (0x007a), pages (0x007b) and next_page (0x007c) are three consecutive values.
	 */
	public static int pages=0x7f0b007b;
	public static int panel_for_multibrush=0x7f0b009e;
	public static int panel_multibrush=0x7f0b00a1;
	public static int picker=0x7f0b0041;
	public static int picker_relative_toast=0x7f0b00e1;
	public static int picker_subtitle=0x7f0b0059;
	public static int picker_toast=0x7f0b00e2;
	public static int play_button=0x7f0b0110;
	public static int play_button_area=0x7f0b010f;
	public static int popup_layout_post_play=0x7f0b00e3;
	/**
	 * prev_button (0x0117), count_text (0x0118) and next_button (0x0119) are consecutive, and
	 * next_button holds the highest value in the class.
	 */
	public static int prev_button=0x7f0b0117;
	public static int preview_background_button_set=0x7f0b00f2;
	public static int preview_background_image=0x7f0b00f1;
	public static int preview_button=0x7f0b0113;
	public static int preview_layout=0x7f0b0112;
	public static int previous_page=0x7f0b007a;
	public static int price=0x7f0b0066;
	public static int price_of_set=0x7f0b0022;
	public static int price_set=0x7f0b00de;
	public static int progress_bar=0x7f0b00a6;
	public static int promo_code_edittext=0x7f0b006b;
	public static int question_edit_text=0x7f0b00fe;
	public static int question_exit=0x7f0b00ff;
	/**
	 * question_layout_1 is 0x00f7 but question_layout_2 is 0x00f9, because checkbox takes 0x00f8
	 * between them. Layouts 2 to 5 then run from 0x00f9 to 0x00fc without gaps, so no single
	 * offset turns every suffix into its value.
	 */
	public static int question_layout_1=0x7f0b00f7;
	public static int question_layout_2=0x7f0b00f9;
	public static int question_layout_3=0x7f0b00fa;
	public static int question_layout_4=0x7f0b00fb;
	public static int question_layout_5=0x7f0b00fc;
	public static int question_text_edit=0x7f0b00fd;
	public static int relative_all_button=0x7f0b00b0;
	public static int relative_layout=0x7f0b0077;
	public static int relative_slider_for_multibrush=0x7f0b009f;
	public static int replay=0x7f0b00ed;
	public static int replay_layout=0x7f0b00e4;
	public static int rightLayout=0x7f0b0009;
	public static int satellite=0x7f0b0004;
	public static int save_icon=0x7f0b00ec;
	public static int scroll=0x7f0b0011;
	public static int scrollview_for_track=0x7f0b00c4;
	public static int search_button=0x7f0b003c;
	public static int search_edit_text=0x7f0b003d;
	public static int separator=0x7f0b000c;
	public static int set_rating_pls=0x7f0b0100;
	public static int share_icon=0x7f0b00eb;
	public static int share_image=0x7f0b00c9;
	public static int share_on_wall=0x7f0b0104;
	public static int share_to_friends=0x7f0b0107;
	public static int sliderListView=0x7f0b00b3;
	public static int slider_for_multibrush=0x7f0b00a0;
	public static int slidingDrawer=0x7f0b00a9;
	public static int small=0x7f0b0000;
	public static int spen_banner=0x7f0b001d;
	public static int spen_button=0x7f0b00af;
	public static int spen_icon=0x7f0b007f;
	public static int spen_used=0x7f0b00d5;
	public static int splash_elements_layout=0x7f0b00b4;
	/**
	 * stack_colors (0x0042) is directly followed by stack_1 to stack_6 at 0x0043 to 0x0048. Each
	 * stack_n is therefore 0x7f0b0042 plus n; stack_4, for example, is 0x7f0b0046.
	 */
	public static int stack_1=0x7f0b0043;
	public static int stack_2=0x7f0b0044;
	public static int stack_3=0x7f0b0045;
	public static int stack_4=0x7f0b0046;
	public static int stack_5=0x7f0b0047;
	public static int stack_6=0x7f0b0048;
	public static int stack_colors=0x7f0b0042;
	public static int surfaceView=0x7f0b002c;
	public static int tacker_box=0x7f0b00e0;
	public static int tacker_main_layout=0x7f0b00df;
	public static int terrain=0x7f0b0005;
	public static int text=0x7f0b0013;
	public static int textFbVk=0x7f0b006f;
	public static int text_about_new_apps=0x7f0b00c3;
	public static int text_brush_none=0x7f0b00b2;
	public static int text_for_set_not_pay=0x7f0b0092;
	public static int text_image_layout=0x7f0b00d0;
	public static int text_image_layout_top=0x7f0b00cc;
	public static int text_layout=0x7f0b00c0;
	public static int text_of_advertising=0x7f0b001e;
	public static int text_share_and_win_free=0x7f0b0098;
	public static int text_small=0x7f0b0078;
	public static int text_temp=0x7f0b00b8;
	public static int text_unlock=0x7f0b00a4;
	public static int this_line_button_layout=0x7f0b00ca;
	public static int tile_draw=0x7f0b010a;
	public static int title_pack=0x7f0b0084;
	public static int title_text=0x7f0b0027;
	public static int top_layout=0x7f0b000d;
	public static int track_image=0x7f0b00bb;
	public static int track_image_mask=0x7f0b00bc;
	public static int track_layout=0x7f0b00ba;
	public static int track_preview=0x7f0b0030;
	public static int tracks=0x7f0b0012;
	public static int tvDescr=0x7f0b0075;
	public static int tv_title=0x7f0b0010;
	public static int unlock_button=0x7f0b00a3;
	public static int update_button=0x7f0b0073;
	public static int update_image=0x7f0b010b;
	public static int update_text=0x7f0b010c;
	public static int used_brushes=0x7f0b00d6;
	public static int user_comment=0x7f0b0060;
	public static int user_name=0x7f0b005f;
	public static int version_name=0x7f0b00b7;
	public static int video_surface=0x7f0b010e;
	public static int video_top_frame=0x7f0b010d;
	public static int view_gone=0x7f0b0093;
	public static int view_pager=0x7f0b006c;
	public static int vk_not_pay=0x7f0b0097;
	public static int wall_on_friend=0x7f0b0106;
	public static int wall_on_friend_layout=0x7f0b0105;
	public static int wall_on_me=0x7f0b0103;
	/**
	 * wall_on_me_layout 0x0102, wall_on_me 0x0103, share_on_wall 0x0104, wall_on_friend_layout
	 * 0x0105, wall_on_friend 0x0106 and share_to_friends 0x0107 form one consecutive run. Each
	 * _layout field sits one below its partner.
	 */
	public static int wall_on_me_layout=0x7f0b0102;
	public static int wallpaper_one_track=0x7f0b0114;
	public static int wallpaper_relative=0x7f0b0115;
	public static int webview=0x7f0b0111;
	/**
	 * zaglushka (0x0068) falls in value between add_crystal (0x0067) and count_crystals (0x0069),
	 * inside a run that continues with crystal_relative 0x006a and promo_code_edittext 0x006b.
	 */
	public static int zaglushka=0x7f0b0068;
}
