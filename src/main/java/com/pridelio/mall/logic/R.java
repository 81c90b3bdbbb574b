package com.pridelio.mall.logic;

public final class R {

    public static final class anim {
        public static final int abc_tooltip_enter = 2131034112;
        public static final int abc_tooltip_exit = 2131034113;
        public static final int design_snackbar_in = 2131034118;
        public static final int design_snackbar_out = 2131034119;
        public static final int style_bottom_in = 2131034122;
        public static final int style_bottom_out = 2131034123;
        public static final int style_dialog_enter = 2131034124;
        public static final int style_dialog_exit = 2131034125;
        public static final int style_pophidden_anim = 2131034126;
        public static final int style_popshow_anim = 2131034127;
        public static final int style_push_bottom_in = 2131034128;
        public static final int style_push_bottom_out = 2131034129;
    }

    public static final class animator {
        public static final int design_appbar_state_list_animator = 2131099648;
    }

    public static final class attr {
        public static final int contentPaddingBottom = 2130772020;
        public static final int coordinatorLayoutStyle = 2130771969;
        public static final int indicator = 2130771971;
        public static final int indicator_color = 2130771972;
        public static final int themeColor = 2130771995;
        public static final int titleColor = 2130771996;
        public static final int titleTextColor = 2130771997;
        public static final int icon_arrow_left = 2130771998;
        public static final int isHaveTitle = 2130771999;
        public static final int isHaveTitle_Line = 2130772000;
        public static final int isHaveBack = 2130772001;
        public static final int scroll_time = 2130771983;
        public static final int delay_time = 2130771982;
        public static final int is_auto_play = 2130771984;
        public static final int title_background = 2130771985;
        public static final int title_textcolor = 2130771986;
        public static final int title_textsize = 2130771987;
        public static final int title_height = 2130771988;
        public static final int indicator_width = 2130771989;
        public static final int indicator_height = 2130771990;
        public static final int indicator_margin = 2130771991;
        public static final int indicator_drawable_selected = 2130771992;
        public static final int indicator_drawable_unselected = 2130771993;
        public static final int image_scale_type = 2130771994;
        public static final int ratio = 2130772079;
        public static final int ratioImg = 2130772080;
        public static final int auth_play = 2130772062;
        public static final int play_count = 2130772063;
        public static final int gif_src = 2130772061;
        public static final int end_last_frame = 2130772064;
        public static final int orientation = 2130772065;
        public static final int rowCount = 2130772066;
        public static final int columnCount = 2130772067;
        public static final int useDefaultMargins = 2130772068;
        public static final int alignmentMode = 2130772069;
        public static final int rowOrderPreserved = 2130772070;
        public static final int columnOrderPreserved = 2130772071;
        public static final int layout_row = 2130772072;
        public static final int layout_rowSpan = 2130772073;
        public static final int layout_rowWeight = 2130772074;
        public static final int layout_column = 2130772075;
        public static final int layout_columnSpan = 2130772076;
        public static final int layout_columnWeight = 2130772077;
        public static final int layout_gravity = 2130772078;
        public static final int leftSwipe = 2130772105;
        public static final int swipeEnable = 2130772103;
        public static final int ios = 2130772104;
        public static final int AppBarElevation = 2130771973;
        public static final int liftOnScroll = 2130771975;
        public static final int expanded = 2130771974;
        public static final int state_collapsed = 2130771976;
        public static final int state_collapsible = 2130771977;
        public static final int state_liftable = 2130771979;
        public static final int state_lifted = 2130771978;
        public static final int layout_scrollFlags = 2130771980;
        public static final int layout_scrollInterpolator = 2130771981;
        public static final int itemSpacing = 2130772059;
        public static final int lineSpacing = 2130772060;
        public static final int keylines = 2130772025;
        public static final int statusBarBackground = 2130772026;
        public static final int layout_behavior = 2130772027;
        public static final int layout_anchor = 2130772028;
        public static final int layout_keyline = 2130772029;
        public static final int layout_anchorGravity = 2130772030;
        public static final int layout_insetEdge = 2130772031;
        public static final int layout_dodgeInsetEdges = 2130772032;
        public static final int behavior_overlapTop = 2130772096;
        public static final int snackbarStyle = 2130772099;
        public static final int snackbarButtonStyle = 2130772100;
        public static final int elevation = 2130772101;
        public static final int maxActionInlineWidth = 2130772102;
        public static final int layoutManager = 2130772081;
        public static final int spanCount = 2130772082;
        public static final int reverseLayout = 2130772083;
        public static final int stackFromEnd = 2130772084;
        public static final int fastScrollEnabled = 2130772085;
        public static final int fastScrollVerticalThumbDrawable = 2130772086;
        public static final int fastScrollVerticalTrackDrawable = 2130772087;
        public static final int fastScrollHorizontalThumbDrawable = 2130772088;
        public static final int fastScrollHorizontalTrackDrawable = 2130772089;
        public static final int tabIndicatorColor = 2130772106;
        public static final int tabIndicatorHeight = 2130772107;
        public static final int tabContentStart = 2130772108;
        public static final int tabBackground = 2130772109;
        public static final int tabIndicator = 2130772110;
        public static final int tabIndicatorGravity = 2130772111;
        public static final int tabIndicatorAnimationDuration = 2130772112;
        public static final int tabIndicatorFullWidth = 2130772113;
        public static final int tabMode = 2130772114;
        public static final int tabGravity = 2130772115;
        public static final int tabInlineLabel = 2130772116;
        public static final int tabMinWidth = 2130772117;
        public static final int tabMaxWidth = 2130772118;
        public static final int tabTextAppearance = 2130772119;
        public static final int tabTextColor = 2130772120;
        public static final int tabSelectedTextColor = 2130772121;
        public static final int tabPaddingStart = 2130772122;
        public static final int tabPaddingTop = 2130772123;
        public static final int tabPaddingEnd = 2130772124;
        public static final int tabPaddingBottom = 2130772125;
        public static final int tabPadding = 2130772126;
        public static final int tabIconTint = 2130772127;
        public static final int tabIconTintMode = 2130772128;
        public static final int tabRippleColor = 2130772129;
        public static final int tabUnboundedRipple = 2130772130;
        public static final int enforceMaterialTheme = 2130772132;
        public static final int enforceTextAppearance = 2130772133;
        public static final int xTabIndicatorHeight = 2130772134;
        public static final int xTabIndicatorWidth = 2130772135;
        public static final int xTabIndicatorColor = 2130772136;
        public static final int xTabPadding = 2130772137;
        public static final int xTabPaddingStart = 2130772138;
        public static final int xTabPaddingTop = 2130772139;
        public static final int xTabPaddingEnd = 2130772140;
        public static final int xTabPaddingBottom = 2130772141;
        public static final int xTabTextAppearance = 2130772142;
        public static final int xTabTextColor = 2130772143;
        public static final int xTabSelectedTextColor = 2130772144;
        public static final int xTabMinWidth = 2130772145;
        public static final int xTabMaxWidth = 2130772146;
        public static final int xTabBackgroundColor = 2130772147;
        public static final int xTabSelectedBackgroundColor = 2130772148;
        public static final int xTabContentStart = 2130772149;
        public static final int xTabMode = 2130772150;
        public static final int xTabGravity = 2130772151;
        public static final int xTabTextSize = 2130772152;
        public static final int xTabSelectedTextSize = 2130772153;
        public static final int xTabDisplayNum = 2130772154;
        public static final int xTabTextAllCaps = 2130772155;
        public static final int xTabDividerHeight = 2130772156;
        public static final int xTabDividerWidth = 2130772157;
        public static final int xTabDividerWidthWidthText = 2130772158;
        public static final int xTabDividerColor = 2130772159;
        public static final int xTabDividerGravity = 2130772160;
        public static final int ycCardBackgroundColor = 2130772161;
        public static final int ycCardCornerRadius = 2130772162;
        public static final int ycCardElevation = 2130772163;
        public static final int ycCardMaxElevation = 2130772164;
        public static final int ycCardUseCompatPadding = 2130772165;
        public static final int ycCardPreventCornerOverlap = 2130772166;
        public static final int ycContentPadding = 2130772167;
        public static final int ycContentPaddingLeft = 2130772168;
        public static final int ycContentPaddingRight = 2130772169;
        public static final int ycContentPaddingTop = 2130772170;
        public static final int ycStartShadowColor = 2130772171;
        public static final int ycEndShadowColor = 2130772172;
    }

