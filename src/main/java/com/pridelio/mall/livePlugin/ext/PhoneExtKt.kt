@file:JvmName("PhoneExtKt")

package com.pridelio.mall.livePlugin.ext

/**
 * 格式化电话
 */
fun String.formatLivePhone(): String = "${this.substring(0 ,3)}****${this.substring(7)}"
