package com.pridelio.xrecyclerview;

public final class R {
	public static final class attr {
		public static final int indicator = 0x7f010003;
		public static final int indicator_color = 0x7f010004;
		public static final int coordinatorLayoutStyle = 0x7f010001;
		public static final int statusBarBackground = 0x7f01003a;
		public static final int keylines = 0x7f010039;
		public static final int layout_behavior = 0x7f01003b;
		public static final int layout_anchor = 0x7f01003c;
		public static final int layout_keyline = 0x7f01003d;
		public static final int layout_anchorGravity = 0x7f01003e;
		public static final int layout_insetEdge = 0x7f01003f;
		public static final int layout_dodgeInsetEdges = 0x7f010040;
		public static final int layoutManager = 0x7f010071;
		public static final int spanCount = 0x7f010072;
		public static final int reverseLayout = 0x7f010073;
		public static final int stackFromEnd = 0x7f010074;
		public static final int fastScrollEnabled = 0x7f010075;
		public static final int fastScrollVerticalThumbDrawable = 0x7f010076;
		public static final int fastScrollVerticalTrackDrawable = 0x7f010077;
		public static final int fastScrollHorizontalThumbDrawable = 0x7f010078;
		public static final int fastScrollHorizontalTrackDrawable = 0x7f010079;
	}
	public static final class dimen {
		public static final int fastscroll_margin = 0x7f080019;
		public static final int fastscroll_minimum_range = 0x7f08001a;
		public static final int fastscroll_default_thickness = 0x7f080018;
		public static final int textandiconmargin = 0x7f080021;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f08001b;
		public static final int item_touch_helper_swipe_escape_velocity = 0x7f08001d;
		public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f08001c;
	}
	public static final class id {
		public static final int bottom = 0x7f0d002f;
		public static final int listview_header_text = 0x7f0d028f;
		public static final int listview_foot_more = 0x7f0d028d;
		public static final int right = 0x7f0d0039;
		public static final int item_touch_helper_previous_elevation = 0x7f0d0000;
		public static final int top = 0x7f0d003b;
		public static final int none = 0x7f0d003c;
		public static final int listview_header_arrow = 0x7f0d0293;
		public static final int head_tipsTextView = 0x7f0d029c;
		public static final int listview_header_progressbar = 0x7f0d0294;
		public static final int refresh_status_textview = 0x7f0d0290;
		public static final int listview_header_content = 0x7f0d028e;
		public static final int last_refresh_time = 0x7f0d0292;
		public static final int end = 0x7f0d0034;
		public static final int head_contentLayout = 0x7f0d0299;
		public static final int head_arrowImageView = 0x7f0d029a;
		public static final int head_progressBar = 0x7f0d029b;
		public static final int head_lastUpdatedTextView = 0x7f0d029d;
		public static final int header_refresh_time_container = 0x7f0d0291;
		public static final int listview_foot_progress = 0x7f0d028c;
		public static final int left = 0x7f0d0038;
		public static final int start = 0x7f0d003a;
	}
	public static final class style {
		public static final int Widget_Support_CoordinatorLayout = 0x7f0a002b;
	}
	public static final class styleable {
		public static final int[] AVLoadingIndicatorView = {
			0x7f010003, 0x7f010004
		};
		public static final int AVLoadingIndicatorView_indicator = 0;
		public static final int AVLoadingIndicatorView_indicator_color = 1;
		public static final int[] CoordinatorLayout = {
			0x7f010039, 0x7f01003a
		};
		public static final int CoordinatorLayout_keylines = 0;
		public static final int CoordinatorLayout_statusBarBackground = 1;
		public static final int[] CoordinatorLayout_Layout = {
			0x010100b3, 0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040
		};
		public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
		public static final int CoordinatorLayout_Layout_layout_behavior = 1;
		public static final int CoordinatorLayout_Layout_layout_anchor = 2;
		public static final int CoordinatorLayout_Layout_layout_keyline = 3;
		public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
		public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
		public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
		public static final int[] RecyclerView = {
			0x010100c4, 0x010100f1, 0x7f010071, 0x7f010072, 0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076, 
			0x7f010077, 0x7f010078, 0x7f010079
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
	}
	public static final class string {
		public static final int listview_header_last_time = 0x7f070007;
		public static final int listview_header_hint_normal = 0x7f070005;
		public static final int listview_header_hint_release = 0x7f070006;
		public static final int listview_loading = 0x7f070008;
		public static final int loading_done = 0x7f070009;
		public static final int nomore_loading = 0x7f07000a;
		public static final int refresh_done = 0x7f07000b;
		public static final int refreshing = 0x7f07000c;
	}
	public static final class drawable {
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
		public static final int ic_loading_rotate = 0x7f020035;
		public static final int ic_pulltorefresh_arrow = 0x7f020036;
	}
	public static final class layout {
		public static final int listview_header = 0x7f040086;
		public static final int listview_footer = 0x7f040085;
		public static final int pull_to_refresh_head = 0x7f040090;
	}
}