    public static final class color {
        public static final int app_blue = 2131296259;
        public static final int app_blue_dark = 2131296260;
        public static final int app_normal_color = 2131296261;
        public static final int app_textcolor = 2131296262;
        public static final int app_textcolor2 = 2131296263;
        public static final int app_textcolor3 = 2131296264;
        public static final int appcolor = 2131296265;
        public static final int appcolor2 = 2131296266;
        public static final int background = 2131296267;
        public static final int background2 = 2131296268;
        public static final int black = 2131296269;
        public static final int blue = 2131296270;
        public static final int blue1 = 2131296271;
        public static final int blue2 = 2131296272;
        public static final int card_start_back = 2131296274;
        public static final int design_snackbar_background_color = 2131296284;
        public static final int home_card_back = 2131296291;
        public static final int line = 2131296294;
        public static final int mask = 2131296300;
        public static final int orange = 2131296307;
        public static final int province_line_border = 2131296315;
        public static final int red = 2131296316;
        public static final int red0 = 2131296317;
        public static final int red1 = 2131296318;
        public static final int red2 = 2131296319;
        public static final int red3 = 2131296320;
        public static final int red4 = 2131296321;
        public static final int red5 = 2131296322;
        public static final int red6 = 2131296323;
        public static final int transparent = 2131296324;
        public static final int white = 2131296325;
        public static final int yc_cardview_dark_background = 2131296327;
        public static final int yc_cardview_light_background = 2131296328;
        public static final int yc_cardview_shadow_end_color = 2131296329;
        public static final int yc_cardview_shadow_start_color = 2131296330;
        public static final int yellow = 2131296331;
        public static final int yellow2 = 2131296332;
        public static final int yellow3 = 2131296333;
    }

