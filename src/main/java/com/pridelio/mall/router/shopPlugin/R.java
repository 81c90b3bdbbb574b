package com.pridelio.mall.router.shopPlugin;

public final class R {

    public static final class string {
        public static final int cancel = 2131165224;
        public static final int confirm = 2131165225;
        public static final int listview_header_hint_normal = 2131165189;
        public static final int listview_header_hint_release = 2131165190;
        public static final int listview_header_last_time = 2131165191;
        public static final int listview_loading = 2131165192;
        public static final int loading_done = 2131165193;
        public static final int nomore_loading = 2131165194;
        public static final int permission_not_available = 2131165232;
        public static final int permission_not_available_msg = 2131165233;
        public static final int permission_to_success = 2131165234;
        public static final int refresh_done = 2131165195;
        public static final int refreshing = 2131165196;
        public static final int text_getidentifying = 2131165240;
    }


    public static final class dimen {
        public static final int design_xtab_max_width = 2131230740;
        public static final int design_xtab_scrollable_min_width = 2131230741;
        public static final int design_xtab_text_size = 2131230742;
        public static final int design_xtab_text_size_2line = 2131230743;
        public static final int fastscroll_default_thickness = 2131230744;
        public static final int fastscroll_margin = 2131230745;
        public static final int fastscroll_minimum_range = 2131230746;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230747;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230748;
        public static final int item_touch_helper_swipe_escape_velocity = 2131230749;
        public static final int textandiconmargin = 2131230753;
    }


    public static final class anim {
        public static final int style_bottom_in = 2131034122;
        public static final int style_bottom_out = 2131034123;
        public static final int style_dialog_enter = 2131034124;
        public static final int style_dialog_exit = 2131034125;
        public static final int style_pophidden_anim = 2131034126;
        public static final int style_popshow_anim = 2131034127;
        public static final int style_push_bottom_in = 2131034128;
        public static final int style_push_bottom_out = 2131034129;
    }


    public static final class color {
        public static final int app_blue = 2131296259;
        public static final int app_blue_dark = 2131296260;
        public static final int app_textcolor = 2131296262;
        public static final int app_textcolor2 = 2131296263;
        public static final int app_textcolor3 = 2131296264;
        public static final int appcolor = 2131296265;
        public static final int appcolor2 = 2131296266;
        public static final int background = 2131296267;
        public static final int black = 2131296269;
        public static final int line = 2131296294;
        public static final int orange = 2131296307;
        public static final int province_line_border = 2131296315;
        public static final int red = 2131296316;
        public static final int transparent = 2131296324;
        public static final int white = 2131296325;
        public static final int yellow = 2131296331;
    }


    public static final class drawable {
        public static final int black_background = 2130837534;
        public static final int ic_loading_rotate = 2130837557;
        public static final int ic_pulltorefresh_arrow = 2130837558;
        public static final int loading_01 = 2130837568;
        public static final int loading_02 = 2130837569;
        public static final int loading_03 = 2130837570;
        public static final int loading_04 = 2130837571;
        public static final int loading_05 = 2130837572;
        public static final int loading_06 = 2130837573;
        public static final int loading_07 = 2130837574;
        public static final int loading_08 = 2130837575;
        public static final int loading_09 = 2130837576;
        public static final int loading_10 = 2130837577;
        public static final int loading_11 = 2130837578;
        public static final int loading_12 = 2130837579;
        public static final int progressbar = 2130837589;
        public static final int progressloading = 2130837590;
        public static final int radius_gray = 2130837592;
        public static final int radius_white = 2130837593;
        public static final int rotate_http_dialog = 2130837594;
        public static final int selector_checkbox = 2130837603;
        public static final int selector_checkbox_text_color = 2130837604;
        public static final int selector_text_color = 2130837616;
        public static final int shape_btn_blue = 2130837626;
        public static final int shape_input_white = 2130837645;
        public static final int shape_progress_dialog = 2130837664;
        public static final int shape_toast_white = 2130837676;
        public static final int wheel_bg = 2130837705;
        public static final int wheel_val = 2130837706;
    }


