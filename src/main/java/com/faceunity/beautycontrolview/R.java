package com.faceunity.beautycontrolview;

public final class R {

    public static final class string {
        public static final int app_name = 2131165223;
    }

    public static final class style {
        public static final int Widget_DiscreteIndicatorTextAppearance = 2131361833;
        public static final int Widget_DiscreteSeekBar = 2131361834;
    }

    public static final class styleable {
        public static final int[] BeautyBox;
        public static final int BeautyBox_checked = 0;
        public static final int BeautyBox_checked_model = 1;
        public static final int BeautyBox_drawable_checked = 3;
        public static final int BeautyBox_drawable_normal = 2;
        public static final int BeautyBox_textColor_checked = 7;
        public static final int BeautyBox_textColor_normal = 6;
        public static final int BeautyBox_text_checked = 5;
        public static final int BeautyBox_text_normal = 4;
        public static final int[] CircleImageView;
        public static final int CircleImageView_civ_border_color = 1;
        public static final int CircleImageView_civ_border_overlay = 2;
        public static final int CircleImageView_civ_border_width = 0;
        public static final int CircleImageView_civ_circle_background_color = 3;
        public static final int[] DiscreteSeekBar;
        public static final int DiscreteSeekBar_dsb_allowTrackClickToDrag = 4;
        public static final int DiscreteSeekBar_dsb_indicatorColor = 8;
        public static final int DiscreteSeekBar_dsb_indicatorElevation = 9;
        public static final int DiscreteSeekBar_dsb_indicatorFormatter = 10;
        public static final int DiscreteSeekBar_dsb_indicatorPopupEnabled = 12;
        public static final int DiscreteSeekBar_dsb_indicatorSeparation = 16;
        public static final int DiscreteSeekBar_dsb_indicatorTextAppearance = 7;
        public static final int DiscreteSeekBar_dsb_max = 1;
        public static final int DiscreteSeekBar_dsb_min = 0;
        public static final int DiscreteSeekBar_dsb_mirrorForRtl = 3;
        public static final int DiscreteSeekBar_dsb_progressColor = 5;
        public static final int DiscreteSeekBar_dsb_rippleColor = 11;
        public static final int DiscreteSeekBar_dsb_scrubberHeight = 14;
        public static final int DiscreteSeekBar_dsb_thumbSize = 15;
        public static final int DiscreteSeekBar_dsb_trackColor = 6;
        public static final int DiscreteSeekBar_dsb_trackHeight = 13;
        public static final int DiscreteSeekBar_dsb_value = 2;
        public static final int[] RecyclerView;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] Theme;
        public static final int Theme_discreteSeekBarStyle = 0;

