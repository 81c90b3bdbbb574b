package com.pridelio.base.plugin;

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
        public static final int themeColor = 0x7f01001b;
        public static final int titleColor = 0x7f01001c;
        public static final int titleTextColor = 0x7f01001d;
        public static final int icon_arrow_left = 0x7f01001e;
        public static final int isHaveTitle = 0x7f01001f;
        public static final int isHaveTitle_Line = 0x7f010020;
        public static final int isHaveBack = 0x7f010021;
    }
    public static final class color {
        public static final int transparent=0x7f090044;
        public static final int appcolor=0x7f090009;
        public static final int appcolor2=0x7f09000a;
        public static final int white =0x7f090045;
        public static final int black =0x7f09000d;


        public static final int province_line_border=0x7f09003b;

        public static final int line = 0x7f090026;

        public static final int app_blue=0x7f090003;
        public static final int app_blue_dark=0x7f090004;
        public static final int background=0x7f09000b;
        public static final int red=0x7f09003c;
        // 文本颜色
        public static final int app_textcolor=0x7f090006;
        public static final int app_textcolor2=0x7f090007;
        public static final int app_textcolor3=0x7f090008;

        public static final int yellow = 0x7f09004b;
        public static final int orange = 0x7f090033;//橙红
    }
    public static final class drawable {


        public static final int shape_btn_blue=0x7f02007a;

        public static final int selector_checkbox=0x7f020063;
        public static final int selector_text_color=0x7f020070;

        public static final int selector_checkbox_text_color=0x7f020064;

        public static final int shape_progress_dialog = 0x7f0200a0;
        public static final int rotate_http_dialog = 0x7f02005a;
        public static final int shape_toast_white = 0x7f0200ac;

    }
    public static final class id {
        public static final int tv_img=0x7f0d01d1;

        // 引入ToolBar
        public static final int toolbar_left=0x7f0d01a0;
        public static final int view_line=0x7f0d01a2;
        public static final int toolbar=0x7f0d01a3;
        public static final int toolbar_tittle=0x7f0d01a1;//titletext
        public static final int toolbar_right=0x7f0d02a5;

        public static final int root_content_view = 0x7f0d02a2;
        public static final int tittlebar = 0x7f0d02a3;
        public static final int system_window = 0x7f0d02a4;

        public static final int right_text=0x7f0d02a6;
    }
    public static final class layout {

        public static final int toolbar=0x7f04009a;// 引入toolbar

        public static final int root_layout = 0x7f040092;
        public static final int root_layout_transparent = 0x7f040093;
        public static final int http_progress_dialog = 0x7f040052;

    }
    public static final class mipmap {

        public static final int icon_arrow_left_black=0x7f03000b;
        public static final int icon_arrow_left_white=0x7f03000c;

        public static final int img_checkbox_checked=0x7f030038;
        public static final int img_checkbox_nomal=0x7f030039;
        public static final int img_progress_http=0x7f03003e;
    }
    public static final class style {
        public static final int DialogTransparent=0x7f0a001c;
        // Application theme.
        public static final int App_Theme_blue=0x7f0a0002;
        public static final int App_Theme_blue_NoTitle=0x7f0a0003;
        public static final int App_Theme_orange=0x7f0a0004;
        public static final int App_Theme_orange_NoTitle=0x7f0a0005;
        public static final int App_Theme_white=0x7f0a0006;
        public static final int App_Theme_white_NoTitle=0x7f0a0007;
        // EditText控件样式
        public static final int EditTextStyle=0x7f0a001d;
        // ListView控件样式
        public static final int ListViewStyle=0x7f0a001e;
        // TextView控件样式
        public static final int TextViewStyle=0x7f0a0022;
        // Button控件样式
        public static final int ButtonStyle=0x7f0a0012;

        public static final int Base_Theme=0x7f0a000c;


        public static final int CheckBoxStyle=0x7f0a0015;

        public static final int horizontal_line=0x7f0a0033;
        // 透明主题
        public static final int Transparent_Theme=0x7f0a0023;
        public static final int bottom_enter_style=0x7f0a0030;
        //底部弹出效果
        public static final int Transparent_Theme_Bottom=0x7f0a0024;


    }

    public static final class styleable {
        /*属性名称必须和： attr.xml中的属性名称一致
        *顺序不能乱
        * */
        public static final int[] BaseThemeAttr = { 0x7f01001b, 0x7f01001c,
                0x7f01001d, 0x7f01001e ,0x7f01001f,0x7f010020,0x7f010021};
        public static final int BaseThemeAttr_themeColor = 0;
        public static final int BaseThemeAttr_titleColor = 1;
        public static final int BaseThemeAttr_titleTextColor = 2;

        public static final int BaseThemeAttr_icon_arrow_left = 3;//返回的图标
        public static final int BaseThemeAttr_isHaveTitle = 4;//是否包含标题栏
        public static final int BaseThemeAttr_isHaveTitle_Line = 5;//是否包含标题栏下面的线条
        public static final int BaseThemeAttr_isHaveBack = 6;//是否包含返回按钮
    }

}
