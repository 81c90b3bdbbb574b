package com.pridelio.pay.runtime;

 public final class R {
    public static final class string {
        public static final int app_name = 2131165223;
        public static final int action_settings = 2131165222;
        public static final int confirm = 2131165225;
        public static final int cancel = 2131165224;
    }
    public static final class id {
        public static final int tv_cancel = 2131558573;
        public static final int iv_close = 2131558597;
        public static final int btn_cancel = 2131558648;
        public static final int tv_title = 2131558664;
        public static final int bt_confirm = 2131558766;
    }
    public static final class drawable {
        public static final int dialog_bg = 2130837547;
    }
    public static final class dimen {
        public static final int normal_text_size = 2131230752;
    }
    public static final class color {
        public static final int white = 2131296325;
        public static final int black = 2131296269;
        public static final int transparent = 2131296324;
    }
}
