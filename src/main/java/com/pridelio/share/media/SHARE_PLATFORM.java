/*
 * Maps each sharing target to a display name for UI use, and toString returns that same name so
 * the constants can be shown directly in lists or adapters. The switch covers all fifteen
 * constants, so the "UN_KNOW" fallback is reached only if a constant is added without a matching
 * case. Most names are localized labels, and a few are Latin-script brand names.
 */
package com.pridelio.share.media;

import java.io.Serializable;

public enum SHARE_PLATFORM implements Serializable {
    SMS, EMAIL, SINA, QZONE, QQ, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE,DOUBAN, FACEBOOK,FACEBOOK_MESSAGER, TWITTER,LINKEDIN,LINE, ALIPAY;

    @Override
    public String toString() {
        return getPlatformName();
    }

    public String getPlatformName() {
        switch (this) {
            case SMS:
               return "短信";
            case EMAIL:
               return "邮箱";
            case SINA:
                return "微博";
            case QZONE:
                return "QQ空间";
            case QQ:
                return "QQ";
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case WEIXIN_FAVORITE:
                return "微信收藏";
            case DOUBAN:
               return "豆瓣";
            case FACEBOOK:
                return "Facebook";
            case FACEBOOK_MESSAGER:
                return "Messager";
            case TWITTER:
                return "Twitter";
            case LINKEDIN:
                return "Linkedin";
            case LINE:
                return "Line";
            case ALIPAY:
                return "支付宝";
        }
        return "UN_KNOW";
    }
}