    public static final class dimen {
        public static final int default_gap = 2131230724;
        public static final int design_appbar_elevation = 2131230725;
        public static final int design_snackbar_action_inline_max_width = 2131230726;
        public static final int design_snackbar_background_corner_radius = 2131230727;
        public static final int design_snackbar_elevation = 2131230728;
        public static final int design_snackbar_extra_spacing_horizontal = 2131230729;
        public static final int design_snackbar_max_width = 2131230730;
        public static final int design_snackbar_min_width = 2131230731;
        public static final int design_snackbar_padding_horizontal = 2131230732;
        public static final int design_snackbar_padding_vertical = 2131230733;
        public static final int design_snackbar_padding_vertical_2lines = 2131230734;
        public static final int design_snackbar_text_size = 2131230735;
        public static final int design_tab_max_width = 2131230736;
        public static final int design_tab_scrollable_min_width = 2131230737;
        public static final int design_tab_text_size = 2131230738;
        public static final int design_tab_text_size_2line = 2131230739;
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
        public static final int tooltip_corner_radius = 2131230754;
        public static final int tooltip_horizontal_padding = 2131230755;
        public static final int tooltip_margin = 2131230756;
        public static final int tooltip_precise_anchor_extra_offset = 2131230757;
        public static final int tooltip_precise_anchor_threshold = 2131230758;
        public static final int tooltip_vertical_padding = 2131230759;
        public static final int tooltip_y_offset_non_touch = 2131230760;
        public static final int tooltip_y_offset_touch = 2131230761;
        public static final int yc_cardview_compat_inset_shadow = 2131230762;
        public static final int yc_cardview_default_elevation = 2131230763;
        public static final int yc_cardview_default_radius = 2131230764;
    }

    public static final class drawable {
        public static final int black_background = 2130837534;
        public static final int design_snackbar_background = 2130837546;
        public static final int ic_loading_rotate = 2130837557;
        public static final int ic_pulltorefresh_arrow = 2130837558;
        public static final int shape_cat_list_style1 = 2130837634;
        public static final int shape_btn_yellow_disable = 2130837631;
        public static final int shape_btn_yellow_normal = 2130837632;
        public static final int shape_btn_yellow_pressed = 2130837633;
        public static final int shape_btn_gray_empty = 2130837627;
        public static final int shape_btn_red_empty = 2130837629;
        public static final int shape_btn_app_disable = 2130837623;
        public static final int shape_btn_app_normal = 2130837624;
        public static final int shape_btn_app_pressed = 2130837625;
        public static final int shape_btn_blue = 2130837626;
        public static final int selector_checkbox = 2130837603;
        public static final int selector_checkbox_text_color = 2130837604;
        public static final int shape_input_white = 2130837645;
        public static final int shape_shadow_bg = 2130837668;
        public static final int shape_progress_dialog = 2130837664;
        public static final int rotate_http_dialog = 2130837594;
        public static final int progressbar = 2130837589;
        public static final int progressloading = 2130837590;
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
        public static final int img_base_seat = 2130837559;
        public static final int shape_share_point = 2130837669;
        public static final int select_switch_thumb = 2130837595;
        public static final int select_switch_track = 2130837596;
        public static final int shape_switch_normal = 2130837673;
        public static final int shape_switch_checked = 2130837672;
        public static final int shape_toast_white = 2130837676;
        public static final int shape_toast = 2130837675;
        public static final int shape_white_bg_top_radius_8dp = 2130837688;
        public static final int shape_white_bg = 2130837684;
        public static final int shape_white_bg_bottom_radius = 2130837685;
        public static final int shape_white_bg_top_radius = 2130837687;
        public static final int shape_white_bg_bottom_radius_8dp = 2130837686;
        public static final int wheel_val = 2130837706;
        public static final int wheel_bg = 2130837705;
        public static final int radius_white = 2130837593;
        public static final int radius_gray = 2130837592;
        public static final int dialog_bg = 2130837547;
        public static final int selector_btn_app = 2130837598;
        public static final int selector_text_color = 2130837616;
        public static final int selector_btn_yellow = 2130837602;
        public static final int selector_btn_text_color = 2130837601;
    }

