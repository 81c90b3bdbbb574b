package com.google.android.material;

public final class R {

  public static final class anim {
    public static final int abc_tooltip_enter = 0x7f050000;
    public static final int abc_tooltip_exit = 0x7f050001;
    public static final int design_snackbar_in = 0x7f050006;
    public static final int design_snackbar_out = 0x7f050007;
  }

  public static final class animator {
    public static final int design_appbar_state_list_animator = 0x7f060000;
  }

  public static final class attr {
    public static final int AppBarElevation = 0x7f010005;
    public static final int alignmentMode = 0x7f010065;
    public static final int behavior_overlapTop = 0x7f010080;
    public static final int colorPrimary = 0x7f010111;
    public static final int colorSecondary = 0x7f010187;
    public static final int columnCount = 0x7f010063;
    public static final int columnOrderPreserved = 0x7f010067;
    public static final int elevation = 0x7f010085;
    public static final int enforceMaterialTheme = 0x7f0100a4;
    public static final int enforceTextAppearance = 0x7f0100a5;
    public static final int expanded = 0x7f010006;
    public static final int itemSpacing = 0x7f01005b;
    public static final int layout_column = 0x7f01006b;
    public static final int layout_columnSpan = 0x7f01006c;
    public static final int layout_columnWeight = 0x7f01006d;
    public static final int layout_gravity = 0x7f01006e;
    public static final int layout_row = 0x7f010068;
    public static final int layout_rowSpan = 0x7f010069;
    public static final int layout_rowWeight = 0x7f01006a;
    public static final int layout_scrollFlags = 0x7f01000c;
    public static final int layout_scrollInterpolator = 0x7f01000d;
    public static final int liftOnScroll = 0x7f010007;
    public static final int lineSpacing = 0x7f01005c;
    public static final int maxActionInlineWidth = 0x7f010086;
    public static final int orientation = 0x7f010061;
    public static final int rowCount = 0x7f010062;
    public static final int rowOrderPreserved = 0x7f010066;
    public static final int snackbarButtonStyle = 0x7f010084;
    public static final int snackbarStyle = 0x7f010083;
    public static final int state_collapsed = 0x7f010008;
    public static final int state_collapsible = 0x7f010009;
    public static final int state_liftable = 0x7f01000b;
    public static final int state_lifted = 0x7f01000a;
    public static final int tabBackground = 0x7f01008d;
    public static final int tabContentStart = 0x7f01008c;
    public static final int tabGravity = 0x7f010093;
    public static final int tabIconTint = 0x7f01009f;
    public static final int tabIconTintMode = 0x7f0100a0;
    public static final int tabIndicator = 0x7f01008e;
    public static final int tabIndicatorAnimationDuration = 0x7f010090;
    public static final int tabIndicatorColor = 0x7f01008a;
    public static final int tabIndicatorFullWidth = 0x7f010091;
    public static final int tabIndicatorGravity = 0x7f01008f;
    public static final int tabIndicatorHeight = 0x7f01008b;
    public static final int tabInlineLabel = 0x7f010094;
    public static final int tabMaxWidth = 0x7f010096;
    public static final int tabMinWidth = 0x7f010095;
    public static final int tabMode = 0x7f010092;
    public static final int tabPadding = 0x7f01009e;
    public static final int tabPaddingBottom = 0x7f01009d;
    public static final int tabPaddingEnd = 0x7f01009c;
    public static final int tabPaddingStart = 0x7f01009a;
    public static final int tabPaddingTop = 0x7f01009b;
    public static final int tabRippleColor = 0x7f0100a1;
    public static final int tabSelectedTextColor = 0x7f010099;
    public static final int tabTextAppearance = 0x7f010097;
    public static final int tabTextColor = 0x7f010098;
    public static final int tabUnboundedRipple = 0x7f0100a2;
    public static final int useDefaultMargins = 0x7f010064;
  }

  public static final class color {
    public static final int design_snackbar_background_color = 0x7f09001c;
  }

  public static final class dimen {
    public static final int default_gap = 0x7f080004;
    public static final int design_appbar_elevation = 0x7f080005;
    public static final int design_snackbar_action_inline_max_width = 0x7f080006;
    public static final int design_snackbar_background_corner_radius = 0x7f080007;
    public static final int design_snackbar_elevation = 0x7f080008;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f080009;
    public static final int design_snackbar_max_width = 0x7f08000a;
    public static final int design_snackbar_min_width = 0x7f08000b;
    public static final int design_snackbar_padding_horizontal = 0x7f08000c;
    public static final int design_snackbar_padding_vertical = 0x7f08000d;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f08000e;
    public static final int design_snackbar_text_size = 0x7f08000f;
    public static final int design_tab_max_width = 0x7f080010;
    public static final int design_tab_scrollable_min_width = 0x7f080011;
    public static final int design_tab_text_size = 0x7f080012;
    public static final int design_tab_text_size_2line = 0x7f080013;
    public static final int tooltip_corner_radius = 0x7f080022;
    public static final int tooltip_horizontal_padding = 0x7f080023;
    public static final int tooltip_margin = 0x7f080024;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f080025;
    public static final int tooltip_precise_anchor_threshold = 0x7f080026;
    public static final int tooltip_vertical_padding = 0x7f080027;
    public static final int tooltip_y_offset_non_touch = 0x7f080028;
    public static final int tooltip_y_offset_touch = 0x7f080029;
  }

