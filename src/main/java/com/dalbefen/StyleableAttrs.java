/*
 * Groups of attribute ids, one int array per group, each paired with int fields giving an
 * attribute's position in that array. The index fields are listed by name rather than by value.
 * Each group's indexes cover 0 to length minus 1 exactly once, so inserting an id shifts every
 * later index. Trailing commas in the initializers add no element. The arrays are final
 * references, but their contents, like the non-final index fields, can be changed at run time.
 */
package com.dalbefen;

public final class StyleableAttrs {
  
        /**
         * Three ids, indexed 0 to 2 by the fields below in declaration order.
         */
        public static final int[] AdsAttrs = { 
            2130771986,  2130771987,  2130771988,  
        };
                public static int AdsAttrs_adSize = 0;
                public static int AdsAttrs_adSizes = 1;
                public static int AdsAttrs_adUnitId = 2;
        
        /**
         * Five ids; the trailing comma after the last one adds nothing.
         */
        public static final int[] ColorBars = { 
            2130772009,  2130772010,  2130772011,  2130772012, 
            2130772013,  
        };
                /**
                 * The fields here run 1, 4, 3, 2, 0, so bar_thickness, listed last, picks the
                 * first id.
                 */
                public static int ColorBars_bar_length = 1;
                public static int ColorBars_bar_orientation_horizontal = 4;
                public static int ColorBars_bar_pointer_halo_radius = 3;
                public static int ColorBars_bar_pointer_radius = 2;
                public static int ColorBars_bar_thickness = 0;
        
        /**
         * Six ids, indexed 0 to 5.
         */
        public static final int[] ColorPicker = { 
            2130772003,  2130772004,  2130772005,  2130772006, 
            2130772007,  2130772008,  
        };
                /**
                 * color_wheel_radius, listed near the end, is index 0 and picks the first id.
                 */
                public static int ColorPicker_color_center_halo_radius = 3;
                public static int ColorPicker_color_center_radius = 2;
                public static int ColorPicker_color_pointer_halo_radius = 5;
                public static int ColorPicker_color_pointer_radius = 4;
                public static int ColorPicker_color_wheel_radius = 0;
                public static int ColorPicker_color_wheel_thickness = 1;
        
        /**
         * A one-element group whose only index is 0.
         */
        public static final int[] CustomTheme = { 
            2130772017,  
        };
                public static int CustomTheme_gifMoviewViewStyle = 0;
        
        public static final int[] GifMoviewView = { 
            2130772015,  2130772016,  
        };
                public static int GifMoviewView_gif = 0;
                public static int GifMoviewView_paused = 1;
        
        /**
         * Index 0 holds the platform's entries attribute, not an app id; dividerThickness is index
         * 1.
         */
        public static final int[] LinearListView = { 
            android.R.attr.entries,  2130772014,  
        };
                public static int LinearListView_android_entries = 0;
                public static int LinearListView_dividerThickness = 1;
        
        /**
         * Fourteen ids, indexed 0 to 13.
         */
        public static final int[] MapAttrs = { 
            2130771989,  2130771990,  2130771991,  2130771992, 
            2130771993,  2130771994,  2130771995,  2130771996, 
            2130771997,  2130771998,  2130771999,  2130772000, 
            2130772001,  2130772002,  
        };
                public static int MapAttrs_cameraBearing = 1;
                public static int MapAttrs_cameraTargetLat = 2;
                public static int MapAttrs_cameraTargetLng = 3;
                public static int MapAttrs_cameraTilt = 4;
                public static int MapAttrs_cameraZoom = 5;
                /**
                 * mapType, listed sixth, is index 0; the camera fields before it take 1 to 5.
                 */
                public static int MapAttrs_mapType = 0;
                public static int MapAttrs_uiCompass = 6;
                public static int MapAttrs_uiRotateGestures = 7;
                public static int MapAttrs_uiScrollGestures = 8;
                public static int MapAttrs_uiTiltGestures = 9;
                public static int MapAttrs_uiZoomControls = 10;
                public static int MapAttrs_uiZoomGestures = 11;
                public static int MapAttrs_useViewLifecycle = 12;
                public static int MapAttrs_zOrderOnTop = 13;
        
        /**
         * One-element group, indexed 0 by multi_select.
         */
        public static final int[] com_facebook_friend_picker_fragment = { 
            2130771975,  
        };
                public static int com_facebook_friend_picker_fragment_multi_select = 0;
        
        /**
         * Four ids, indexed 0 to 3 in declaration order.
         */
        public static final int[] com_facebook_login_view = { 
            2130771980,  2130771981,  2130771982,  2130771983, 
        };
                public static int com_facebook_login_view_confirm_logout = 0;
                public static int com_facebook_login_view_fetch_user_info = 1;
                public static int com_facebook_login_view_login_text = 2;
                public static int com_facebook_login_view_logout_text = 3;
        
        public static final int[] com_facebook_picker_fragment = { 
            2130771968,  2130771969,  2130771970,  2130771971, 
            2130771972,  2130771973,  2130771974,  
        };
                /**
                 * The order here is 6, 4, 1, 0, 2, 5, 3, so show_pictures is index 0 despite
                 * appearing fourth.
                 */
                public static int com_facebook_picker_fragment_done_button_background = 6;
                public static int com_facebook_picker_fragment_done_button_text = 4;
                public static int com_facebook_picker_fragment_extra_fields = 1;
                public static int com_facebook_picker_fragment_show_pictures = 0;
                public static int com_facebook_picker_fragment_show_title_bar = 2;
                public static int com_facebook_picker_fragment_title_bar_background = 5;
                public static int com_facebook_picker_fragment_title_text = 3;
        
        /**
         * Four ids, whose index fields also follow declaration order.
         */
        public static final int[] com_facebook_place_picker_fragment = { 
            2130771976,  2130771977,  2130771978,  2130771979, 
        };
                public static int com_facebook_place_picker_fragment_radius_in_meters = 0;
                public static int com_facebook_place_picker_fragment_results_limit = 1;
                public static int com_facebook_place_picker_fragment_search_text = 2;
                public static int com_facebook_place_picker_fragment_show_search_box = 3;
        
        public static final int[] com_facebook_profile_picture_view = { 
            2130771984,  2130771985,  
        };
                /**
                 * is_cropped is 1 and preset_size is 0, the reverse of listing order.
                 */
                public static int com_facebook_profile_picture_view_is_cropped = 1;
                public static int com_facebook_profile_picture_view_preset_size = 0;
}