    public static final class id {
        public static final int xl_tab = 2131558862;
        public static final int appbarLayout = 2131558859;
        public static final int coordinatorLayout = 2131558858;
        public static final int fl_header_container = 2131558860;
        public static final int ll_seat = 2131558861;
        public static final int tv_toast = 2131559082;
        public static final int btn_net_work_error = 2131559035;
        public static final int iv_net_work_loading = 2131559036;
        public static final int fl_recommend = 2131558863;
        public static final int vp_recommand = 2131558864;
        public static final int tv_desc = 2131558970;
        public static final int iv_goods_recommend = 2131558969;
        public static final int tv_goods_name = 2131558868;
        public static final int vTicketPay = 2131558751;
        public static final int rbTicketPay = 2131558758;
        public static final int vrbTicketPay = 2131558759;
        public static final int llTicketPay = 2131558750;
        public static final int btnPay = 2131558763;
        public static final int rgPay = 2131558755;
        public static final int llWeChat = 2131558752;
        public static final int vWeChat = 2131558753;
        public static final int rbWeChat = 2131558760;
        public static final int vrbWeChat = 2131558761;
        public static final int tvItemTitle = 2131558866;
        public static final int tv_mifans_price = 2131558975;
        public static final int ll_mifans_price = 2131558974;
        public static final int tv_img = 2131558865;
        public static final int webview = 2131558481;
        public static final int toolbar_tittle = 2131558817;
        public static final int rl_root_view = 2131558594;
        public static final int rlv_recommand = 2131558857;
        public static final int vBalancePay = 2131558749;
        public static final int rbBalancePay = 2131558756;
        public static final int vrbBalancePay = 2131558757;
        public static final int llBalancePay = 2131558748;
        public static final int llAliPay = 2131558754;
        public static final int rbAliPay = 2131558762;
        public static final int tv_car = 2131558973;
        public static final int tv_price = 2131558972;
        public static final int toolbar = 2131558819;
        public static final int indicatorInside = 2131558645;
        public static final int indicator = 2131558640;
        public static final int titleView = 2131558642;
        public static final int bannerTitle = 2131558643;
        public static final int numIndicatorInside = 2131558644;
        public static final int numIndicator = 2131558641;
        public static final int viewpager = 2131558639;
        public static final int bannerFrame = 2131558638;
        public static final int center = 2131558436;
        public static final int center_inside = 2131558438;
        public static final int matrix = 2131558443;
        public static final int fit_start = 2131558441;
        public static final int fit_xy = 2131558442;
        public static final int lineItemTitle = 2131558867;
        public static final int recBottomSelect = 2131558662;
        public static final int tvBottomCancel = 2131558663;
        public static final int center_crop = 2131558437;
        public static final int fit_center = 2131558439;
        public static final int fit_end = 2131558440;
        public static final int normal = 2131558445;
        public static final int tv_title = 2131558664;
        public static final int bt_confirm = 2131558766;
        public static final int bt_cancel = 2131558765;
        public static final int snackbar_action = 2131558651;
        public static final int snackbar_text = 2131558650;
        public static final int tvShareTitle = 2131558747;
        public static final int llShareWx = 2131558768;
        public static final int llShareWxCircle = 2131558769;
        public static final int llShareLink = 2131558770;
        public static final int iv_empty_img = 2131558771;
        public static final int tv_content = 2131558764;
        public static final int tv_empty_info = 2131558772;
        public static final int item_touch_helper_previous_elevation = 2131558400;
        public static final int mtrl_internal_children_alpha_tag = 2131558401;
        public static final int view_line = 2131558818;
        public static final int toolbar_left = 2131558816;
        public static final int toolbar_right = 2131559077;
        public static final int tittlebar = 2131559075;
        public static final int system_window = 2131559076;
        public static final int root_content_view = 2131559074;
        public static final int top = 2131558459;
        public static final int start = 2131558458;
        public static final int right = 2131558457;
        public static final int left = 2131558456;
        public static final int fill = 2131558453;
        public static final int end = 2131558452;
        public static final int bottom = 2131558447;
        public static final int none = 2131558460;
        public static final int horizontal = 2131558465;
        public static final int vertical = 2131558466;
        public static final int alignBounds = 2131558467;
        public static final int alignMargins = 2131558468;
        public static final int add = 2131558474;
        public static final int multiply = 2131558475;
        public static final int screen = 2131558476;
        public static final int src_atop = 2131558477;
        public static final int src_in = 2131558478;
        public static final int src_over = 2131558479;
        public static final int message = 2131558480;
        public static final int fixed = 2131558472;
        public static final int scrollable = 2131558473;
        public static final int stretch = 2131558471;
        public static final int refresh_status_textview = 2131559056;
        public static final int header_refresh_time_container = 2131559057;
        public static final int last_refresh_time = 2131559058;
        public static final int listview_header_arrow = 2131559059;
        public static final int listview_header_progressbar = 2131559060;
        public static final int head_arrowImageView = 2131559066;
        public static final int head_contentLayout = 2131559065;
        public static final int head_progressBar = 2131559067;
        public static final int head_tipsTextView = 2131559068;
        public static final int head_lastUpdatedTextView = 2131559069;
        public static final int right_text = 2131559078;
        public static final int listview_foot_progress = 2131559052;
        public static final int listview_foot_more = 2131559053;
        public static final int listview_header_content = 2131559054;
        public static final int listview_header_text = 2131559055;
        public static final int tv_money_hint = 2131558971;
    }

    public static final class integer {
        public static final int app_bar_elevation_anim_duration = 2131623936;
        public static final int config_tooltipAnimTime = 2131623937;
    }

    public static final class layout {
        public static final int abc_tooltip = 2130968576;
        public static final int activity_http_error_web = 2130968577;
        public static final int banner = 2130968601;
        public static final int design_layout_snackbar = 2130968604;
        public static final int design_layout_snackbar_include = 2130968605;
        public static final int design_layout_tab_icon = 2130968606;
        public static final int design_layout_tab_text = 2130968607;
        public static final int design_layout_xtab_icon = 2130968608;
        public static final int design_layout_xtab_text = 2130968609;
        public static final int dialog_pay = 2130968629;
        public static final int dialog_prompt = 2130968630;
        public static final int dialog_share = 2130968632;
        public static final int empty_layout = 2130968633;
        public static final int fragment_recommand = 2130968653;
        public static final int fragment_recommend_container = 2130968654;
        public static final int fragment_recommend_container_through_bottom = 2130968655;
        public static final int fragment_recommend_list = 2130968656;
        public static final int item_recommand_list = 2130968686;
        public static final int listview_header = 2130968710;
        public static final int listview_footer = 2130968709;
        public static final int mtrl_layout_snackbar = 2130968718;
        public static final int mtrl_layout_snackbar_include = 2130968719;
        public static final int pull_to_refresh_head = 2130968720;
        public static final int root_layout = 2130968722;
        public static final int root_layout_transparent = 2130968723;
        public static final int toast_normal = 2130968728;
        public static final int toast_right = 2130968729;
        public static final int tip_dialog = 2130968726;
        public static final int toolbar = 2130968730;