    public static final class id {
        public static final int bannerFrame = 2131558638;
        public static final int bannerTitle = 2131558643;
        public static final int bottom = 2131558447;
        public static final int center = 2131558436;
        public static final int center_crop = 2131558437;
        public static final int center_inside = 2131558438;
        public static final int end = 2131558452;
        public static final int fit_center = 2131558439;
        public static final int fit_end = 2131558440;
        public static final int fit_start = 2131558441;
        public static final int fit_xy = 2131558442;
        public static final int fixed = 2131558472;
        public static final int head_arrowImageView = 2131559066;
        public static final int head_contentLayout = 2131559065;
        public static final int head_lastUpdatedTextView = 2131559069;
        public static final int head_progressBar = 2131559067;
        public static final int head_tipsTextView = 2131559068;
        public static final int header_refresh_time_container = 2131559057;
        public static final int indicator = 2131558640;
        public static final int indicatorInside = 2131558645;
        public static final int item_touch_helper_previous_elevation = 2131558400;
        public static final int last_refresh_time = 2131559058;
        public static final int left = 2131558456;
        public static final int listview_foot_more = 2131559053;
        public static final int listview_foot_progress = 2131559052;
        public static final int listview_header_arrow = 2131559059;
        public static final int listview_header_content = 2131559054;
        public static final int listview_header_progressbar = 2131559060;
        public static final int listview_header_text = 2131559055;
        public static final int matrix = 2131558443;
        public static final int none = 2131558460;
        public static final int numIndicator = 2131558641;
        public static final int numIndicatorInside = 2131558644;
        public static final int refresh_status_textview = 2131559056;
        public static final int right = 2131558457;
        public static final int right_text = 2131559078;
        public static final int root_content_view = 2131559074;
        public static final int scrollable = 2131558473;
        public static final int start = 2131558458;
        public static final int system_window = 2131559076;
        public static final int titleView = 2131558642;
        public static final int tittlebar = 2131559075;
        public static final int toolbar = 2131558819;
        public static final int toolbar_left = 2131558816;
        public static final int toolbar_right = 2131559077;
        public static final int toolbar_tittle = 2131558817;
        public static final int top = 2131558459;
        public static final int tv_img = 2131558865;
        public static final int view_line = 2131558818;
        public static final int viewpager = 2131558639;
    }


    public static final class layout {
        public static final int banner = 2130968601;
        public static final int design_layout_xtab_icon = 2130968608;
        public static final int design_layout_xtab_text = 2130968609;
        public static final int http_progress_dialog = 2130968658;
        public static final int listview_footer = 2130968709;
        public static final int listview_header = 2130968710;
        public static final int pull_to_refresh_head = 2130968720;
        public static final int root_layout = 2130968722;
        public static final int root_layout_transparent = 2130968723;
        public static final int toolbar = 2130968730;
    }


