package com.pridelio.mall.livePlugin.ext

/**
 * Empty holder class; the phone helper below is a top-level extension (facade PhoneExtKt).
 */
class PhoneExt {
}

/**
 * 格式化电话
 */
fun String.formatLivePhone(): String = "${this.substring(0 ,3)}****${this.substring(7)}"