        public static final int dialog_bottom_select = 2130968612;
        public static final int item_bottom_dialog = 2130968660;
        public static final int layout_net_work_loading = 2130968703;
        public static final int http_progress_dialog = 2130968658;
        public static final int layout_net_work_error = 2130968702;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
        public static final int ic_pay_ali = 2130903042;
        public static final int ic_pay_balance = 2130903043;
        public static final int ic_pay_ticket = 2130903044;
        public static final int ic_pay_wx = 2130903045;
        public static final int ic_share_wx = 2130903046;
        public static final int ic_share_wx_circle = 2130903047;
        public static final int ic_wx_share_link = 2130903048;
        public static final int icon_arrow_left_black = 2130903051;
        public static final int icon_arrow_left_white = 2130903052;
        public static final int icon_base_seat = 2130903054;
        public static final int icon_join_car = 2130903063;
        public static final int icon_mifans_price = 2130903079;
        public static final int icon_midian = 2130903078;

        public static final int img_checkbox_nomal = 2130903097;
        public static final int img_empty = 2130903098;
        public static final int img_checkbox_checked = 2130903096;
        public static final int img_net_work_error = 2130903101;
        public static final int img_progress_http = 2130903102;
        public static final int img_toast_error = 2130903103;
        public static final int img_toast_right = 2130903104;
        public static final int img_toast_warning = 2130903105;
    }

    public static final class string {
        public static final int listview_header_hint_normal = 2131165189;
        public static final int listview_header_hint_release = 2131165190;
        public static final int listview_header_last_time = 2131165191;
        public static final int listview_loading = 2131165192;
        public static final int loading_done = 2131165193;
        public static final int nomore_loading = 2131165194;
        public static final int refresh_done = 2131165195;
        public static final int refreshing = 2131165196;

        public static final int hello_blank_fragment = 2131165227;
    }

    public static final class style {
        public static final int Base_Theme = 2131361804;
        public static final int Base_Animation_AppCompat_Tooltip = 2131361800;
        public static final int Base_YcCardView = 2131361802;
        public static final int Animation_AppCompat_Tooltip = 2131361793;
        public static final int App_Theme_blue = 2131361794;
        public static final int App_Theme_blue_NoTitle = 2131361795;
        public static final int App_Theme_orange = 2131361796;
        public static final int App_Theme_orange_NoTitle = 2131361797;
        public static final int App_Theme_white = 2131361798;
        public static final int App_Theme_white_NoTitle = 2131361799;
        public static final int BottomSelectDialog = 2131361805;
        public static final int setting_switch_style = 2131361846;
        public static final int bottom_enter_style = 2131361840;
        public static final int BtnEmpty = 2131361806;
        public static final int PromptDialog = 2131361823;
        public static final int DialogTransparent = 2131361820;
        public static final int BtnGrayEmpty = 2131361808;
        public static final int ButtonStyle = 2131361810;
        public static final int CheckBoxStyle = 2131361813;
        public static final int EditTextStyle = 2131361821;
        public static final int ListViewStyle = 2131361822;
        public static final int TextViewStyle = 2131361826;
        public static final int horizontal_line = 2131361843;
        public static final int Widget_Design_AppBarLayout = 2131361829;
        public static final int Widget_Design_TabLayout = 2131361831;
        public static final int Widget_Design_XTabLayout = 2131361832;
        public static final int XTextAppearance = 2131361836;
        public static final int TextAppearance_Design_Tab = 2131361825;
        public static final int Widget_Design_Snackbar = 2131361830;
        public static final int Widget_Support_CoordinatorLayout = 2131361835;
        public static final int YcCardView = 2131361837;
        public static final int YcCardView_Light = 2131361839;
        public static final int YcCardView_Dark = 2131361838;
        public static final int Transparent_Theme = 2131361827;
        public static final int Transparent_Theme_Bottom = 2131361828;
    }

    public static final class styleable {
        public static final int AVLoadingIndicatorView_indicator = 0x00000000;
        public static final int AVLoadingIndicatorView_indicator_color = 0x00000001;
        public static final int[] AVLoadingIndicatorView = {
                R.attr.indicator, R.attr.indicator_color
        };

        public static final int AppBarLayout_android_background = 0;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 1;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 2;
        public static final int AppBarLayout_AppBarElevation = 3;
        public static final int AppBarLayout_expanded = 4;
        public static final int AppBarLayout_liftOnScroll = 5;
        public static final int[] AppBarLayout = {
                android.R.attr.background,
                android.R.attr.touchscreenBlocksFocus,
                android.R.attr.keyboardNavigationCluster,
                R.attr.AppBarElevation, R.attr.expanded,
                R.attr.liftOnScroll
        };

