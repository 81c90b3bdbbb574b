package com.pridelio.mall.style;

public final class R {
	public static final class anim {
		public static final int style_bottom_in = 0x7f05000a;
		public static final int style_bottom_out = 0x7f05000b;
		public static final int style_dialog_enter = 0x7f05000c;
		public static final int style_dialog_exit = 0x7f05000d;
		public static final int style_pophidden_anim = 0x7f05000e;
		public static final int style_popshow_anim = 0x7f05000f;
		public static final int style_push_bottom_in = 0x7f050010;
		public static final int style_push_bottom_out = 0x7f050011;
	}
	public static final class attr {
		public static final int auth_play = 0x7f01005e;
		public static final int contentPaddingBottom = 0x7f010034;
		public static final int coordinatorLayoutStyle = 0x7f010001;
		/**  延迟时间
         */
		public static final int delay_time = 0x7f01000e;
		public static final int end_last_frame = 0x7f010060;
		/**  快速滚动是否可用
         */
		public static final int fastScrollEnabled = 0x7f010075;
		public static final int fastScrollHorizontalThumbDrawable = 0x7f010078;
		public static final int fastScrollHorizontalTrackDrawable = 0x7f010079;
		public static final int fastScrollVerticalThumbDrawable = 0x7f010076;
		public static final int fastScrollVerticalTrackDrawable = 0x7f010077;
		/**  Resource for Gif
         */
		public static final int gif_src = 0x7f01005d;
		public static final int icon_arrow_left = 0x7f01001e;
		public static final int image_scale_type = 0x7f01001a;
		/**  指示器的风格
         */
		public static final int indicator = 0x7f010003;
		/**  进度指示器颜色
         */
		public static final int indicator_color = 0x7f010004;
		/**  Indicator Style
         */
		public static final int indicator_drawable_selected = 0x7f010018;
		public static final int indicator_drawable_unselected = 0x7f010019;
		public static final int indicator_height = 0x7f010016;
		public static final int indicator_margin = 0x7f010017;
		/**  Width of Indicator
         */
		public static final int indicator_width = 0x7f010015;
		/**  开启IOS阻尼滚动
         */
		public static final int ios = 0x7f010088;
		/**  是否有返回按钮
         */
		public static final int isHaveBack = 0x7f010021;
		public static final int isHaveTitle = 0x7f01001f;
		public static final int isHaveTitle_Line = 0x7f010020;
		/**  自动开始
         */
		public static final int is_auto_play = 0x7f010010;
		public static final int keylines = 0x7f010039;
		public static final int layoutManager = 0x7f010071;
		/**  锚点View
         */
		public static final int layout_anchor = 0x7f01003c;
		public static final int layout_anchorGravity = 0x7f01003e;
		/**  行为类
         */
		public static final int layout_behavior = 0x7f01003b;
		/**  闪避边
         */
		public static final int layout_dodgeInsetEdges = 0x7f010040;
		/**  覆盖边
         */
		public static final int layout_insetEdge = 0x7f01003f;
		public static final int layout_keyline = 0x7f01003d;
		/**  开启侧滑
         */
		public static final int leftSwipe = 0x7f010089;
		public static final int play_count = 0x7f01005f;
		/**  缩放倍数
         */
		public static final int ratio = 0x7f01006f;
		public static final int ratioImg = 0x7f010070;
		public static final int reverseLayout = 0x7f010073;
		public static final int spanCount = 0x7f010072;
		public static final int stackFromEnd = 0x7f010074;
		public static final int scroll_time = 0x7f01000f;
		public static final int statusBarBackground = 0x7f01003a;
		/**  设置开启滑动菜单
         */
		public static final int swipeEnable = 0x7f010087;
		/**  Base theme color of app
         */
		public static final int themeColor = 0x7f01001b;
		public static final int titleColor = 0x7f01001c;
		public static final int titleTextColor = 0x7f01001d;
		/**  Background of title
         */
		public static final int title_background = 0x7f010011;
		public static final int title_height = 0x7f010014;
		public static final int title_textcolor = 0x7f010012;
		public static final int title_textsize = 0x7f010013;
		public static final int xTabBackgroundColor = 0x7f0100b3;
		public static final int xTabContentStart = 0x7f0100b5;
		public static final int xTabDisplayNum = 0x7f0100ba;
		public static final int xTabDividerColor = 0x7f0100bf;
		public static final int xTabDividerGravity = 0x7f0100c0;
		public static final int xTabDividerHeight = 0x7f0100bc;
		public static final int xTabDividerWidth = 0x7f0100bd;
		public static final int xTabDividerWidthWidthText = 0x7f0100be;
		public static final int xTabGravity = 0x7f0100b7;
		public static final int xTabIndicatorColor = 0x7f0100a8;
		public static final int xTabIndicatorHeight = 0x7f0100a6;
		public static final int xTabIndicatorWidth = 0x7f0100a7;
		public static final int xTabMaxWidth = 0x7f0100b2;
		public static final int xTabMinWidth = 0x7f0100b1;
		public static final int xTabMode = 0x7f0100b6;
		public static final int xTabPadding = 0x7f0100a9;
		public static final int xTabPaddingBottom = 0x7f0100ad;
		public static final int xTabPaddingEnd = 0x7f0100ac;
		public static final int xTabPaddingStart = 0x7f0100aa;
		public static final int xTabPaddingTop = 0x7f0100ab;
		public static final int xTabSelectedBackgroundColor = 0x7f0100b4;
		public static final int xTabSelectedTextColor = 0x7f0100b0;
		public static final int xTabSelectedTextSize = 0x7f0100b9;
		public static final int xTabTextAllCaps = 0x7f0100bb;
		public static final int xTabTextAppearance = 0x7f0100ae;
		public static final int xTabTextColor = 0x7f0100af;
		public static final int xTabTextSize = 0x7f0100b8;
		/**  卡片背景颜色的CardView
         */
		public static final int ycCardBackgroundColor = 0x7f0100c1;
		public static final int ycCardCornerRadius = 0x7f0100c2;
		/**  基础Z轴高度的CardView
         */
		public static final int ycCardElevation = 0x7f0100c3;
		/**  基础Z轴阴影高度最大CardView
         */
		public static final int ycCardMaxElevation = 0x7f0100c4;
		public static final int ycCardPreventCornerOverlap = 0x7f0100c6;
		public static final int ycCardUseCompatPadding = 0x7f0100c5;
		public static final int ycContentPadding = 0x7f0100c7;
		public static final int ycContentPaddingLeft = 0x7f0100c8;
		public static final int ycContentPaddingRight = 0x7f0100c9;
		public static final int ycContentPaddingTop = 0x7f0100ca;
		/**  阴影色CardView
         */
		public static final int ycEndShadowColor = 0x7f0100cc;
		public static final int ycStartShadowColor = 0x7f0100cb;
	}
	public static final class color {
		public static final int app_blue = 0x7f090003;
		public static final int app_blue_dark = 0x7f090004;
		public static final int app_normal_color = 0x7f090005;
		public static final int app_textcolor = 0x7f090006;
		public static final int app_textcolor2 = 0x7f090007;
		public static final int app_textcolor3 = 0x7f090008;
		public static final int appcolor = 0x7f090009;
		public static final int appcolor2 = 0x7f09000a;
		public static final int background = 0x7f09000b;
		public static final int background2 = 0x7f09000c;
		public static final int black = 0x7f09000d;
		public static final int blue = 0x7f09000e;
		public static final int blue1 = 0x7f09000f;
		public static final int blue2 = 0x7f090010;
		public static final int line = 0x7f090026;
		public static final int mask = 0x7f09002c;
		public static final int orange = 0x7f090033;
		public static final int province_line_border = 0x7f09003b;
		public static final int red = 0x7f09003c;
		public static final int red0 = 0x7f09003d;
		public static final int red1 = 0x7f09003e;
		public static final int red2 = 0x7f09003f;
		public static final int red3 = 0x7f090040;
		public static final int red4 = 0x7f090041;
		public static final int red5 = 0x7f090042;
		public static final int red6 = 0x7f090043;
		public static final int transparent = 0x7f090044;
		public static final int white = 0x7f090045;
		/**  CardView的黑色主题
         */
		public static final int yc_cardview_dark_background = 0x7f090047;
		public static final int yc_cardview_light_background = 0x7f090048;
		public static final int yc_cardview_shadow_end_color = 0x7f090049;
		public static final int yc_cardview_shadow_start_color = 0x7f09004a;
		public static final int yellow = 0x7f09004b;
		public static final int yellow2 = 0x7f09004c;
		public static final int yellow3 = 0x7f09004d;
	}
	public static final class dimen {
		public static final int design_xtab_max_width = 0x7f080014;
		public static final int design_xtab_scrollable_min_width = 0x7f080015;
		public static final int design_xtab_text_size = 0x7f080016;
		public static final int design_xtab_text_size_2line = 0x7f080017;
		public static final int fastscroll_default_thickness = 0x7f080018;
		public static final int fastscroll_margin = 0x7f080019;
		public static final int fastscroll_minimum_range = 0x7f08001a;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f08001b;
		public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f08001c;
		public static final int item_touch_helper_swipe_escape_velocity = 0x7f08001d;
		public static final int textandiconmargin = 0x7f080021;
		public static final int yc_cardview_compat_inset_shadow = 0x7f08002a;
		public static final int yc_cardview_default_elevation = 0x7f08002b;
		public static final int yc_cardview_default_radius = 0x7f08002c;
	}
	public static final class drawable {
		public static final int black_background = 0x7f02001e;
		public static final int dialog_bg = 0x7f02002b;
		public static final int ic_loading_rotate = 0x7f020035;
		public static final int ic_pulltorefresh_arrow = 0x7f020036;
		public static final int img_base_seat = 0x7f020037;
		public static final int loading_01 = 0x7f020040;
		public static final int loading_02 = 0x7f020041;
		public static final int loading_03 = 0x7f020042;
		public static final int loading_04 = 0x7f020043;
		public static final int loading_05 = 0x7f020044;
		public static final int loading_06 = 0x7f020045;
		public static final int loading_07 = 0x7f020046;
		public static final int loading_08 = 0x7f020047;
		public static final int loading_09 = 0x7f020048;
		public static final int loading_10 = 0x7f020049;
		public static final int loading_11 = 0x7f02004a;
		public static final int loading_12 = 0x7f02004b;
		public static final int progressbar = 0x7f020055;
		public static final int progressloading = 0x7f020056;
		public static final int radius_gray = 0x7f020058;
		public static final int radius_white = 0x7f020059;
		public static final int rotate_http_dialog = 0x7f02005a;
		public static final int select_switch_thumb = 0x7f02005b;
		public static final int select_switch_track = 0x7f02005c;
		public static final int selector_btn_app = 0x7f02005e;
		public static final int selector_btn_text_color = 0x7f020061;
		public static final int selector_btn_yellow = 0x7f020062;
		public static final int selector_checkbox = 0x7f020063;
		public static final int selector_checkbox_text_color = 0x7f020064;
		/**  带按压状态的字体
         */
		public static final int selector_text_color = 0x7f020070;
		public static final int shape_btn_app_disable = 0x7f020077;
		public static final int shape_btn_app_normal = 0x7f020078;
		public static final int shape_btn_app_pressed = 0x7f020079;
		public static final int shape_btn_blue = 0x7f02007a;
		public static final int shape_btn_gray_empty = 0x7f02007b;
		public static final int shape_btn_red_empty = 0x7f02007d;
		public static final int shape_btn_yellow_disable = 0x7f02007f;
		public static final int shape_btn_yellow_normal = 0x7f020080;
		public static final int shape_btn_yellow_pressed = 0x7f020081;
		public static final int shape_input_white = 0x7f02008d;
		public static final int shape_progress_dialog = 0x7f0200a0;
		public static final int shape_share_point = 0x7f0200a5;
		public static final int shape_switch_checked = 0x7f0200a8;
		public static final int shape_switch_normal = 0x7f0200a9;
		public static final int shape_toast_white = 0x7f0200ac;
		public static final int shape_white_bg = 0x7f0200b4;
		public static final int shape_white_bg_bottom_radius = 0x7f0200b5;
		public static final int shape_white_bg_bottom_radius_8dp = 0x7f0200b6;
		public static final int shape_white_bg_top_radius = 0x7f0200b7;
		public static final int shape_white_bg_top_radius_8dp = 0x7f0200b8;
		public static final int wheel_bg = 0x7f0200c9;
		public static final int wheel_val = 0x7f0200ca;
	}
	public static final class id {
		public static final int bannerFrame = 0x7f0d00ee;
		public static final int bannerTitle = 0x7f0d00f3;
		public static final int bottom = 0x7f0d002f;
		public static final int bt_cancel = 0x7f0d016d;
		public static final int bt_confirm = 0x7f0d016e;
		public static final int btn_net_work_error = 0x7f0d027b;
		public static final int center = 0x7f0d0024;
		public static final int center_crop = 0x7f0d0025;
		public static final int center_inside = 0x7f0d0026;
		public static final int end = 0x7f0d0034;
		public static final int fit_center = 0x7f0d0027;
		public static final int fit_end = 0x7f0d0028;
		public static final int fit_start = 0x7f0d0029;
		public static final int fit_xy = 0x7f0d002a;
		public static final int fixed = 0x7f0d0048;
		public static final int head_arrowImageView = 0x7f0d029a;
		public static final int head_contentLayout = 0x7f0d0299;
		public static final int head_lastUpdatedTextView = 0x7f0d029d;
		public static final int head_progressBar = 0x7f0d029b;
		public static final int head_tipsTextView = 0x7f0d029c;
		public static final int header_refresh_time_container = 0x7f0d0291;
		public static final int indicator = 0x7f0d00f0;
		public static final int indicatorInside = 0x7f0d00f5;
		public static final int item_touch_helper_previous_elevation = 0x7f0d0000;
		public static final int iv_empty_img = 0x7f0d0173;
		public static final int iv_net_work_loading = 0x7f0d027c;
		public static final int last_refresh_time = 0x7f0d0292;
		public static final int left = 0x7f0d0038;
		public static final int lineItemTitle = 0x7f0d01d3;
		public static final int llShareLink = 0x7f0d0172;
		public static final int llShareWx = 0x7f0d0170;
		public static final int llShareWxCircle = 0x7f0d0171;
		public static final int matrix = 0x7f0d002b;
		public static final int none = 0x7f0d003c;
		public static final int numIndicator = 0x7f0d00f1;
		public static final int numIndicatorInside = 0x7f0d00f4;
		public static final int recBottomSelect = 0x7f0d0106;
		public static final int refresh_status_textview = 0x7f0d0290;
		public static final int right = 0x7f0d0039;
		public static final int right_text = 0x7f0d02a6;
		public static final int root_content_view = 0x7f0d02a2;
		public static final int scrollable = 0x7f0d0049;
		public static final int start = 0x7f0d003a;
		public static final int system_window = 0x7f0d02a4;
		public static final int titleView = 0x7f0d00f2;
		public static final int tittlebar = 0x7f0d02a3;
		public static final int toolbar = 0x7f0d01a3;
		public static final int toolbar_left = 0x7f0d01a0;
		public static final int toolbar_right = 0x7f0d02a5;
		public static final int toolbar_tittle = 0x7f0d01a1;
		public static final int top = 0x7f0d003b;
		public static final int tvBottomCancel = 0x7f0d0107;
		public static final int tvItemTitle = 0x7f0d01d2;
		public static final int tvShareTitle = 0x7f0d015b;
		public static final int tv_content = 0x7f0d016c;
		public static final int tv_empty_info = 0x7f0d0174;
		public static final int tv_img = 0x7f0d01d1;
		public static final int tv_title = 0x7f0d0108;
		public static final int view_line = 0x7f0d01a2;
		public static final int viewpager = 0x7f0d00ef;
	}
	public static final class layout {
		public static final int banner = 0x7f040019;
		public static final int design_layout_xtab_icon = 0x7f040020;
		public static final int design_layout_xtab_text = 0x7f040021;
		public static final int dialog_bottom_select = 0x7f040024;
		public static final int dialog_prompt = 0x7f040036;
		public static final int dialog_share = 0x7f040038;
		public static final int empty_layout = 0x7f040039;
		public static final int http_progress_dialog = 0x7f040052;
		public static final int item_bottom_dialog = 0x7f040054;
		public static final int layout_net_work_error = 0x7f04007e;
		public static final int layout_net_work_loading = 0x7f04007f;
		public static final int listview_footer = 0x7f040085;
		public static final int listview_header = 0x7f040086;
		public static final int pull_to_refresh_head = 0x7f040090;
		public static final int root_layout = 0x7f040092;
		public static final int root_layout_transparent = 0x7f040093;
		public static final int tip_dialog = 0x7f040096;
		public static final int toolbar = 0x7f04009a;
	}
	public static final class mipmap {
		public static final int ic_launcher = 0x7f030000;
		public static final int ic_share_wx = 0x7f030006;
		public static final int ic_share_wx_circle = 0x7f030007;
		public static final int ic_wx_share_link = 0x7f030008;
		public static final int icon_arrow_left_black = 0x7f03000b;
		public static final int icon_arrow_left_white = 0x7f03000c;
		public static final int icon_base_seat = 0x7f03000e;
		public static final int img_checkbox_checked = 0x7f030038;
		public static final int img_checkbox_nomal = 0x7f030039;
		public static final int img_empty = 0x7f03003a;
		public static final int img_net_work_error = 0x7f03003d;
		public static final int img_progress_http = 0x7f03003e;
	}
	public static final class string {
		public static final int listview_header_hint_normal = 0x7f070005;
		public static final int listview_header_hint_release = 0x7f070006;
		public static final int listview_header_last_time = 0x7f070007;
		public static final int listview_loading = 0x7f070008;
		public static final int loading_done = 0x7f070009;
		public static final int nomore_loading = 0x7f07000a;
		public static final int refresh_done = 0x7f07000b;
		public static final int refreshing = 0x7f07000c;
	}
	public static final class style {
		public static final int App_Theme_blue = 0x7f0a0002;
		public static final int App_Theme_blue_NoTitle = 0x7f0a0003;
		public static final int App_Theme_orange = 0x7f0a0004;
		public static final int App_Theme_orange_NoTitle = 0x7f0a0005;
		public static final int App_Theme_white = 0x7f0a0006;
		public static final int App_Theme_white_NoTitle = 0x7f0a0007;
		public static final int Base_Theme = 0x7f0a000c;
		public static final int Base_YcCardView = 0x7f0a000a;
		public static final int BottomSelectDialog = 0x7f0a000d;
		public static final int BtnEmpty = 0x7f0a000e;
		public static final int BtnGrayEmpty = 0x7f0a0010;
		public static final int ButtonStyle = 0x7f0a0012;
		public static final int CheckBoxStyle = 0x7f0a0015;
		public static final int DialogTransparent = 0x7f0a001c;
		public static final int EditTextStyle = 0x7f0a001d;
		public static final int ListViewStyle = 0x7f0a001e;
		public static final int PromptDialog = 0x7f0a001f;
		public static final int TextViewStyle = 0x7f0a0022;
		public static final int Transparent_Theme = 0x7f0a0023;
		public static final int Transparent_Theme_Bottom = 0x7f0a0024;
		public static final int Widget_Design_XTabLayout = 0x7f0a0028;
		public static final int Widget_Support_CoordinatorLayout = 0x7f0a002b;
		public static final int XTextAppearance = 0x7f0a002c;
		public static final int YcCardView = 0x7f0a002d;
		public static final int YcCardView_Dark = 0x7f0a002e;
		public static final int YcCardView_Light = 0x7f0a002f;
		public static final int bottom_enter_style = 0x7f0a0030;
		public static final int horizontal_line = 0x7f0a0033;
		public static final int setting_switch_style = 0x7f0a0036;
	}
	public static final class styleable {
		public static final int[] AVLoadingIndicatorView = { 0x7f010003, 0x7f010004 };
		public static final int AVLoadingIndicatorView_indicator = 0;
		public static final int AVLoadingIndicatorView_indicator_color = 1;
		public static final int[] Banner = { 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a };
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
		public static final int[] BaseThemeAttr = { 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021 };
		public static final int BaseThemeAttr_icon_arrow_left = 3;
		public static final int BaseThemeAttr_isHaveBack = 6;
		public static final int BaseThemeAttr_isHaveTitle = 4;
		public static final int BaseThemeAttr_isHaveTitle_Line = 5;
		public static final int BaseThemeAttr_themeColor = 0;
		public static final int BaseThemeAttr_titleColor = 1;
		public static final int BaseThemeAttr_titleTextColor = 2;
		public static final int[] CoordinatorLayout = { 0x7f010039, 0x7f01003a };
		public static final int[] CoordinatorLayout_Layout = { 0x010100b3, 0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040 };
		public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
		public static final int CoordinatorLayout_Layout_layout_anchor = 2;
		public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
		public static final int CoordinatorLayout_Layout_layout_behavior = 1;
		public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
		public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
		public static final int CoordinatorLayout_Layout_layout_keyline = 3;
		public static final int CoordinatorLayout_keylines = 0;
		public static final int CoordinatorLayout_statusBarBackground = 1;
		public static final int[] GifImageView = { 0x7f01005d, 0x7f01005e, 0x7f01005f, 0x7f010060 };
		public static final int GifImageView_auth_play = 1;
		public static final int GifImageView_end_last_frame = 3;
		public static final int GifImageView_gif_src = 0;
		public static final int GifImageView_play_count = 2;
		public static final int[] RatioBanner = { 0x7f01006f };
		public static final int RatioBanner_ratio = 0;
		public static final int[] RatioImageView = { 0x7f010070 };
		public static final int RatioImageView_ratioImg = 0;
		public static final int[] RecyclerView = { 0x010100c4, 0x010100f1, 0x7f010071, 0x7f010072, 0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079 };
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
		public static final int[] SwipeMenuLayout = { 0x7f010087, 0x7f010088, 0x7f010089 };
		public static final int SwipeMenuLayout_ios = 1;
		public static final int SwipeMenuLayout_leftSwipe = 2;
		public static final int SwipeMenuLayout_swipeEnable = 0;
		/** Attributes that can be used with a XTabItem.
           <p>Includes the following android attributes: {@link android.R.attr#icon},
           {@link android.R.attr#layout}, {@link android.R.attr#text}.</p>
           @see #XTabItem_android_icon
           @see #XTabItem_android_layout
           @see #XTabItem_android_text
         */
		public static final int[] XTabItem = { 0x01010002, 0x010100f2, 0x0101014f };
		public static final int XTabItem_android_icon = 0;
		public static final int XTabItem_android_layout = 1;
		public static final int XTabItem_android_text = 2;
		public static final int[] XTabLayout = { 0x7f0100a6, 0x7f0100a7, 0x7f0100a8, 0x7f0100a9, 0x7f0100aa, 0x7f0100ab, 0x7f0100ac, 0x7f0100ad, 0x7f0100ae, 0x7f0100af, 0x7f0100b0, 0x7f0100b1, 0x7f0100b2, 0x7f0100b3, 0x7f0100b4, 0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8, 0x7f0100b9, 0x7f0100ba, 0x7f0100bb, 0x7f0100bc, 0x7f0100bd, 0x7f0100be, 0x7f0100bf, 0x7f0100c0 };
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
		public static final int[] YcCardView = { 0x0101013f, 0x01010140, 0x7f010034, 0x7f0100c1, 0x7f0100c2, 0x7f0100c3, 0x7f0100c4, 0x7f0100c5, 0x7f0100c6, 0x7f0100c7, 0x7f0100c8, 0x7f0100c9, 0x7f0100ca, 0x7f0100cb, 0x7f0100cc };
		public static final int YcCardView_android_minHeight = 1;
		public static final int YcCardView_android_minWidth = 0;
		public static final int YcCardView_contentPaddingBottom = 2;
		public static final int YcCardView_ycCardBackgroundColor = 3;
		public static final int YcCardView_ycCardCornerRadius = 4;
		public static final int YcCardView_ycCardElevation = 5;
		public static final int YcCardView_ycCardMaxElevation = 6;
		public static final int YcCardView_ycCardPreventCornerOverlap = 8;
		public static final int YcCardView_ycCardUseCompatPadding = 7;
		public static final int YcCardView_ycContentPadding = 9;
		public static final int YcCardView_ycContentPaddingLeft = 10;
		public static final int YcCardView_ycContentPaddingRight = 11;
		public static final int YcCardView_ycContentPaddingTop = 12;
		public static final int YcCardView_ycEndShadowColor = 14;
		public static final int YcCardView_ycStartShadowColor = 13;
	}
}
