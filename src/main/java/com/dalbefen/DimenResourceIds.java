/*
 * Holds a flat table of 240 named int values, one public static field per name, for code elsewhere
 * to read by name; the class has no methods and no field depends on another. The fields are static
 * but not final, so each gets its initializer value when the class is first initialized and keeps
 * it until something assigns a new one. A write from any code changes what every later reader
 * sees. Names are listed in alphabetical order while values are not, so a field's position in the
 * list says nothing about its value.
 */
package com.dalbefen;

/**
 * Being final, the class cannot be subclassed. No constructor is declared, so the default public
 * one exists, but an instance carries no state because every field is static.
 */
public final class DimenResourceIds {
    /**
     * Because these fields are not final they are not constant expressions: they cannot be used as
     * switch case labels or annotation element values, and other classes read them at run time
     * instead of copying the number in when they are compiled.
     */
    public static int actionbar_height = 2131230744;
    public static int actionbar_height_plus_margin = 2131230745;
    /**
     * The bar_ values run thickness 2131230740, length 2131230741, pointer_radius 2131230742,
     * pointer_halo_radius 2131230743, while alphabetical order lists length first. Sorting by name
     * and sorting by value give different orders.
     */
    public static int bar_length = 2131230741;
    public static int bar_pointer_halo_radius = 2131230743;
    public static int bar_pointer_radius = 2131230742;
    public static int bar_thickness = 2131230740;
    /**
     * Within this trio the values go left 2131230879, right 2131230880, bottom 2131230881, the
     * reverse of how the names are listed. Look up a field by name; do not derive it from a
     * neighbour.
     */
    public static int brush_set_liner_layout_brush_set_margin_bottom = 2131230881;
    public static int brush_set_liner_layout_brush_set_margin_left = 2131230879;
    public static int brush_set_liner_layout_brush_set_margin_right = 2131230880;
    public static int brush_set_list_view_brush_fon_height = 2131230878;
    public static int brush_set_list_view_brush_fon_width = 2131230877;
    /**
     * Width and height have no fixed offset between them. Here icon_height 2131230875 is below
     * icon_width 2131230876, yet fon_width 2131230877 is below fon_height 2131230878, so one id
     * cannot be computed from its partner.
     */
    public static int brush_set_list_view_brush_icon_height = 2131230875;
    public static int brush_set_list_view_brush_icon_width = 2131230876;
    public static int brush_set_list_view_title_pack_margin_bottom = 2131230874;
    public static int brush_set_list_view_title_pack_margin_left = 2131230873;
    public static int brush_set_list_view_title_pack_text_size = 2131230872;
    /**
     * Every brush_set_not_pay_for_base_set_ field takes a value from 2131230882 to 2131230903. The
     * 22 fields fill those 22 values one each, in an order unrelated to the alphabetical listing.
     */
    public static int brush_set_not_pay_for_base_set_brush_no_pay_margin_left = 2131230887;
    public static int brush_set_not_pay_for_base_set_button_pay_set_margin_left = 2131230894;
    public static int brush_set_not_pay_for_base_set_button_pay_set_margin_right = 2131230895;
    public static int brush_set_not_pay_for_base_set_button_pay_set_text_size = 2131230893;
    public static int brush_set_not_pay_for_base_set_cost_of_set_margin_right = 2131230890;
    public static int brush_set_not_pay_for_base_set_cost_of_set_margin_top = 2131230891;
    public static int brush_set_not_pay_for_base_set_cost_of_set_text_size = 2131230889;
    public static int brush_set_not_pay_for_base_set_dividing_line_margin = 2131230883;
    public static int brush_set_not_pay_for_base_set_fb_not_pay_margin_right = 2131230899;
    public static int brush_set_not_pay_for_base_set_fon_pay_margin_left = 2131230888;
    public static int brush_set_not_pay_for_base_set_layout_sliding_height = 2131230882;
    public static int brush_set_not_pay_for_base_set_linear_for_button_pay_set_height = 2131230892;
    public static int brush_set_not_pay_for_base_set_linear_for_fb_not_pay_margin_left = 2131230896;
    public static int brush_set_not_pay_for_base_set_linear_for_fb_not_pay_margin_right = 2131230897;
    public static int brush_set_not_pay_for_base_set_linear_for_fb_not_pay_margin_top = 2131230898;
    public static int brush_set_not_pay_for_base_set_share_and_win_free_margin_left = 2131230902;
    public static int brush_set_not_pay_for_base_set_share_and_win_free_margin_right = 2131230903;
    public static int brush_set_not_pay_for_base_set_share_and_win_free_text_size = 2131230901;
    public static int brush_set_not_pay_for_base_set_title_pack_margin_bottom = 2131230886;
    public static int brush_set_not_pay_for_base_set_title_pack_margin_left = 2131230885;
    public static int brush_set_not_pay_for_base_set_title_pack_text_size = 2131230884;
    public static int brush_set_not_pay_for_base_set_vk_not_pay_margin_left = 2131230900;
    /**
     * These names share the prefix brush_set_not_pay_for_ with the base_set group above, so a
     * prefix search on that string also matches the base_set fields. The 16 fields here fill
     * 2131230904 to 2131230919 one each, just above the base_set range.
     */
    public static int brush_set_not_pay_for_brush_no_pay_margin_left = 2131230908;
    public static int brush_set_not_pay_for_button_pay_set_margin_left = 2131230914;
    public static int brush_set_not_pay_for_button_pay_set_margin_right = 2131230915;
    public static int brush_set_not_pay_for_button_pay_set_text_size = 2131230913;
    public static int brush_set_not_pay_for_cost_of_set_margin_right = 2131230911;
    public static int brush_set_not_pay_for_cost_of_set_margin_top = 2131230912;
    public static int brush_set_not_pay_for_cost_of_set_text_size = 2131230910;
    public static int brush_set_not_pay_for_fon_pay_margin_left = 2131230909;
    public static int brush_set_not_pay_for_layout_sliding_height = 2131230904;
    public static int brush_set_not_pay_for_text_for_set_not_pay_margin_left = 2131230917;
    public static int brush_set_not_pay_for_text_for_set_not_pay_margin_right = 2131230918;
    public static int brush_set_not_pay_for_text_for_set_not_pay_text_size = 2131230916;
    public static int brush_set_not_pay_for_title_pack_margin_bottom = 2131230907;
    public static int brush_set_not_pay_for_title_pack_margin_left = 2131230906;
    public static int brush_set_not_pay_for_title_pack_text_size = 2131230905;
    public static int brush_set_not_pay_for_view_gone_height = 2131230919;
    /**
     * The color_ fields take 2131230734 to 2131230739 and the bar_ fields continue at 2131230740,
     * so the two groups form one unbroken run even though other names sit between them in the
     * listing.
     */
    public static int color_center_halo_radius = 2131230736;
    public static int color_center_radius = 2131230737;
    public static int color_pointer_halo_radius = 2131230738;
    public static int color_pointer_radius = 2131230739;
    public static int color_view_margins = 2131230746;
    public static int color_wheel_radius = 2131230734;
    public static int color_wheel_thickness = 2131230735;
    /**
     * The com_facebook_ fields fill 2131230721 to 2131230733. The preset sizes go small
     * 2131230731, normal 2131230732, large 2131230733, so comparing these fields compares only
     * these ints and says nothing about how far apart the sizes are.
     */
    public static int com_facebook_loginview_compound_drawable_padding = 2131230729;
    public static int com_facebook_loginview_padding_bottom = 2131230728;
    public static int com_facebook_loginview_padding_left = 2131230725;
    public static int com_facebook_loginview_padding_right = 2131230726;
    public static int com_facebook_loginview_padding_top = 2131230727;
    public static int com_facebook_loginview_text_size = 2131230730;
    public static int com_facebook_picker_divider_width = 2131230722;
    public static int com_facebook_picker_place_image_size = 2131230721;
    public static int com_facebook_profilepictureview_preset_size_large = 2131230733;
    public static int com_facebook_profilepictureview_preset_size_normal = 2131230732;
    public static int com_facebook_profilepictureview_preset_size_small = 2131230731;
    public static int com_facebook_usersettingsfragment_profile_picture_height = 2131230724;
    public static int com_facebook_usersettingsfragment_profile_picture_width = 2131230723;
    /**
     * The gallery_category_ fields fill 2131230760 to 2131230766, and the gallery_list_item_
     * fields further down fill 2131230767 to 2131230778, so the two groups are adjacent by value.
     */
    public static int gallery_category_item_category_choose_category_button_height = 2131230765;
    public static int gallery_category_item_category_choose_category_button_margin_right = 2131230766;
    public static int gallery_category_item_category_choose_category_button_width = 2131230764;
    public static int gallery_category_item_category_image_margin_left = 2131230760;
    public static int gallery_category_item_category_text_layout_height = 2131230761;
    public static int gallery_category_item_category_text_margin_left = 2131230762;
    public static int gallery_category_item_category_text_text_size = 2131230763;
    /**
     * Despite the _dp suffix this value is an int of the same kind as its neighbours, 2131230754.
     * Using it directly as a length would give a number far beyond any screen.
     */
    public static int gallery_item_size_dp = 2131230754;
    public static int gallery_list_image = 2131230757;
    public static int gallery_list_item_downloaded_indicator_height = 2131230778;
    public static int gallery_list_item_downloaded_indicator_width = 2131230777;
    public static int gallery_list_item_heart_track_height = 2131230774;
    public static int gallery_list_item_heart_track_width = 2131230773;
    public static int gallery_list_item_layout_margin_bottom = 2131230772;
    public static int gallery_list_item_layout_margin_top = 2131230771;
    public static int gallery_list_item_like_track_height = 2131230775;
    public static int gallery_list_item_like_track_margin_right = 2131230776;
    public static int gallery_list_item_text_margin_top = 2131230768;
    public static int gallery_list_item_text_text_size = 2131230767;
    public static int gallery_list_item_track_image_margin_top = 2131230769;
    public static int gallery_list_item_track_image_mask_margin_top = 2131230770;
    /**
     * This one gallery_one_track_ field sits at 2131230952, far from the rest of its group. The
     * other gallery_one_track_ fields, apart from gallery_one_track_image, fill 2131230779 to
     * 2131230814, so a range check over that block would miss it.
     */
    public static int gallery_one_track_button_layout_margin_top = 2131230952;
    public static int gallery_one_track_compound_image_height = 2131230806;
    public static int gallery_one_track_compound_image_width = 2131230805;
    public static int gallery_one_track_cost_label_diamond_margin_left = 2131230803;
    public static int gallery_one_track_cost_label_diamond_margin_right = 2131230802;
    public static int gallery_one_track_cost_label_diamond_text_size = 2131230804;
    public static int gallery_one_track_icons_layout_margin_bottom = 2131230807;
    /**
     * gallery_one_track_image at 2131230756 and gallery_list_image at 2131230757 fall outside
     * their name groups' ranges and next to each other, near gallery_item_size_dp at 2131230754.
     */
    public static int gallery_one_track_image = 2131230756;
    public static int gallery_one_track_image_track_height = 2131230782;
    public static int gallery_one_track_layout_for_preview_margin_left = 2131230780;
    public static int gallery_one_track_layout_for_preview_margin_right = 2131230781;
    public static int gallery_one_track_layout_for_preview_margin_top = 2131230779;
    public static int gallery_one_track_layout_margin_bottom = 2131230789;
    public static int gallery_one_track_layout_margin_top = 2131230788;
    public static int gallery_one_track_layout_track_image_mask_margin_left = 2131230785;
    public static int gallery_one_track_layout_track_image_mask_margin_right = 2131230786;
    public static int gallery_one_track_layout_track_image_mask_margin_top = 2131230787;
    public static int gallery_one_track_layout_track_image_mask_padding_left = 2131230784;
    public static int gallery_one_track_layout_track_image_mask_padding_top = 2131230783;
    public static int gallery_one_track_like_image_height = 2131230791;
    public static int gallery_one_track_like_image_margin_left = 2131230792;
    public static int gallery_one_track_like_image_width = 2131230790;
    public static int gallery_one_track_share_image_height = 2131230795;
    public static int gallery_one_track_share_image_margin_left = 2131230796;
    public static int gallery_one_track_share_image_width = 2131230794;
    public static int gallery_one_track_spen_effect_icon_height = 2131230809;
    public static int gallery_one_track_spen_effect_icon_margin_left = 2131230810;
    public static int gallery_one_track_spen_effect_icon_width = 2131230808;
    public static int gallery_one_track_text_image_layout_padding_bottom = 2131230801;
    public static int gallery_one_track_text_image_layout_padding_left = 2131230798;
    public static int gallery_one_track_text_image_layout_padding_right = 2131230799;
    public static int gallery_one_track_text_image_layout_padding_top = 2131230800;
    public static int gallery_one_track_text_margin_left = 2131230793;
    public static int gallery_one_track_this_line_button_layout_margin_right = 2131230797;
    public static int gallery_one_track_used_brushes_margin_bottom = 2131230814;
    public static int gallery_one_track_used_brushes_margin_left = 2131230811;
    public static int gallery_one_track_used_brushes_margin_top = 2131230812;
    public static int gallery_one_track_used_brushes_text_size = 2131230813;
    /**
     * grid_image_size, image_not_pay, slide_width and rotate_view take 2131230953 to 2131230956,
     * just past the lone gallery_one_track_button_layout_margin_top at 2131230952.
     */
    public static int grid_image_size = 2131230953;
    public static int image_not_pay = 2131230955;
    public static int imageloader_corner = 2131230758;
    public static int livewallpaper_imageloader_image = 2131230759;
    public static int loader_size = 2131230748;
    /**
     * The main_fragment_draw_ fields fill 2131230920 to 2131230932 one each; for example
     * slidingDrawer_margin_top is the lowest at 2131230920 and line_image_margin_top the highest
     * at 2131230932.
     */
    public static int main_fragment_draw_brushes_button_margin_bottom = 2131230923;
    public static int main_fragment_draw_brushes_button_margin_left = 2131230922;
    public static int main_fragment_draw_brushes_button_text_size = 2131230921;
    public static int main_fragment_draw_but_none_brush_max_height = 2131230928;
    public static int main_fragment_draw_but_none_brush_text_size = 2131230929;
    public static int main_fragment_draw_line_image_height = 2131230931;
    public static int main_fragment_draw_line_image_margin_top = 2131230932;
    public static int main_fragment_draw_relative_all_button_margin_right = 2131230927;
    public static int main_fragment_draw_slidingDrawer_margin_top = 2131230920;
    public static int main_fragment_draw_spen_button_margin_bottom = 2131230926;
    public static int main_fragment_draw_spen_button_margin_left = 2131230925;
    public static int main_fragment_draw_spen_button_text_size = 2131230924;
    public static int main_fragment_draw_text_brush_none_text_size = 2131230930;
    /**
     * margin_fb_vk, margin_top_for_text_in_category_advertising and
     * margin_right_for_text_in_category_advertising hold 2131230959, 2131230957 and 2131230958,
     * next to the 2131230956 of rotate_view rather than near other margin fields.
     */
    public static int margin_fb_vk = 2131230959;
    public static int margin_right_for_text_in_category_advertising = 2131230958;
    public static int margin_top_for_text_in_category_advertising = 2131230957;
    public static int padding_top = 2131230747;
    public static int page_loading_textview_textsize = 2131230720;
    public static int popup_edittext_space_y = 2131230755;
    /**
     * The post_play_icons_ fields fill 2131230933 to 2131230951 one each, directly after the
     * main_fragment_draw_ block. Within the group, the replay layout margins are the first four
     * values, 2131230933 to 2131230936.
     */
    public static int post_play_icons_diamond_share_height = 2131230946;
    public static int post_play_icons_diamond_share_width = 2131230945;
    public static int post_play_icons_image_another_height = 2131230950;
    public static int post_play_icons_image_another_width = 2131230949;
    public static int post_play_icons_image_replay_height = 2131230939;
    public static int post_play_icons_image_replay_width = 2131230938;
    public static int post_play_icons_image_share_height = 2131230942;
    public static int post_play_icons_image_share_width = 2131230941;
    public static int post_play_icons_layout_another_margin_left = 2131230948;
    public static int post_play_icons_layout_another_margin_top = 2131230947;
    public static int post_play_icons_replay_layout_margin_bottom = 2131230934;
    public static int post_play_icons_replay_layout_margin_left = 2131230935;
    public static int post_play_icons_replay_layout_margin_right = 2131230936;
    public static int post_play_icons_replay_layout_margin_top = 2131230933;
    public static int post_play_icons_replay_text_size = 2131230940;
    public static int post_play_icons_share_layout_margin_top = 2131230937;
    public static int post_play_icons_text_another = 2131230951;
    public static int post_play_icons_text_plus_share_text_size = 2131230944;
    public static int post_play_icons_text_share_text_size = 2131230943;
    /**
     * The preview_track_ values go image_size 2131230749, for_local_categories 2131230750,
     * for_local_one_track 2131230751, background_image_size 2131230752, so background comes last
     * by value though first by name.
     */
    public static int preview_track_background_image_size = 2131230752;
    public static int preview_track_image_size = 2131230749;
    public static int preview_track_image_size_for_local_categories = 2131230750;
    public static int preview_track_image_size_for_local_one_track = 2131230751;
    public static int rotate_view = 2131230956;
    public static int slide_width = 2131230954;
    /**
     * The textures_list_item_ fields fill 2131230815 to 2131230825, and the textures_one_item_
     * fields below fill 2131230826 to 2131230838, so each texture group is one unbroken block.
     */
    public static int textures_list_item_ivImage_height = 2131230820;
    public static int textures_list_item_ivImage_margin_left = 2131230822;
    public static int textures_list_item_ivImage_margin_right = 2131230821;
    public static int textures_list_item_ivImage_margin_top = 2131230818;
    public static int textures_list_item_ivImage_width = 2131230819;
    public static int textures_list_item_main_layout_margin_left = 2131230816;
    public static int textures_list_item_main_layout_margin_right = 2131230815;
    public static int textures_list_item_relative_margin_bottom = 2131230823;
    public static int textures_list_item_text_small_margin_right = 2131230825;
    public static int textures_list_item_text_small_text_size = 2131230824;
    public static int textures_list_item_tvDescr_text_size = 2131230817;
    public static int textures_one_item_compound_image_height = 2131230836;
    public static int textures_one_item_compound_image_margin_right = 2131230837;
    public static int textures_one_item_compound_image_width = 2131230835;
    public static int textures_one_item_preview_background_button_set_text_size = 2131230826;
    public static int textures_one_item_preview_cost_label_diamond_margin_left = 2131230833;
    public static int textures_one_item_preview_cost_label_diamond_margin_right = 2131230832;
    public static int textures_one_item_preview_cost_label_diamond_text_size = 2131230834;
    public static int textures_one_item_preview_text_image_layout_margin_bottom = 2131230827;
    public static int textures_one_item_preview_text_image_layout_padding_bottom = 2131230831;
    public static int textures_one_item_preview_text_image_layout_padding_left = 2131230828;
    public static int textures_one_item_preview_text_image_layout_padding_right = 2131230829;
    public static int textures_one_item_preview_text_image_layout_padding_top = 2131230830;
    public static int textures_one_item_text_image_layout_top_margin_bottom = 2131230838;
    /**
     * Except for multibrush_icon_height, the wallpaper_main_layout_ fields fill 2131230851 to
     * 2131230871 one each. For example, unlock_button_width is 2131230868, height 2131230869 and
     * margin_right 2131230870.
     */
    public static int wallpaper_main_layout_layout_for_unlock_button_height = 2131230869;
    public static int wallpaper_main_layout_layout_for_unlock_button_margin_right = 2131230870;
    public static int wallpaper_main_layout_layout_for_unlock_button_width = 2131230868;
    /**
     * This height is 2131230753, far below the rest of its group, while its width and margins sit
     * at 2131230854 to 2131230856. A lookup that assumes the group is one block would pass over
     * it.
     */
    public static int wallpaper_main_layout_multibrush_icon_height = 2131230753;
    public static int wallpaper_main_layout_multibrush_icon_margin_left = 2131230855;
    public static int wallpaper_main_layout_multibrush_icon_margin_right = 2131230856;
    public static int wallpaper_main_layout_multibrush_icon_width = 2131230854;
    public static int wallpaper_main_layout_multibrushes_height = 2131230851;
    public static int wallpaper_main_layout_multibrushes_margin_bottom = 2131230853;
    public static int wallpaper_main_layout_multibrushes_margin_top = 2131230852;
    public static int wallpaper_main_layout_panel_for_multibrush_height = 2131230857;
    public static int wallpaper_main_layout_panel_for_multibrush_margin_left = 2131230859;
    public static int wallpaper_main_layout_panel_for_multibrush_margin_right = 2131230858;
    public static int wallpaper_main_layout_panel_multibrush_height = 2131230865;
    public static int wallpaper_main_layout_panel_multibrush_margin_left = 2131230867;
    public static int wallpaper_main_layout_panel_multibrush_margin_right = 2131230866;
    public static int wallpaper_main_layout_relative_slider_for_multibrush_height = 2131230860;
    public static int wallpaper_main_layout_relative_slider_for_multibrush_margin_left = 2131230862;
    public static int wallpaper_main_layout_relative_slider_for_multibrush_margin_right = 2131230861;
    public static int wallpaper_main_layout_slider_for_multibrush_height = 2131230864;
    public static int wallpaper_main_layout_slider_for_multibrush_width = 2131230863;
    public static int wallpaper_main_layout_text_unlock = 2131230871;
    /**
     * The wallpaper_one_item_ fields fill 2131230839 to 2131230850, directly below the
     * wallpaper_main_layout_ block. The checkbox values go width 2131230846, height 2131230847,
     * margin_left 2131230848, margin_top 2131230849.
     */
    public static int wallpaper_one_item_checkbox_height = 2131230847;
    public static int wallpaper_one_item_checkbox_margin_left = 2131230848;
    public static int wallpaper_one_item_checkbox_margin_top = 2131230849;
    public static int wallpaper_one_item_checkbox_width = 2131230846;
    public static int wallpaper_one_item_image_height = 2131230842;
    public static int wallpaper_one_item_image_size = 2131230850;
    public static int wallpaper_one_item_image_width = 2131230843;
    public static int wallpaper_one_item_track_image_mask_height = 2131230845;
    public static int wallpaper_one_item_track_image_mask_width = 2131230844;
    /**
     * The wallpaper_relative values go height 2131230839, width 2131230840, margin 2131230841, the
     * lowest three of the wallpaper_one_item_ group, though they are listed last.
     */
    public static int wallpaper_one_item_wallpaper_relative_height = 2131230839;
    public static int wallpaper_one_item_wallpaper_relative_margin = 2131230841;
    public static int wallpaper_one_item_wallpaper_relative_width = 2131230840;
}