  public static final class drawable {
    public static final int design_snackbar_background = 0x7f02002a;
  }

  public static final class id {
    public static final int add = 0x7f0d004a;
    public static final int alignBounds = 0x7f0d0043;
    public static final int alignMargins = 0x7f0d0044;
    public static final int bottom = 0x7f0d002f;
    public static final int center = 0x7f0d0024;
    public static final int fill = 0x7f0d0035;
    public static final int fixed = 0x7f0d0048;
    public static final int horizontal = 0x7f0d0041;
    public static final int message = 0x7f0d0050;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0d0001;
    public static final int multiply = 0x7f0d004b;
    public static final int screen = 0x7f0d004c;
    public static final int scrollable = 0x7f0d0049;
    public static final int snackbar_action = 0x7f0d00fb;
    public static final int snackbar_text = 0x7f0d00fa;
    public static final int src_atop = 0x7f0d004d;
    public static final int src_in = 0x7f0d004e;
    public static final int src_over = 0x7f0d004f;
    public static final int stretch = 0x7f0d0047;
    public static final int top = 0x7f0d003b;
    public static final int vertical = 0x7f0d0042;
  }

  public static final class integer {
    public static final int app_bar_elevation_anim_duration = 0x7f0e0000;
    public static final int config_tooltipAnimTime = 0x7f0e0001;
  }

  public static final class layout {
    public static final int abc_tooltip = 0x7f040000;
    public static final int design_layout_snackbar = 0x7f04001c;
    public static final int design_layout_snackbar_include = 0x7f04001d;
    public static final int design_layout_tab_icon = 0x7f04001e;
    public static final int design_layout_tab_text = 0x7f04001f;
    public static final int mtrl_layout_snackbar = 0x7f04008e;
    public static final int mtrl_layout_snackbar_include = 0x7f04008f;
  }

  public static final class style {
    public static final int Animation_AppCompat_Tooltip = 0x7f0a0001;
    public static final int Base_Animation_AppCompat_Tooltip = 0x7f0a0008;
    public static final int TextAppearance_Design_Tab = 0x7f0a0021;
    public static final int Widget_Design_AppBarLayout = 0x7f0a0025;
    public static final int Widget_Design_Snackbar = 0x7f0a0026;
    public static final int Widget_Design_TabLayout = 0x7f0a0027;
  }

  public static final class styleable {
    public static final int AppBarLayout_AppBarElevation = 0x00000003;
    public static final int AppBarLayout_elevation = 0x00000003;
    public static final int AppBarLayout_Layout_layout_scrollFlags = 0x00000000;
    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 0x00000001;
    public static final int AppBarLayout_android_background = 0x00000000;
    public static final int AppBarLayout_android_keyboardNavigationCluster = 0x00000002;
    public static final int AppBarLayout_android_touchscreenBlocksFocus = 0x00000001;
    public static final int AppBarLayout_expanded = 0x00000004;
    public static final int AppBarLayout_liftOnScroll = 0x00000005;
    public static final int AppBarLayoutStates_state_collapsed = 0x00000000;
    public static final int AppBarLayoutStates_state_collapsible = 0x00000001;
    public static final int AppBarLayoutStates_state_liftable = 0x00000003;
    public static final int AppBarLayoutStates_state_lifted = 0x00000002;
    public static final int FlowLayout_itemSpacing = 0x00000000;
    public static final int FlowLayout_lineSpacing = 0x00000001;
    public static final int GridLayout_Layout_android_layout_height = 0x00000001;
    public static final int GridLayout_Layout_android_layout_margin = 0x00000002;
    public static final int GridLayout_Layout_android_layout_marginBottom = 0x00000006;
    public static final int GridLayout_Layout_android_layout_marginLeft = 0x00000003;
    public static final int GridLayout_Layout_android_layout_marginRight = 0x00000005;
    public static final int GridLayout_Layout_android_layout_marginTop = 0x00000004;
    public static final int GridLayout_Layout_android_layout_width = 0x00000000;
    public static final int GridLayout_Layout_layout_column = 0x0000000a;
    public static final int GridLayout_Layout_layout_columnSpan = 0x0000000b;
    public static final int GridLayout_Layout_layout_columnWeight = 0x0000000c;
    public static final int GridLayout_Layout_layout_gravity = 0x0000000d;
    public static final int GridLayout_Layout_layout_row = 0x00000007;
    public static final int GridLayout_Layout_layout_rowSpan = 0x00000008;
    public static final int GridLayout_Layout_layout_rowWeight = 0x00000009;
    public static final int GridLayout_alignmentMode = 0x00000004;
    public static final int GridLayout_columnCount = 0x00000002;
    public static final int GridLayout_columnOrderPreserved = 0x00000006;
    public static final int GridLayout_orientation = 0x00000000;
    public static final int GridLayout_rowCount = 0x00000001;
    public static final int GridLayout_rowOrderPreserved = 0x00000005;
    public static final int GridLayout_useDefaultMargins = 0x00000003;
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 0x00000000;
    public static final int[] AppBarLayout = {
      0x010100d4, 0x0101048f, 0x01010540, 0x7f010005, 0x7f010006,
      0x7f010007
    };
    public static final int[] AppBarLayoutStates = {
      0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
    };
    public static final int[] AppBarLayout_Layout = {
      0x7f01000c, 0x7f01000d
    };