        public static final int AppBarLayoutStates_state_collapsed = 0;
        public static final int AppBarLayoutStates_state_collapsible = 1;
        public static final int AppBarLayoutStates_state_liftable = 3;
        public static final int AppBarLayoutStates_state_lifted = 2;
        public static final int[] AppBarLayoutStates = {
                R.attr.state_collapsed, R.attr.state_collapsible,
                R.attr.state_lifted, R.attr.state_liftable
        };

        public static final int AppBarLayout_Layout_layout_scrollFlags = 0;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 1;
        public static final int[] AppBarLayout_Layout = {
                R.attr.layout_scrollFlags, R.attr.layout_scrollInterpolator
        };

        public static final int Banner_delay_time = 0;
        public static final int Banner_scroll_time = 1;
        public static final int Banner_is_auto_play = 2;
        public static final int Banner_title_background = 3;
        public static final int Banner_title_textcolor = 4;
        public static final int Banner_title_textsize = 5;
        public static final int Banner_title_height = 6;
        public static final int Banner_indicator_width = 7;
        public static final int Banner_indicator_height = 8;
        public static final int Banner_indicator_margin = 9;
        public static final int Banner_indicator_drawable_selected = 10;
        public static final int Banner_indicator_drawable_unselected = 11;
        public static final int Banner_image_scale_type = 12;
        public static final int[] Banner = {
                R.attr.delay_time, R.attr.scroll_time, R.attr.is_auto_play,
                R.attr.title_background, R.attr.title_textcolor,
                R.attr.title_textsize, R.attr.title_height,
                R.attr.indicator_width, R.attr.indicator_height,
                R.attr.indicator_margin, R.attr.indicator_drawable_selected,
                R.attr.indicator_drawable_unselected, R.attr.image_scale_type
        };

        public static final int BaseThemeAttr_themeColor = 0;
        public static final int BaseThemeAttr_titleColor = 1;
        public static final int BaseThemeAttr_titleTextColor = 2;
        public static final int BaseThemeAttr_icon_arrow_left = 3;
        public static final int BaseThemeAttr_isHaveTitle = 4;
        public static final int BaseThemeAttr_isHaveTitle_Line = 5;
        public static final int BaseThemeAttr_isHaveBack = 6;
        public static final int[] BaseThemeAttr = {
                R.attr.themeColor, R.attr.titleColor,
                R.attr.titleTextColor,
                R.attr.icon_arrow_left,
                R.attr.isHaveTitle,
                R.attr.isHaveTitle_Line,
                R.attr.isHaveBack
        };

        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout = {
                R.attr.keylines,
                R.attr.statusBarBackground
        };

        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        public static final int[] CoordinatorLayout_Layout = {
                android.R.attr.layout_gravity,
                R.attr.layout_behavior,
                R.attr.layout_anchor,
                R.attr.layout_keyline,
                R.attr.layout_anchorGravity,
                R.attr.layout_insetEdge,
                R.attr.layout_dodgeInsetEdges
        };

        public static final int FlowLayout_itemSpacing = 0;
        public static final int FlowLayout_lineSpacing = 1;
        public static final int[] FlowLayout = {
                R.attr.itemSpacing, R.attr.lineSpacing
        };

        public static final int GifImageView_auth_play = 1;
        public static final int GifImageView_play_count = 2;
        public static final int GifImageView_gif_src = 0;
        public static final int GifImageView_end_last_frame = 3;
        public static final int[] GifImageView = {
                R.attr.gif_src, R.attr.auth_play,
                R.attr.play_count,
                R.attr.end_last_frame
        };

        public static final int GridLayout_orientation = 0;
        public static final int GridLayout_rowCount = 1;
        public static final int GridLayout_columnCount = 2;
        public static final int GridLayout_useDefaultMargins = 3;
        public static final int GridLayout_alignmentMode = 4;
        public static final int GridLayout_rowOrderPreserved = 5;
        public static final int GridLayout_columnOrderPreserved = 6;
        public static final int[] GridLayout = {
                R.attr.orientation, R.attr.rowCount,
                R.attr.columnCount, R.attr.useDefaultMargins,
                R.attr.alignmentMode, R.attr.rowOrderPreserved,
                R.attr.columnOrderPreserved
        };

        public static final int GridLayout_Layout_android_layout_width = 0;
        public static final int GridLayout_Layout_android_layout_height = 1;
        public static final int GridLayout_Layout_android_layout_margin = 2;
        public static final int GridLayout_Layout_android_layout_marginLeft = 3;
        public static final int GridLayout_Layout_android_layout_marginTop = 4;
        public static final int GridLayout_Layout_android_layout_marginRight = 5;
        public static final int GridLayout_Layout_android_layout_marginBottom = 6;
        public static final int GridLayout_Layout_layout_row = 7;
        public static final int GridLayout_Layout_layout_rowSpan = 8;
        public static final int GridLayout_Layout_layout_rowWeight = 9;
        public static final int GridLayout_Layout_layout_column = 10;
        public static final int GridLayout_Layout_layout_columnSpan = 11;
        public static final int GridLayout_Layout_layout_columnWeight = 12;
        public static final int GridLayout_Layout_layout_gravity = 13;
        public static final int[] GridLayout_Layout = {
                android.R.attr.layout_width,
                android.R.attr.layout_height,
                android.R.attr.layout_margin,
                android.R.attr.layout_marginLeft,
                android.R.attr.layout_marginTop,
                android.R.attr.layout_marginRight,
                android.R.attr.layout_marginBottom,
                R.attr.layout_row, R.attr.layout_rowSpan,
                R.attr.layout_rowWeight,
                R.attr.layout_column,
                R.attr.layout_columnSpan,
                R.attr.layout_columnWeight,
                R.attr.layout_gravity
        };