    public static final class mipmap {
        public static final int icon_arrow_left_black = 2130903051;
        public static final int icon_arrow_left_white = 2130903052;
        public static final int img_checkbox_checked = 2130903096;
        public static final int img_checkbox_nomal = 2130903097;
        public static final int img_progress_http = 2130903102;
    }


    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130771969;
        public static final int delay_time = 2130771982;
        public static final int fastScrollEnabled = 2130772085;
        public static final int fastScrollHorizontalThumbDrawable = 2130772088;
        public static final int fastScrollHorizontalTrackDrawable = 2130772089;
        public static final int fastScrollVerticalThumbDrawable = 2130772086;
        public static final int fastScrollVerticalTrackDrawable = 2130772087;
        public static final int icon_arrow_left = 2130771998;
        public static final int image_scale_type = 2130771994;
        public static final int indicator = 2130771971;
        public static final int indicator_color = 2130771972;
        public static final int indicator_drawable_selected = 2130771992;
        public static final int indicator_drawable_unselected = 2130771993;
        public static final int indicator_height = 2130771990;
        public static final int indicator_margin = 2130771991;
        public static final int indicator_width = 2130771989;
        public static final int ios = 2130772104;
        public static final int isHaveBack = 2130772001;
        public static final int isHaveTitle = 2130771999;
        public static final int isHaveTitle_Line = 2130772000;
        public static final int is_auto_play = 2130771984;
        public static final int keylines = 2130772025;
        public static final int layoutManager = 2130772081;
        public static final int layout_anchor = 2130772028;
        public static final int layout_anchorGravity = 2130772030;
        public static final int layout_behavior = 2130772027;
        public static final int layout_dodgeInsetEdges = 2130772032;
        public static final int layout_insetEdge = 2130772031;
        public static final int layout_keyline = 2130772029;
        public static final int leftSwipe = 2130772105;
        public static final int ratio = 2130772079;
        public static final int ratioImg = 2130772080;
        public static final int reverseLayout = 2130772083;
        public static final int scroll_time = 2130771983;
        public static final int spanCount = 2130772082;
        public static final int stackFromEnd = 2130772084;
        public static final int statusBarBackground = 2130772026;
        public static final int swipeEnable = 2130772103;
        public static final int themeColor = 2130771995;
        public static final int titleColor = 2130771996;
        public static final int titleTextColor = 2130771997;
        public static final int title_background = 2130771985;
        public static final int title_height = 2130771988;
        public static final int title_textcolor = 2130771986;
        public static final int title_textsize = 2130771987;
        public static final int xTabBackgroundColor = 2130772147;
        public static final int xTabContentStart = 2130772149;
        public static final int xTabDisplayNum = 2130772154;
        public static final int xTabDividerColor = 2130772159;
        public static final int xTabDividerGravity = 2130772160;
        public static final int xTabDividerHeight = 2130772156;
        public static final int xTabDividerWidth = 2130772157;
        public static final int xTabDividerWidthWidthText = 2130772158;
        public static final int xTabGravity = 2130772151;
        public static final int xTabIndicatorColor = 2130772136;
        public static final int xTabIndicatorHeight = 2130772134;
        public static final int xTabIndicatorWidth = 2130772135;
        public static final int xTabMaxWidth = 2130772146;
        public static final int xTabMinWidth = 2130772145;
        public static final int xTabMode = 2130772150;
        public static final int xTabPadding = 2130772137;
        public static final int xTabPaddingBottom = 2130772141;
        public static final int xTabPaddingEnd = 2130772140;
        public static final int xTabPaddingStart = 2130772138;
        public static final int xTabPaddingTop = 2130772139;
        public static final int xTabSelectedBackgroundColor = 2130772148;
        public static final int xTabSelectedTextColor = 2130772144;
        public static final int xTabSelectedTextSize = 2130772153;
        public static final int xTabTextAllCaps = 2130772155;
        public static final int xTabTextAppearance = 2130772142;
        public static final int xTabTextColor = 2130772143;
        public static final int xTabTextSize = 2130772152;
    }


    public static final class style {
        public static final int App_Theme_blue = 2131361794;
        public static final int App_Theme_blue_NoTitle = 2131361795;
        public static final int App_Theme_orange = 2131361796;
        public static final int App_Theme_orange_NoTitle = 2131361797;
        public static final int App_Theme_white = 2131361798;
        public static final int App_Theme_white_NoTitle = 2131361799;
        public static final int Base_Theme = 2131361804;
        public static final int ButtonStyle = 2131361810;
        public static final int CheckBoxStyle = 2131361813;
        public static final int DialogTransparent = 2131361820;
        public static final int EditTextStyle = 2131361821;
        public static final int ListViewStyle = 2131361822;
        public static final int TextViewStyle = 2131361826;
        public static final int Transparent_Theme = 2131361827;
        public static final int Transparent_Theme_Bottom = 2131361828;
        public static final int Widget_Design_XTabLayout = 2131361832;
        public static final int Widget_Support_CoordinatorLayout = 2131361835;
        public static final int XTextAppearance = 2131361836;
        public static final int bottom_enter_style = 2131361840;
        public static final int horizontal_line = 2131361843;
    }


    public static final class styleable {
        public static final int AVLoadingIndicatorView_indicator = 0;
        public static final int AVLoadingIndicatorView_indicator_color = 1;
        public static final int Banner_delay_time = 0;
        public static final int Banner_image_scale_type = 12;
        public static final int Banner_indicator_drawable_selected = 10;
        public static final int Banner_indicator_drawable_unselected = 11;
        public static final int Banner_indicator_height = 8;
        public static final int Banner_indicator_margin = 9;
        public static final int Banner_indicator_width = 7;
        public static final int Banner_is_auto_play = 2;
        public static final int Banner_scroll_time = 1;
        public static final int Banner_title_background = 3;
        public static final int Banner_title_height = 6;
        public static final int Banner_title_textcolor = 4;
        public static final int Banner_title_textsize = 5;
        public static final int BaseThemeAttr_icon_arrow_left = 3;
        public static final int BaseThemeAttr_isHaveBack = 6;
        public static final int BaseThemeAttr_isHaveTitle = 4;
        public static final int BaseThemeAttr_isHaveTitle_Line = 5;
        public static final int BaseThemeAttr_themeColor = 0;
        public static final int BaseThemeAttr_titleColor = 1;
        public static final int BaseThemeAttr_titleTextColor = 2;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int RatioBanner_ratio = 0;
        public static final int RatioImageView_ratioImg = 0;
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
        public static final int SwipeMenuLayout_ios = 1;
        public static final int SwipeMenuLayout_leftSwipe = 2;
        public static final int SwipeMenuLayout_swipeEnable = 0;
        public static final int XTabItem_android_icon = 0;
        public static final int XTabItem_android_layout = 1;
        public static final int XTabItem_android_text = 2;
        public static final int XTabLayout_xTabBackgroundColor = 13;
        public static final int XTabLayout_xTabContentStart = 15;
        public static final int XTabLayout_xTabDisplayNum = 20;
        public static final int XTabLayout_xTabDividerColor = 25;
        public static final int XTabLayout_xTabDividerGravity = 26;
        public static final int XTabLayout_xTabDividerHeight = 22;
        public static final int XTabLayout_xTabDividerWidth = 23;
        public static final int XTabLayout_xTabDividerWidthWidthText = 24;
        public static final int XTabLayout_xTabGravity = 17;
        public static final int XTabLayout_xTabIndicatorColor = 2;
        public static final int XTabLayout_xTabIndicatorHeight = 0;
        public static final int XTabLayout_xTabIndicatorWidth = 1;
        public static final int XTabLayout_xTabMaxWidth = 12;
        public static final int XTabLayout_xTabMinWidth = 11;
        public static final int XTabLayout_xTabMode = 16;
        public static final int XTabLayout_xTabPadding = 3;
        public static final int XTabLayout_xTabPaddingBottom = 7;
        public static final int XTabLayout_xTabPaddingEnd = 6;
        public static final int XTabLayout_xTabPaddingStart = 4;
        public static final int XTabLayout_xTabPaddingTop = 5;
        public static final int XTabLayout_xTabSelectedBackgroundColor = 14;
        public static final int XTabLayout_xTabSelectedTextColor = 10;
        public static final int XTabLayout_xTabSelectedTextSize = 19;
        public static final int XTabLayout_xTabTextAllCaps = 21;
        public static final int XTabLayout_xTabTextAppearance = 8;
        public static final int XTabLayout_xTabTextColor = 9;
        public static final int XTabLayout_xTabTextSize = 18;
        public static final int[] AVLoadingIndicatorView = {2130771971, 2130771972};
        public static final int[] Banner = {2130771982, 2130771983, 2130771984,
            2130771985, 2130771986, 2130771987, 2130771988, 2130771989,
            2130771990, 2130771991, 2130771992, 2130771993, 2130771994};
        public static final int[] BaseThemeAttr = {2130771995, 2130771996,
            2130771997, 2130771998, 2130771999, 2130772000, 2130772001};
        public static final int[] CoordinatorLayout = {2130772025, 2130772026};
        public static final int[] CoordinatorLayout_Layout = {16842931,
            2130772027, 2130772028, 2130772029, 2130772030, 2130772031,
            2130772032};
        public static final int[] RatioBanner = {2130772079};
        public static final int[] RatioImageView = {2130772080};
        public static final int[] RecyclerView = {16842948, 16842993,
            2130772081, 2130772082, 2130772083, 2130772084, 2130772085,
            2130772086, 2130772087, 2130772088, 2130772089};
        public static final int[] SwipeMenuLayout = {2130772103, 2130772104,
            2130772105};
        public static final int[] XTabItem = {16842754, 16842994, 16843087};
        public static final int[] XTabLayout = {2130772134, 2130772135,
            2130772136, 2130772137, 2130772138, 2130772139, 2130772140,
            2130772141, 2130772142, 2130772143, 2130772144, 2130772145,
            2130772146, 2130772147, 2130772148, 2130772149, 2130772150,
            2130772151, 2130772152, 2130772153, 2130772154, 2130772155,
            2130772156, 2130772157, 2130772158, 2130772159, 2130772160};
    }


}