    public static final int[] FlowLayout = {
      0x7f01005b, 0x7f01005c
    };

    public static final int[] GridLayout = {
      0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065,
      0x7f010066, 0x7f010067
    };

    public static final int[] GridLayout_Layout = {
      0x010100f4, 0x010100f5, 0x010100f6, 0x010100f7, 0x010100f8,
      0x010100f9, 0x010100fa, 0x7f010068, 0x7f010069, 0x7f01006a,
      0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e
    };

    public static final int[] ScrollingViewBehavior_Layout = {
      0x7f010080
    };

    public static final int[] Snackbar = {
      0x7f010083, 0x7f010084
    };

    public static final int[] SnackbarLayout = {
      0x0101011f, 0x7f010085, 0x7f010086
    };

    public static final int[] TabItem = {
      0x01010002, 0x010100f2, 0x0101014f
    };

    public static final int[] TabLayout = {
      0x7f01008a, 0x7f01008b, 0x7f01008c, 0x7f01008d, 0x7f01008e,
      0x7f01008f, 0x7f010090, 0x7f010091, 0x7f010092, 0x7f010093,
      0x7f010094, 0x7f010095, 0x7f010096, 0x7f010097, 0x7f010098,
      0x7f010099, 0x7f01009a, 0x7f01009b, 0x7f01009c, 0x7f01009d,
      0x7f01009e, 0x7f01009f, 0x7f0100a0, 0x7f0100a1, 0x7f0100a2
    };

    public static final int[] ThemeEnforcement = {
      0x01010034, 0x7f0100a4, 0x7f0100a5
    };

    public static final int Snackbar_snackbarButtonStyle = 1;
    public static final int Snackbar_snackbarStyle = 0;
    public static final int SnackbarLayout_android_maxWidth = 0;
    public static final int SnackbarLayout_elevation = 1;
    public static final int SnackbarLayout_maxActionInlineWidth = 2;
    public static final int TabItem_android_icon = 0;
    public static final int TabItem_android_layout = 1;
    public static final int TabItem_android_text = 2;
    public static final int TabLayout_tabBackground = 3;
    public static final int TabLayout_tabContentStart = 2;
    public static final int TabLayout_tabGravity = 9;
    public static final int TabLayout_tabIconTint = 21;
    public static final int TabLayout_tabIconTintMode = 22;
    public static final int TabLayout_tabIndicator = 4;
    public static final int TabLayout_tabIndicatorAnimationDuration = 6;
    public static final int TabLayout_tabIndicatorColor = 0;
    public static final int TabLayout_tabIndicatorFullWidth = 7;
    public static final int TabLayout_tabIndicatorGravity = 5;
    public static final int TabLayout_tabIndicatorHeight = 1;
    public static final int TabLayout_tabInlineLabel = 10;
    public static final int TabLayout_tabMaxWidth = 12;
    public static final int TabLayout_tabMinWidth = 11;
    public static final int TabLayout_tabMode = 8;
    public static final int TabLayout_tabPadding = 20;
    public static final int TabLayout_tabPaddingBottom = 19;
    public static final int TabLayout_tabPaddingEnd = 18;
    public static final int TabLayout_tabPaddingStart = 16;
    public static final int TabLayout_tabPaddingTop = 17;
    public static final int TabLayout_tabRippleColor = 23;
    public static final int TabLayout_tabSelectedTextColor = 15;
    public static final int TabLayout_tabTextAppearance = 13;
    public static final int TabLayout_tabTextColor = 14;
    public static final int TabLayout_tabUnboundedRipple = 24;
    public static final int ThemeEnforcement_android_textAppearance = 0;
    public static final int ThemeEnforcement_enforceMaterialTheme = 1;
    public static final int ThemeEnforcement_enforceTextAppearance = 2;
  }
}
