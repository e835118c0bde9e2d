/*
 * Holds a table of named int identifiers and nothing else: every member is a public static int
 * field with an initializer, and there are no methods, so there is no call order and no logic to
 * follow. Callers read a field by name to get its number, and the values are set when the class is
 * initialized. Fields are listed by name in plain character order, with capitalized names first,
 * but their values follow a separate order, so neighbours in the listing are often far apart
 * numerically. The values span 2131296256 to 2131296681.
 */
package com.dalbefen;

/**
 * Declared final, so no subclass can add or shadow fields; every field is static, so no instance
 * is needed to read one.
 */
public final class StringResources {

  /**
   * Non-final, so each field is an ordinary static variable and not a compile-time constant: it is
   * read at run time rather than copied into the code that uses it, it cannot serve as a case
   * label in a switch, and an assignment anywhere changes what every later reader sees. The
   * fifteen capitalized fields fill 2131296257 through 2131296271 in some order, and with
   * dlg_msg_payment_success at 2131296256 they open the lowest block.
   */
  public static int IDS_SAPPS_BODY_WAITING_ING = 2131296266;
  public static int IDS_SAPPS_HEADER_ITEM_PURCHASED = 2131296271;
  public static int IDS_SAPPS_POP_ALREADY_PURCHASED = 2131296268;
  public static int IDS_SAPPS_POP_AN_ERROR_OCCURRED_WHILE_RESETTING_SAMSUNG_IN_APP_PURCHASE = 2131296257;
  public static int IDS_SAPPS_POP_AN_INVALID_VALUE_HAS_BEEN_PROVIDED_FOR_SAMSUNG_IN_APP_PURCHASE = 2131296258;
  public static int IDS_SAPPS_POP_AN_UNEXPECTED_ERROR_HAS_OCCURRED_SAMSUNG_ACCOUNT_AUTHENTICATION_HAS_BEEN_CANCELLED = 2131296259;
  public static int IDS_SAPPS_POP_A_NEW_VERSION_OF_SAMSUNG_IN_APP_PURCHASE_IS_AVAILABLE_UPDATE_Q = 2131296265;
  public static int IDS_SAPPS_POP_NETWORK_UNAVAILABLE = 2131296270;
  public static int IDS_SAPPS_POP_PAYMENT_CANCELLED = 2131296269;
  public static int IDS_SAPPS_POP_PRODUCT_DOES_NOT_EXIST_IN_THIS_STORE = 2131296267;
  public static int IDS_SAPPS_POP_SAMSUNG_IN_APP_PURCHASE = 2131296262;
  public static int IDS_SAPPS_POP_SAMSUNG_IN_APP_PURCHASE_NEEDS_TO_BE_UPDATED = 2131296263;
  public static int IDS_SAPPS_POP_TO_PURCHASE_ITEMS_YOU_NEED_TO_INSTALL_SAMSUNG_IN_APP_PURCHASE_INSTALL_Q = 2131296264;
  public static int IDS_SAPPS_POP_UNKNOWN_ERROR_OCCURRED = 2131296261;
  public static int IDS_SAPPS_POP_YOUR_PURCHASE_VIA_SAMSUNG_IN_APP_PURCHASE_IS_INVALID_A_FAKE_APPLICATION_HAS_BEEN_DETECTED_CHECK_THE_APP_MSG = 2131296260;
  public static int actionbar_crystals_message = 2131296376;
  public static int ad_text = 2131296622;
  public static int ad_title = 2131296621;
  /**
   * The eight advertising_ fields cover 2131296434 through 2131296441 with no gap, directly after
   * the gift_ fields end at 2131296433.
   */
  public static int advertising_basic = 2131296434;
  public static int advertising_fire = 2131296435;
  public static int advertising_full = 2131296439;
  public static int advertising_gift = 2131296438;
  public static int advertising_ice = 2131296436;
  public static int advertising_message_category = 2131296441;
  public static int advertising_neon = 2131296437;
  public static int advertising_title_category = 2131296440;
  /**
   * app_name at 2131296324 closes a gap-free run that begins at 2131296256. The capitalized
   * fields, the com_ fields, the common_ fields, the auth_client_ fields (2131296317 to
   * 2131296322) and location_client_powered_by_google at 2131296323 fill it between them.
   */
  public static int app_name = 2131296324;
  public static int app_name_lw_magic_animals = 2131296604;
  public static int app_name_lw_magic_decor = 2131296605;
  public static int app_name_spen = 2131296567;
  public static int app_new_abilities = 2131296455;
  public static int auth_client_needs_enabling_title = 2131296318;
  public static int auth_client_needs_installation_title = 2131296319;
  public static int auth_client_needs_update_title = 2131296320;
  public static int auth_client_play_services_err_notification_msg = 2131296321;
  public static int auth_client_requested_by_msg = 2131296322;
  public static int auth_client_using_bad_version_title = 2131296317;
  public static int back = 2131296330;
  public static int background_buy = 2131296565;
  public static int background_list_standard = 2131296514;
  public static int background_list_un_standard = 2131296515;
  public static int background_set = 2131296566;
  public static int backgrund_list_title = 2131296367;
  public static int bad_connection = 2131296475;
  /**
   * bg1 to bg12 hold 2131296551 to 2131296562 in suffix order, so bgN equals 2131296550 plus N;
   * for example, bg10 is 2131296560. Character order places bg10, bg11 and bg12 right after bg1,
   * so the listing jumps from 551 to 560 and then back to 552 for bg2.
   */
  public static int bg1 = 2131296551;
  public static int bg10 = 2131296560;
  public static int bg11 = 2131296561;
  public static int bg12 = 2131296562;
  public static int bg2 = 2131296552;
  public static int bg3 = 2131296553;
  public static int bg4 = 2131296554;
  public static int bg5 = 2131296555;
  public static int bg6 = 2131296556;
  public static int bg7 = 2131296557;
  public static int bg8 = 2131296558;
  public static int bg9 = 2131296559;
  public static int billing_error = 2131296630;
  public static int billing_not_supported = 2131296629;
  public static int black_background = 2131296505;
  public static int body_facebook_message = 2131296655;
  /**
   * buy_full_text holds the largest value in the table. That value is about 16.2 million below
   * Integer.MAX_VALUE (2147483647), so every value here fits in an int without wrapping.
   */
  public static int buy_full_text = 2131296681;
  public static int buy_multi_brush_button_text = 2131296677;
  public static int buy_multi_brush_title = 2131296670;
  public static int buy_multi_brush_title_for_lw = 2131296671;
  public static int buy_now = 2131296448;
  public static int cancel = 2131296328;
  public static int cancel_cancel = 2131296577;
  public static int cancel_exit = 2131296579;
  public static int cancel_post_play = 2131296467;
  public static int cancel_save = 2131296578;
  public static int cant_choose_color = 2131296653;
  /**
   * Each image-erased title and its alert are far apart: change_orientation_image_erased_title is
   * 2131296371 and its alert is 2131296618, while exit_image_erased_title at 2131296372 pairs with
   * exit_image_erased_alert at 2131296619. In both pairs the alert is 247 above the title.
   */
  public static int change_orientation_image_erased_alert = 2131296618;
  public static int change_orientation_image_erased_title = 2131296371;
  public static int change_orientation_landscape = 2131296369;
  public static int change_orientation_portrait = 2131296370;
  public static int changelog = 2131296664;
  public static int choose_area = 2131296458;
  public static int choose_backing_more = 2131296599;
  public static int choose_brushes_number = 2131296674;
  public static int choose_color = 2131296379;
  public static int choose_effect = 2131296329;
  public static int choose_share = 2131296471;
  public static int choose_spen_effect = 2131296570;
  public static int choose_tracks = 2131296665;
  public static int clear = 2131296325;
  public static int click_one_more_time = 2131296362;
  public static int click_screen_to_continue = 2131296676;
  public static int closed_wall_for_publication = 2131296358;
  /**
   * The twenty-five com_ fields fill 2131296272 through 2131296296 exactly, one value each, in an
   * order unrelated to the listing. The first one listed holds 2131296287, and the second holds
   * 2131296272, the lowest of the group.
   */
  public static int com_facebook_choose_friends = 2131296287;
  public static int com_facebook_dialogloginactivity_ok_button = 2131296272;
  public static int com_facebook_internet_permission_error_message = 2131296291;
  public static int com_facebook_internet_permission_error_title = 2131296290;
  public static int com_facebook_loading = 2131296289;
  public static int com_facebook_loginview_cancel_action = 2131296278;
  public static int com_facebook_loginview_log_in_button = 2131296274;
  public static int com_facebook_loginview_log_out_action = 2131296277;
  public static int com_facebook_loginview_log_out_button = 2131296273;
  public static int com_facebook_loginview_logged_in_as = 2131296275;
  public static int com_facebook_loginview_logged_in_using_facebook = 2131296276;
  public static int com_facebook_logo_content_description = 2131296279;
  public static int com_facebook_nearby = 2131296288;
  public static int com_facebook_picker_done_button_text = 2131296286;
  public static int com_facebook_placepicker_subtitle_catetory_only_format = 2131296284;
  public static int com_facebook_placepicker_subtitle_format = 2131296283;
  public static int com_facebook_placepicker_subtitle_were_here_only_format = 2131296285;
  public static int com_facebook_requesterror_password_changed = 2131296294;
  public static int com_facebook_requesterror_permissions = 2131296296;
  public static int com_facebook_requesterror_reconnect = 2131296295;
  public static int com_facebook_requesterror_relogin = 2131296293;
  public static int com_facebook_requesterror_web_login = 2131296292;
  public static int com_facebook_usersettingsfragment_log_in_button = 2131296280;
  public static int com_facebook_usersettingsfragment_logged_in = 2131296281;
  public static int com_facebook_usersettingsfragment_not_logged_in = 2131296282;
  /**
   * The twenty common_ fields fill 2131296297 through 2131296316, starting right where the com_
   * block stops.
   */
  public static int common_google_play_services_enable_button = 2131296303;
  public static int common_google_play_services_enable_text = 2131296302;
  public static int common_google_play_services_enable_title = 2131296301;
  public static int common_google_play_services_install_button = 2131296300;
  public static int common_google_play_services_install_text_phone = 2131296298;
  public static int common_google_play_services_install_text_tablet = 2131296299;
  public static int common_google_play_services_install_title = 2131296297;
  public static int common_google_play_services_invalid_account_text = 2131296309;
  public static int common_google_play_services_invalid_account_title = 2131296308;
  public static int common_google_play_services_network_error_text = 2131296307;
  public static int common_google_play_services_network_error_title = 2131296306;
  public static int common_google_play_services_unknown_issue = 2131296310;
  public static int common_google_play_services_unsupported_date_text = 2131296313;
  public static int common_google_play_services_unsupported_text = 2131296312;
  public static int common_google_play_services_unsupported_title = 2131296311;
  public static int common_google_play_services_update_button = 2131296314;
  public static int common_google_play_services_update_text = 2131296305;
  public static int common_google_play_services_update_title = 2131296304;
  public static int common_signin_button_text = 2131296315;
  public static int common_signin_button_text_long = 2131296316;
  public static int content_tracks = 2131296346;
  public static int cost_label_diamond = 2131296450;
  public static int create_livewallpaper = 2131296378;
  public static int crystals = 2131296457;
  public static int crystals_account = 2131296351;
  public static int crystals_internet_required = 2131296581;
  public static int debug_andrey = 2131296595;
  public static int debug_us = 2131296594;
  public static int deep_link_no_internet_text = 2131296600;
  /**
   * The default_, fire_, ice_, neon_ and gift_ groups each hold four consecutive values and sit
   * back to back: 2131296414 to 2131296417, then 418 to 421, 422 to 425, 426 to 429 and 430 to
   * 433. Within a group the value is the number just before the group's first value plus the
   * suffix; for example, ice_3 is 2131296421 + 3 = 2131296424.
   */
  public static int default_1 = 2131296414;
  public static int default_2 = 2131296415;
  public static int default_3 = 2131296416;
  public static int default_4 = 2131296417;
  public static int default_scale = 2131296331;
  /**
   * These run from 2131296409 to 2131296413 in the order default, fire, ice, neon, full, which
   * differs from the listed order of default, fire, full, ice, neon. The run ends just before
   * default_1.
   */
  public static int description_not_bought_default_set = 2131296409;
  public static int description_not_bought_fire_set = 2131296410;
  public static int description_not_bought_full_set = 2131296413;
  public static int description_not_bought_ice_set = 2131296411;
  public static int description_not_bought_neon_set = 2131296412;
  public static int description_of_vk_album = 2131296480;
  /**
   * dlg_msg_payment_success, at 2131296256, is the smallest value in the table and sits 384 below
   * dlg_title_payment_error at 2131296640. The dlg_title_ fields themselves are interleaved with
   * msg_ fields: error 640, msg_payment_was_not_processed_successfully 641, then cancelled 642 and
   * success 643.
   */
  public static int dlg_msg_payment_success = 2131296256;
  public static int dlg_title_payment_cancelled = 2131296642;
  public static int dlg_title_payment_error = 2131296640;
  public static int dlg_title_payment_success = 2131296643;
  public static int dlg_title_samsungaccount_authentication = 2131296646;
  public static int download = 2131296582;
  public static int download_track_before_buy_track = 2131296443;
  public static int downloaded_masterpiece = 2131296444;
  public static int draw = 2131296583;
  public static int edit = 2131296335;
  public static int edit_track_lost_affirmation = 2131296484;
  public static int edit_track_lost_affirmation_title = 2131296483;
  public static int effects_unlocked_message = 2131296626;
  public static int effects_unlocked_message_promo = 2131296627;
  public static int empty_track_name = 2131296469;
  public static int enter_message = 2131296464;
  public static int enter_promo_code_here = 2131296384;
  public static int enter_promocode_menu = 2131296651;
  public static int enter_track_name = 2131296456;
  public static int enter_track_name_search = 2131296660;
  public static int error_message = 2131296359;
  public static int exit_image_erased_alert = 2131296619;
  public static int exit_image_erased_title = 2131296372;
  public static int facebook_message_by_us = 2131296656;
  public static int fb_api = 2131296669;
  public static int fb_successful_post_friends = 2131296491;
  public static int fb_successful_post_me = 2131296489;
  public static int fb_unsuccessful_post_friends = 2131296492;
  public static int fb_unsuccessful_post_me = 2131296490;
  public static int file_not_saved = 2131296327;
  public static int file_saved = 2131296478;
  public static int fire_1 = 2131296418;
  public static int fire_2 = 2131296419;
  public static int fire_3 = 2131296420;
  public static int fire_4 = 2131296421;
  public static int friends = 2131296386;
  public static int friends_not_chosen = 2131296509;
  public static int full_version_unlocked_message = 2131296680;
  /**
   * The thirty-five ga_action_ fields fill 2131296516 through 2131296550 with no gap, and bg1
   * continues at 2131296551. The purchase-started entries for the sliding drawer, involving
   * window, galleries advertising and used brushes come first, at 516 to 522. The completed
   * entries follow at 523 to 530, ending with the one from live wallpaper settings.
   */
  public static int ga_action_background_take = 2131296546;
  public static int ga_action_buy_crystals = 2131296550;
  public static int ga_action_crystals_account = 2131296549;
  public static int ga_action_downloaded_track = 2131296540;
  public static int ga_action_fb_unlock_free_brush_base_set = 2131296535;
  public static int ga_action_multibrush_click_actionbar_ad = 2131296547;
  public static int ga_action_multibrush_click_lwp_settings_ad = 2131296548;
  public static int ga_action_opened_background = 2131296545;
  public static int ga_action_opened_store_to_award_rating_our_app_in_google = 2131296543;
  public static int ga_action_opened_store_to_award_rating_our_app_in_samsung = 2131296544;
  public static int ga_action_pase_deep_link_of_interactive_post = 2131296532;
  public static int ga_action_played_track = 2131296541;
  public static int ga_action_purchase_from_live_wallpaper_settings_is_completed = 2131296530;
  public static int ga_action_purchase_in_google_through_galleries_advertising_is_completed = 2131296526;
  public static int ga_action_purchase_in_google_through_galleries_advertising_is_started = 2131296519;
  public static int ga_action_purchase_in_google_through_involving_window_is_completed = 2131296525;
  public static int ga_action_purchase_in_google_through_sliding_drawer_is_completed = 2131296523;
  public static int ga_action_purchase_in_google_through_used_brushes_is_completed = 2131296529;
  public static int ga_action_purchase_in_google_through_used_brushes_is_started = 2131296522;
  public static int ga_action_purchase_in_samsung_through_galleries_advertising_is_completed = 2131296527;
  public static int ga_action_purchase_in_samsung_through_galleries_advertising_is_started = 2131296520;
  public static int ga_action_purchase_in_samsung_through_sliding_drawer_is_completed = 2131296524;
  public static int ga_action_purchase_in_samsung_through_used_brushes_is_completed = 2131296528;
  public static int ga_action_purchase_in_samsung_through_used_brushes_is_started = 2131296521;
  public static int ga_action_purchase_through_involving_window_in_google_is_started = 2131296518;
  public static int ga_action_purchase_through_sliding_drawer_in_google_is_started = 2131296516;
  public static int ga_action_purchase_through_sliding_drawer_in_samsung_is_started = 2131296517;
  public static int ga_action_set_like_for_track = 2131296542;
  public static int ga_action_set_livewallpaper = 2131296531;
  public static int ga_action_shared_interactive_post = 2131296533;
  public static int ga_action_track_saved_and_uploaded_on_server = 2131296536;
  public static int ga_action_track_shared_fb_post_on_the_wall = 2131296538;
  public static int ga_action_track_shared_vk_post_on_the_wall = 2131296539;
  public static int ga_action_track_updated_and_uploaded_on_server = 2131296537;
  public static int ga_action_vk_unlock_free_brush_base_set = 2131296534;
  /**
   * The eleven ga_screen_ fields fill 2131296606 through 2131296616, with the main silk screen
   * lowest and the crystals screen highest. ga_trackingId, at 2131296620, lies outside that run.
   */
  public static int ga_screen_change_log_fragment_screen = 2131296608;
  public static int ga_screen_crystals_fragment_screen = 2131296616;
  public static int ga_screen_gallery_categories_fragment_screen = 2131296612;
  public static int ga_screen_gallery_list_tracks_fragment_screen = 2131296613;
  public static int ga_screen_gallery_one_track_fragment_screen = 2131296614;
  public static int ga_screen_live_wallpaper_fragment_screen = 2131296607;
  public static int ga_screen_main_silk_fragment_screen = 2131296606;
  public static int ga_screen_multi_brush_fragment_screen = 2131296609;
  public static int ga_screen_question_fragment_screen = 2131296610;
  public static int ga_screen_silk_camera_fragment_screen = 2131296611;
  public static int ga_screen_textures_fragment_screen = 2131296615;
  public static int ga_trackingId = 2131296620;
  public static int gallery_tracks = 2131296447;
  public static int get_effects_donate_text = 2131296623;
  public static int get_effects_fb_like_text = 2131296624;
  public static int get_effects_vk_like_text = 2131296625;
  public static int get_features = 2131296678;
  public static int get_full_version = 2131296679;
  public static int gift_1 = 2131296430;
  public static int gift_2 = 2131296431;
  public static int gift_3 = 2131296432;
  public static int gift_4 = 2131296433;
  public static int ice_1 = 2131296422;
  public static int ice_2 = 2131296423;
  public static int ice_3 = 2131296424;
  public static int ice_4 = 2131296425;
  public static int image_delete_affirmation = 2131296617;
  public static int image_share_text = 2131296504;
  public static int in_app_purchase = 2131296634;
  public static int info_about_new_apps = 2131296365;
  public static int install = 2131296632;
  /**
   * The intent_ fields fall between 2131296494 and 2131296503 but do not form one run.
   * official_url at 2131296495 and url_for_get_images at 2131296496 sit between the chooser title
   * and the two share titles at 497 and 498, and the five intent_share_ fields then run from
   * 2131296499 to 2131296503.
   */
  public static int intent_chooser_dialog_title = 2131296494;
  public static int intent_image_share_title = 2131296498;
  public static int intent_share_fb = 2131296501;
  public static int intent_share_google_plus = 2131296503;
  public static int intent_share_lwp = 2131296502;
  public static int intent_share_save = 2131296499;
  public static int intent_share_vk = 2131296500;
  public static int intent_track_share_title = 2131296497;
  public static int internet_not_available = 2131296360;
  public static int internet_not_available_could_not_place_to_wall = 2131296470;
  public static int invalid_iap_package = 2131296635;
  public static int like = 2131296336;
  public static int like_successful = 2131296472;
  public static int link_facebook_message = 2131296657;
  public static int live_wallpaper = 2131296353;
  public static int loading_splash_text = 2131296675;
  public static int location_client_powered_by_google = 2131296323;
  public static int lost_changes_notification_message = 2131296373;
  public static int max_tracks_chosen_reached = 2131296668;
  public static int message_to_involve_for_rating = 2131296512;
  public static int more = 2131296381;
  /**
   * The msg_ fields span 2131296633 to 2131296652 but are interleaved with other fields. For
   * example, msg_iap_is_not_installed is 633 and msg_iap_upgrade_is_requred is 636, with
   * in_app_purchase and invalid_iap_package between them. Before them, billing_not_supported,
   * billing_error, open_camera and install take 629 to 632, and wrong_promocode, promocode_server
   * and enter_promocode_menu take 649 to 651.
   */
  public static int msg_authentication_has_been_cancelled = 2131296645;
  public static int msg_failed_to_initialize_iap = 2131296637;
  public static int msg_failed_to_load_list_of_product = 2131296638;
  public static int msg_failed_to_load_list_of_purchase = 2131296639;
  public static int msg_iap_is_not_installed = 2131296633;
  public static int msg_iap_service_bind_failed = 2131296647;
  public static int msg_iap_upgrade_is_requred = 2131296636;
  public static int msg_invalid_purchase = 2131296644;
  public static int msg_payment_was_not_processed_successfully = 2131296641;
  public static int msg_success_initialize_iap = 2131296648;
  public static int msg_vk_group = 2131296652;
  /**
   * The table closes with 2131296670 to 2131296681: the two buy_multi_brush_title fields at 670
   * and 671, the two congratulation fields at 672 and 673, and choose_brushes_number at 674. Then
   * come loading_splash_text, click_screen_to_continue, buy_multi_brush_button_text, get_features,
   * get_full_version and full_version_unlocked_message, ending with buy_full_text at 681.
   * multibrush_settings_title, at 2131296666, is outside this run.
   */
  public static int multi_brush_congratulation_1 = 2131296672;
  public static int multi_brush_congratulation_2 = 2131296673;
  public static int multibrush_settings_title = 2131296666;
  public static int my_masterpiece = 2131296442;
  public static int neon_1 = 2131296426;
  public static int neon_2 = 2131296427;
  public static int neon_3 = 2131296428;
  public static int neon_4 = 2131296429;
  public static int new_apps = 2131296364;
  public static int next = 2131296451;
  public static int none_tracks_in_directory = 2131296454;
  public static int not_enough_crystals = 2131296508;
  public static int not_one_category_was_not_downloaded = 2131296445;
  public static int official_url = 2131296495;
  public static int ok_color_picker = 2131296350;
  public static int only_spen = 2131296388;
  public static int open_camera = 2131296631;
  public static int photo = 2131296349;
  public static int picture = 2131296338;
  public static int picture_facebook_message = 2131296658;
  public static int picture_tacker_crash = 2131296584;
  public static int picture_tacker_toast = 2131296564;
  /**
   * pictures_storage_directory at 2131296339 and the six track_storage_directory fields at
   * 2131296340 to 2131296345 form one run. Their value order is the bare name, tracks, offline,
   * images, background, default, whereas the listing puts background, default, images, offline,
   * tracks.
   */
  public static int pictures_storage_directory = 2131296339;
  public static int play_or_pause_track = 2131296348;
  public static int play_track_into_gallery = 2131296453;
  public static int please_wait = 2131296628;
  public static int plus_generic_error = 2131296510;
  public static int post_on_facebook = 2131296368;
  public static int post_play_diamond = 2131296603;
  public static int prev = 2131296452;
  public static int produce = 2131296337;
  public static int promo_adapter_text = 2131296598;
  public static int promo_code = 2131296383;
  public static int promo_time = 2131296596;
  public static int promo_time_message = 2131296597;
  public static int promocode_crystals_congratulation = 2131296580;
  public static int promocode_open_background = 2131296563;
  public static int promocode_server = 2131296650;
  public static int put_rate_for_app = 2131296511;
  public static int question_fragment_edittext_hint = 2131296593;
  public static int question_fragment_edittext_label = 2131296592;
  public static int question_fragment_main_text = 2131296585;
  /**
   * The nine question_fragment_ fields fill 2131296585 through 2131296593 in this order: main
   * text, second text, questions 1 to 5, then the edit-text label and hint. So question_N is
   * 2131296586 plus N; for example, question_4 is 2131296590.
   */
  public static int question_fragment_question_1 = 2131296587;
  public static int question_fragment_question_2 = 2131296588;
  public static int question_fragment_question_3 = 2131296589;
  public static int question_fragment_question_4 = 2131296590;
  public static int question_fragment_question_5 = 2131296591;
  public static int question_fragment_second_text = 2131296586;
  public static int replay_post_play = 2131296466;
  public static int replay_track = 2131296465;
  public static int restore_purchased_sets = 2131296482;
  public static int restored_purchase = 2131296375;
  public static int save = 2131296332;
  public static int save_image_to_gallery = 2131296568;
  public static int save_track = 2131296347;
  /**
   * sd_brush 2131296387, only_spen 388, sd_spen 389, sd_none_brush 390 and sd_base 391 start a
   * run. sd_fire, ice, neon, full and gift follow at 392 to 396, then sd_reset 397 and sd_buy 398.
   * Next comes the sd_about_ group at 399 to 404, with none first and gift before full. The run
   * reaches 2131296413 through the sd_spen_ and description_not_bought_ fields.
   */
  public static int sd_about_fire = 2131296400;
  public static int sd_about_full = 2131296404;
  public static int sd_about_gift = 2131296403;
  public static int sd_about_ice = 2131296401;
  public static int sd_about_neon = 2131296402;
  public static int sd_about_none = 2131296399;
  public static int sd_base = 2131296391;
  public static int sd_brush = 2131296387;
  public static int sd_buy = 2131296398;
  public static int sd_fire = 2131296392;
  public static int sd_full = 2131296395;
  public static int sd_gift = 2131296396;
  public static int sd_ice = 2131296393;
  public static int sd_neon = 2131296394;
  public static int sd_none_brush = 2131296390;
  public static int sd_reset = 2131296397;
  public static int sd_spen = 2131296389;
  /**
   * The sd_spen_ values are none 2131296405, thin 406, hue 407 and saturation 408. The spen_
   * fields use a separate run: spen_pressure_effect 2131296569, choose_spen_effect 570, then none,
   * thin, hue and brightness at 571 to 574, and the two hints at 575 and 576. Where this group has
   * saturation, that one has brightness, and spen itself, at 2131296667, stands apart.
   */
  public static int sd_spen_hue = 2131296407;
  public static int sd_spen_none = 2131296405;
  public static int sd_spen_saturation = 2131296408;
  public static int sd_spen_thin = 2131296406;
  public static int send = 2131296333;
  public static int server_error_not_one_category_available = 2131296446;
  public static int server_error_when_liked = 2131296474;
  public static int set_as_wallpaper = 2131296355;
  public static int set_default_scale = 2131296382;
  public static int set_live_wallpaper = 2131296352;
  public static int set_silk_count = 2131296513;
  public static int set_wallpaper = 2131296354;
  public static int set_wallpaper_dialog_message = 2131296356;
  public static int set_wallpaper_success = 2131296357;
  public static int settings_live_wallpaper = 2131296363;
  public static int share = 2131296334;
  public static int share_and_win_free = 2131296481;
  public static int share_interactive_post_google_plus = 2131296463;
  public static int share_on_wall_fb = 2131296461;
  public static int share_on_wall_vk = 2131296459;
  public static int share_title = 2131296326;
  public static int share_to_friends_fb = 2131296462;
  public static int share_to_friends_vk = 2131296460;
  public static int spen = 2131296667;
  public static int spen_brightness = 2131296574;
  public static int spen_effects_hint = 2131296575;
  public static int spen_features = 2131296377;
  public static int spen_hue = 2131296573;
  public static int spen_none = 2131296571;
  public static int spen_pressure_effect = 2131296569;
  public static int spen_stylus_hint = 2131296576;
  public static int spen_thin = 2131296572;
  public static int textures = 2131296506;
  public static int textures_one_item_open = 2131296601;
  public static int title_facebook_message = 2131296654;
  public static int track_already_is_liked = 2131296477;
  public static int track_downloaded = 2131296493;
  public static int track_one_item_open = 2131296602;
  public static int track_saved_template = 2131296476;
  public static int track_storage_directory = 2131296340;
  public static int track_storage_directory_background = 2131296344;
  public static int track_storage_directory_default = 2131296345;
  public static int track_storage_directory_images = 2131296343;
  public static int track_storage_directory_offline = 2131296342;
  public static int track_storage_directory_tracks = 2131296341;
  public static int undo = 2131296380;
  public static int unlock = 2131296385;
  public static int update = 2131296366;
  public static int update_please = 2131296473;
  public static int update_version = 2131296659;
  public static int url_for_get_images = 2131296496;
  public static int used_brushes = 2131296449;
  public static int video_update_id = 2131296479;
  /**
   * The vk_ and fb_ post-result fields repeat one order across 2131296485 to 2131296492:
   * successful_post_me, unsuccessful_post_me, successful_post_friends, unsuccessful_post_friends.
   * The vk_ fields take 485 to 488, and each fb_ field is its vk_ counterpart plus four; for
   * example, fb_successful_post_me is 2131296489.
   */
  public static int vk_successful_post_friends = 2131296487;
  public static int vk_successful_post_me = 2131296485;
  public static int vk_unsuccessful_post_friends = 2131296488;
  public static int vk_unsuccessful_post_me = 2131296486;
  public static int vk_url = 2131296507;
  public static int wait_saving = 2131296361;
  public static int wallpaper_description = 2131296661;
  public static int wallpaper_magic_animals_description = 2131296662;
  public static int wallpaper_magic_decor_description = 2131296663;
  public static int whats_new = 2131296468;
  /**
   * wrong_promocode at 2131296649, promocode_server at 650 and enter_promocode_menu at 651 are
   * consecutive. promo_code at 2131296383 and enter_promo_code_here at 2131296384 form a separate
   * pair.
   */
  public static int wrong_promocode = 2131296649;
  /**
   * Being listed last says nothing about a field's value: zoom_in_your_spen is 2131296374, while
   * the largest value belongs to buy_full_text.
   */
  public static int zoom_in_your_spen = 2131296374;


}
