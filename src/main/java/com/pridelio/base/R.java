package com.pridelio.base;

public final class R {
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

    public static final class attr {
        public static final int icon_arrow_left = 2130771998;
        public static final int isHaveBack = 2130772001;
        public static final int isHaveTitle = 2130771999;
        public static final int isHaveTitle_Line = 2130772000;
        public static final int themeColor = 2130771995;
        public static final int titleColor = 2130771996;
        public static final int titleTextColor = 2130771997;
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
        public static final int rotate_http_dialog = 2130837594;
        public static final int selector_checkbox = 2130837603;
        public static final int selector_checkbox_text_color = 2130837604;
        public static final int selector_text_color = 2130837616;
        public static final int shape_btn_blue = 2130837626;
        public static final int shape_progress_dialog = 2130837664;
        public static final int shape_toast_white = 2130837676;
    }

    public static final class id {
        public static final int right_text = 2131559078;
        public static final int root_content_view = 2131559074;
        public static final int system_window = 2131559076;
        public static final int tittlebar = 2131559075;
        public static final int toolbar = 2131558819;
        public static final int toolbar_left = 2131558816;
        public static final int toolbar_right = 2131559077;
        public static final int toolbar_tittle = 2131558817;
        public static final int tv_img = 2131558865;
        public static final int view_line = 2131558818;
    }

    public static final class layout {
        public static final int http_progress_dialog = 2130968658;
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
        public static final int bottom_enter_style = 2131361840;
        public static final int horizontal_line = 2131361843;
    }

    public static final class styleable {
        public static final int BaseThemeAttr_icon_arrow_left = 3;
        public static final int BaseThemeAttr_isHaveBack = 6;
        public static final int BaseThemeAttr_isHaveTitle = 4;
        public static final int BaseThemeAttr_isHaveTitle_Line = 5;
        public static final int BaseThemeAttr_themeColor = 0;
        public static final int BaseThemeAttr_titleColor = 1;
        public static final int BaseThemeAttr_titleTextColor = 2;
        public static final int[] BaseThemeAttr = new int[]{2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001};
    }
}
