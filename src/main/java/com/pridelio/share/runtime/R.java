package com.pridelio.share.runtime;

public final class R {

    public static final class id {
        public final static int ll_wechat = 0x7f0d0284;
        public final static int ll_weixin_friend = 0x7f0d0285;
        public final static int ll_qq = 0x7f0d0286;
        public final static int ll_sina = 0x7f0d0287;
        public final static int tv_share_panel_title = 0x7f0d0283;
        public final static int view_share = 0x7f0d0282;
        public final static int tv_cancel = 0x7f0d00ad;
    }

    public static final class drawable {
        public final static int umeng_socialize_wechat = 0x7f0200c6;
        public final static int umeng_socialize_wxcircle = 0x7f0200c7;
        public final static int umeng_socialize_qq = 0x7f0200c4;
        public final static int umeng_socialize_sina = 0x7f0200c5;
    }

    public static final class layout {
        public final static int layout_share_panel = 0x7f040081;
    }
}