        public static final int RatioBanner_ratio = 0;
        public static final int[] RatioBanner = {
                R.attr.ratio
        };

        public static final int RatioImageView_ratioImg = 0;
        public static final int[] RatioImageView = {
                R.attr.ratioImg
        };

        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int[] RecyclerView = {
                android.R.attr.orientation,
                android.R.attr.descendantFocusability,
                R.attr.layoutManager,
                R.attr.spanCount,
                R.attr.reverseLayout,
                R.attr.stackFromEnd,
                R.attr.fastScrollEnabled,
                R.attr.fastScrollVerticalThumbDrawable,
                R.attr.fastScrollVerticalTrackDrawable,
                R.attr.fastScrollHorizontalThumbDrawable,
                R.attr.fastScrollHorizontalTrackDrawable
        };

        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 0;
        public static final int[] ScrollingViewBehavior_Layout = {
                R.attr.behavior_overlapTop
        };

        public static final int Snackbar_snackbarStyle = 0;
        public static final int Snackbar_snackbarButtonStyle = 1;
        public static final int[] Snackbar = {
                R.attr.snackbarStyle,
                R.attr.snackbarButtonStyle
        };

        public static final int SnackbarLayout_android_maxWidth = 0;
        public static final int SnackbarLayout_elevation = 1;
        public static final int SnackbarLayout_maxActionInlineWidth = 2;
        public static final int[] SnackbarLayout = {
                android.R.attr.maxWidth,
                R.attr.elevation,
                R.attr.maxActionInlineWidth
        };

        public static final int SwipeMenuLayout_swipeEnable = 0;
        public static final int SwipeMenuLayout_ios = 1;
        public static final int SwipeMenuLayout_leftSwipe = 2;
        public static final int[] SwipeMenuLayout = {
                R.attr.swipeEnable, R.attr.ios,
                R.attr.leftSwipe
        };

        public static final int TabItem_android_icon = 0;
        public static final int TabItem_android_layout = 1;
        public static final int TabItem_android_text = 2;
        public static final int[] TabItem = {
                android.R.attr.icon, android.R.attr.layout,
                android.R.attr.text
        };

        public static final int TabLayout_tabIndicatorColor = 0;
        public static final int TabLayout_tabIndicatorHeight = 1;
        public static final int TabLayout_tabContentStart = 2;
        public static final int TabLayout_tabBackground = 3;
        public static final int TabLayout_tabIndicator = 4;
        public static final int TabLayout_tabIndicatorGravity = 5;
        public static final int TabLayout_tabIndicatorAnimationDuration = 6;
        public static final int TabLayout_tabIndicatorFullWidth = 7;
        public static final int TabLayout_tabMode = 8;
        public static final int TabLayout_tabGravity = 9;
        public static final int TabLayout_tabInlineLabel = 10;
        public static final int TabLayout_tabMinWidth = 11;
        public static final int TabLayout_tabMaxWidth = 12;
        public static final int TabLayout_tabTextAppearance = 13;
        public static final int TabLayout_tabTextColor = 14;
        public static final int TabLayout_tabSelectedTextColor = 15;
        public static final int TabLayout_tabPaddingStart = 16;
        public static final int TabLayout_tabPaddingTop = 17;
        public static final int TabLayout_tabPaddingEnd = 18;
        public static final int TabLayout_tabPaddingBottom = 19;
        public static final int TabLayout_tabPadding = 20;
        public static final int TabLayout_tabIconTint = 21;
        public static final int TabLayout_tabIconTintMode = 22;
        public static final int TabLayout_tabRippleColor = 23;
        public static final int TabLayout_tabUnboundedRipple = 24;
        public static final int[] TabLayout = {
                R.attr.tabIndicatorColor,
                R.attr.tabIndicatorHeight,
                R.attr.tabContentStart,
                R.attr.tabBackground,
                R.attr.tabIndicator,
                R.attr.tabIndicatorGravity,
                R.attr.tabIndicatorAnimationDuration,
                R.attr.tabIndicatorFullWidth,
                R.attr.tabMode,
                R.attr.tabGravity,
                R.attr.tabInlineLabel,
                R.attr.tabMinWidth,
                R.attr.tabMaxWidth,
                R.attr.tabTextAppearance,
                R.attr.tabTextColor,
                R.attr.tabSelectedTextColor,
                R.attr.tabPaddingStart,
                R.attr.tabPaddingTop,
                R.attr.tabPaddingEnd,
                R.attr.tabPaddingBottom,
                R.attr.tabPadding,
                R.attr.tabIconTint,
                R.attr.tabIconTintMode,
                R.attr.tabRippleColor,
                R.attr.tabUnboundedRipple
        };

