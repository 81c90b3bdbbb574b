package androidx.coordinatorlayout;

public final class R {

    public static final class attr {

        public static final int coordinatorLayoutStyle = 2130771969;

        public static final int keylines = 2130772025;

        public static final int layout_anchor = 2130772028;

        public static final int layout_anchorGravity = 2130772030;

        public static final int layout_behavior = 2130772027;

        public static final int layout_dodgeInsetEdges = 2130772032;

        public static final int layout_insetEdge = 2130772031;

        public static final int layout_keyline = 2130772029;

        public static final int statusBarBackground = 2130772026;
    }

    public static final class id {

        public static final int bottom = 2131558447;

        public static final int end = 2131558452;

        public static final int left = 2131558456;

        public static final int none = 2131558460;

        public static final int right = 2131558457;

        public static final int start = 2131558458;

        public static final int top = 2131558459;
    }

    public static final class style {

        public static final int Widget_Support_CoordinatorLayout = 2131361835;
    }

    public static final class styleable {

        public static final int[] CoordinatorLayout = {2130772025, 2130772026};

        public static final int CoordinatorLayout_keylines = 0;

        public static final int CoordinatorLayout_statusBarBackground = 1;

        public static final int[] CoordinatorLayout_Layout = {16842931, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032};

        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;

        public static final int CoordinatorLayout_Layout_layout_anchor = 2;

        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;

        public static final int CoordinatorLayout_Layout_layout_behavior = 1;

        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;

        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;

        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
    }

    public R() {
    }
}
