package com.pridelio.mall.livePlugin.ext

/**
 * Empty holder class; the phone helper lives in PhoneExtKt as a top-level extension.
 */
class PhoneExt {
}