        public static final int ThemeEnforcement_android_textAppearance = 0;
        public static final int ThemeEnforcement_enforceMaterialTheme = 1;
        public static final int ThemeEnforcement_enforceTextAppearance = 2;
        public static final int[] ThemeEnforcement = {
                android.R.attr.textAppearance,
                R.attr.enforceMaterialTheme,
                R.attr.enforceTextAppearance
        };

        public static final int XTabItem_android_icon = 0;
        public static final int XTabItem_android_layout = 1;
        public static final int XTabItem_android_text = 2;
        public static final int[] XTabItem = {
                android.R.attr.icon, android.R.attr.layout,
                android.R.attr.text
        };

        public static final int XTabLayout_xTabIndicatorHeight = 0;
        public static final int XTabLayout_xTabIndicatorWidth = 1;
        public static final int XTabLayout_xTabIndicatorColor = 2;
        public static final int XTabLayout_xTabPadding = 3;
        public static final int XTabLayout_xTabPaddingStart = 4;
        public static final int XTabLayout_xTabPaddingTop = 5;
        public static final int XTabLayout_xTabPaddingEnd = 6;
        public static final int XTabLayout_xTabPaddingBottom = 7;
        public static final int XTabLayout_xTabTextAppearance = 8;
        public static final int XTabLayout_xTabTextColor = 9;
        public static final int XTabLayout_xTabSelectedTextColor = 10;
        public static final int XTabLayout_xTabMinWidth = 11;
        public static final int XTabLayout_xTabMaxWidth = 12;
        public static final int XTabLayout_xTabBackgroundColor = 13;
        public static final int XTabLayout_xTabSelectedBackgroundColor = 14;
        public static final int XTabLayout_xTabContentStart = 15;
        public static final int XTabLayout_xTabMode = 16;
        public static final int XTabLayout_xTabGravity = 17;
        public static final int XTabLayout_xTabTextSize = 18;
        public static final int XTabLayout_xTabSelectedTextSize = 19;
        public static final int XTabLayout_xTabDisplayNum = 20;
        public static final int XTabLayout_xTabTextAllCaps = 21;
        public static final int XTabLayout_xTabDividerHeight = 22;
        public static final int XTabLayout_xTabDividerWidth = 23;
        public static final int XTabLayout_xTabDividerWidthWidthText = 24;
        public static final int XTabLayout_xTabDividerColor = 25;
        public static final int XTabLayout_xTabDividerGravity = 26;
        public static final int[] XTabLayout = {
                R.attr.xTabIndicatorHeight,
                R.attr.xTabIndicatorWidth,
                R.attr.xTabIndicatorColor,
                R.attr.xTabPadding, R.attr.xTabPaddingStart,
                R.attr.xTabPaddingTop,
                R.attr.xTabPaddingEnd,
                R.attr.xTabPaddingBottom,
                R.attr.xTabTextAppearance,
                R.attr.xTabTextColor,
                R.attr.xTabSelectedTextColor,
                R.attr.xTabMinWidth, R.attr.xTabMaxWidth,
                R.attr.xTabBackgroundColor,
                R.attr.xTabSelectedBackgroundColor,
                R.attr.xTabContentStart,
                R.attr.xTabMode, R.attr.xTabGravity,
                R.attr.xTabTextSize,
                R.attr.xTabSelectedTextSize,
                R.attr.xTabDisplayNum,
                R.attr.xTabTextAllCaps,
                R.attr.xTabDividerHeight,
                R.attr.xTabDividerWidth,
                R.attr.xTabDividerWidthWidthText,
                R.attr.xTabDividerColor,
                R.attr.xTabDividerGravity
        };

        public static final int YcCardView_android_minWidth = 0;
        public static final int YcCardView_android_minHeight = 1;
        public static final int YcCardView_contentPaddingBottom = 2;
        public static final int YcCardView_ycCardBackgroundColor = 3;
        public static final int YcCardView_ycCardCornerRadius = 4;
        public static final int YcCardView_ycCardElevation = 5;
        public static final int YcCardView_ycCardMaxElevation = 6;
        public static final int YcCardView_ycCardUseCompatPadding = 7;
        public static final int YcCardView_ycCardPreventCornerOverlap = 8;
        public static final int YcCardView_ycContentPadding = 9;
        public static final int YcCardView_ycContentPaddingLeft = 10;
        public static final int YcCardView_ycContentPaddingRight = 11;
        public static final int YcCardView_ycContentPaddingTop = 12;
        public static final int YcCardView_ycStartShadowColor = 13;
        public static final int YcCardView_ycEndShadowColor = 14;
        public static final int[] YcCardView = {
                android.R.attr.minWidth,
                android.R.attr.minHeight,
                R.attr.contentPaddingBottom,
                R.attr.ycCardBackgroundColor,
                R.attr.ycCardCornerRadius,
                R.attr.ycCardElevation,
                R.attr.ycCardMaxElevation,
                R.attr.ycCardUseCompatPadding,
                R.attr.ycCardPreventCornerOverlap,
                R.attr.ycContentPadding,
                R.attr.ycContentPaddingLeft,
                R.attr.ycContentPaddingRight,
                R.attr.ycContentPaddingTop,
                R.attr.ycStartShadowColor,
                R.attr.ycEndShadowColor
        };
    }
}