        static {
            int[] beautyBoxAttrs = {2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009};
            BeautyBox = beautyBoxAttrs;

            int[] circleImageViewAttrs = {2130772021, 2130772022, 2130772023, 2130772024};
            CircleImageView = circleImageViewAttrs;

            int[] discreteSeekBarAttrs = {2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058};
            DiscreteSeekBar = discreteSeekBarAttrs;

            int[] recyclerViewAttrs = {16842948, 16842993, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089};
            RecyclerView = recyclerViewAttrs;

            Theme = new int[]{2130772131};
        }
    }

    public static final class color {
        public static final int Transparent = 2131296258;
        public static final int colorWhite = 2131296279;
        public static final int dsb_disabled_color = 2131296285;
        public static final int dsb_progress_color = 2131296286;
        public static final int dsb_progress_color_list = 2131296334;
        public static final int dsb_ripple_color_focused = 2131296287;
        public static final int dsb_ripple_color_list = 2131296335;
        public static final int dsb_ripple_color_pressed = 2131296288;
        public static final int dsb_track_color = 2131296289;
        public static final int dsb_track_color_list = 2131296336;
        public static final int main_color = 2131296297;
        public static final int main_color_c5c5c5 = 2131296298;
        public static final int main_color_gray = 2131296299;
        public static final int percent15translucentBlack = 2131296308;
        public static final int percent30translucentBlack = 2131296309;
        public static final int percent40translucentBlack = 2131296310;
        public static final int percent50translucentBlack = 2131296311;
        public static final int percent60translucentBlack = 2131296312;
        public static final int percent70translucentBlack = 2131296313;
        public static final int percent80translucentBlack = 2131296314;
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness = 2131230744;
        public static final int fastscroll_margin = 2131230745;
        public static final int fastscroll_minimum_range = 2131230746;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230747;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230748;
        public static final int item_touch_helper_swipe_escape_velocity = 2131230749;
        public static final int min_text_size = 2131230750;
        public static final int nano_text_size = 2131230751;
        public static final int normal_text_size = 2131230752;
    }

    public static final class drawable {
        public static final int beauty_control_bottom_radio_color = 2130837504;
        public static final int beauty_skin_control_all_blur_checked = 2130837505;
        public static final int beauty_skin_control_all_blur_normal = 2130837506;
        public static final int beauty_skin_control_blur_checked = 2130837507;
        public static final int beauty_skin_control_blur_normal = 2130837508;
        public static final int beauty_skin_control_bright_eyes_checked = 2130837509;
        public static final int beauty_skin_control_bright_eyes_normal = 2130837510;
        public static final int beauty_skin_control_color_checked = 2130837511;
        public static final int beauty_skin_control_color_normal = 2130837512;
        public static final int beauty_skin_control_red_checked = 2130837513;
        public static final int beauty_skin_control_red_normal = 2130837514;
        public static final int beauty_skin_control_teeth_checked = 2130837515;
        public static final int beauty_skin_control_teeth_normal = 2130837516;
        public static final int beauty_skin_control_type_checked = 2130837517;
        public static final int beauty_skin_control_type_normal = 2130837518;
        public static final int beauty_type_control_cheekthin_level_checked = 2130837519;
        public static final int beauty_type_control_cheekthin_level_normal = 2130837520;
        public static final int beauty_type_control_chin_level_checked = 2130837521;
        public static final int beauty_type_control_chin_level_normal = 2130837522;
        public static final int beauty_type_control_enlarge_eye_level_checked = 2130837523;
        public static final int beauty_type_control_enlarge_eye_level_normal = 2130837524;
        public static final int beauty_type_control_face_shape_checked = 2130837525;
        public static final int beauty_type_control_face_shape_normal = 2130837526;
        public static final int beauty_type_control_forehead_level_checked = 2130837527;
        public static final int beauty_type_control_forehead_level_normal = 2130837528;
        public static final int beauty_type_control_mouth_shape_checked = 2130837529;
        public static final int beauty_type_control_mouth_shape_normal = 2130837530;
        public static final int beauty_type_control_thin_nose_level_checked = 2130837531;
        public static final int beauty_type_control_thin_nose_level_normal = 2130837532;
        public static final int control_beauty_select = 2130837537;
        public static final int control_filter_select = 2130837538;
        public static final int delta = 2130837545;
        public static final int effect_select = 2130837548;
        public static final int electric = 2130837549;
        public static final int face_shape_text_background_color = 2130837550;
        public static final int face_shape_text_background_selected = 2130837551;
        public static final int face_shape_text_background_unselected = 2130837552;
        public static final int hongrun = 2130837555;
        public static final int ic_delete_all = 2130837556;
        public static final int nature = 2130837587;
        public static final int origin = 2130837588;
        public static final int qingxin = 2130837591;
        public static final int shaonv = 2130837617;
        public static final int slowlived = 2130837694;
        public static final int tokyo = 2130837695;
        public static final int warm = 2130837704;
        public static final int ziran = 2130837707;
    }

    public static final class id {
        public static final int beauty_all_blur_box = 2131559001;
        public static final int beauty_blur_box = 2131559003;
        public static final int beauty_box_face_shape = 2131559009;
        public static final int beauty_box_img = 2131558988;
        public static final int beauty_box_skin_beauty = 2131559000;
        public static final int beauty_box_text = 2131558989;
        public static final int beauty_bright_eyes_box = 2131559006;
        public static final int beauty_color_box = 2131559004;
        public static final int beauty_mid_layout = 2131558998;
        public static final int beauty_radio_beauty_filter = 2131559023;
        public static final int beauty_radio_effect = 2131559020;
        public static final int beauty_radio_face_shape = 2131559022;
        public static final int beauty_radio_filter = 2131559024;
        public static final int beauty_radio_group = 2131559019;
        public static final int beauty_radio_skin_beauty = 2131559021;
        public static final int beauty_red_box = 2131559005;
        public static final int beauty_seek_bar = 2131558991;
        public static final int beauty_seek_bar_layout = 2131558990;
        public static final int beauty_teeth_box = 2131559007;
        public static final int beauty_type_box = 2131559002;
        public static final int cheek_thin_level_box = 2131559012;
        public static final int chin_level_box = 2131559013;
        public static final int control_recycler_img = 2131559025;
        public static final int control_recycler_text = 2131559026;
        public static final int effect_recycle_view = 2131559017;
        public static final int effect_recycler_img = 2131559027;
        public static final int enlarge_eye_level_box = 2131559011;
        public static final int face_shape_0_nvshen = 2131558994;
        public static final int face_shape_1_wanghong = 2131558995;
        public static final int face_shape_2_ziran = 2131558996;
        public static final int face_shape_3_default = 2131558993;
        public static final int face_shape_4 = 2131558997;
        public static final int face_shape_box = 2131559010;
        public static final int face_shape_radio_group = 2131558992;
        public static final int face_shape_select_block = 2131559008;
        public static final int filter_recycle_view = 2131559018;
        public static final int forehead_level_box = 2131559014;
        public static final int item_touch_helper_previous_elevation = 2131558400;
        public static final int mouth_shape_box = 2131559016;
        public static final int skin_beauty_select_block = 2131558999;
        public static final int thin_nose_level_box = 2131559015;
    }

    public static final class layout {
        public static final int layout_beauty_box = 2130968693;
        public static final int layout_beauty_control = 2130968694;
        public static final int layout_beauty_control_recycler = 2130968695;
        public static final int layout_control_recycler = 2130968696;
        public static final int layout_effect_recycler = 2130968697;
    }

    public static final class attr {
        public static final int checked = 2130772002;
        public static final int checked_model = 2130772003;
        public static final int civ_border_color = 2130772022;
        public static final int civ_border_overlay = 2130772023;
        public static final int civ_border_width = 2130772021;
        public static final int civ_circle_background_color = 2130772024;
        public static final int discreteSeekBarStyle = 2130772131;
        public static final int drawable_checked = 2130772005;
        public static final int drawable_normal = 2130772004;
        public static final int dsb_allowTrackClickToDrag = 2130772046;
        public static final int dsb_indicatorColor = 2130772050;
        public static final int dsb_indicatorElevation = 2130772051;
        public static final int dsb_indicatorFormatter = 2130772052;
        public static final int dsb_indicatorPopupEnabled = 2130772054;
        public static final int dsb_indicatorSeparation = 2130772058;
        public static final int dsb_indicatorTextAppearance = 2130772049;
        public static final int dsb_max = 2130772043;
        public static final int dsb_min = 2130772042;
        public static final int dsb_mirrorForRtl = 2130772045;
        public static final int dsb_progressColor = 2130772047;
        public static final int dsb_rippleColor = 2130772053;
        public static final int dsb_scrubberHeight = 2130772056;
        public static final int dsb_thumbSize = 2130772057;
        public static final int dsb_trackColor = 2130772048;
        public static final int dsb_trackHeight = 2130772055;
        public static final int dsb_value = 2130772044;
        public static final int fastScrollEnabled = 2130772085;
        public static final int fastScrollHorizontalThumbDrawable = 2130772088;
        public static final int fastScrollHorizontalTrackDrawable = 2130772089;
        public static final int fastScrollVerticalThumbDrawable = 2130772086;
        public static final int fastScrollVerticalTrackDrawable = 2130772087;
        public static final int layoutManager = 2130772081;
        public static final int reverseLayout = 2130772083;
        public static final int spanCount = 2130772082;
        public static final int stackFromEnd = 2130772084;
        public static final int textColor_checked = 2130772009;
        public static final int textColor_normal = 2130772008;
        public static final int text_checked = 2130772007;
        public static final int text_normal = 2130772006;
    }
}
