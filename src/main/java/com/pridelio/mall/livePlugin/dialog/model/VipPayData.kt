/*
 * Holds an image resource id, display name and numeric type for one payment option.
 */
package com.pridelio.mall.livePlugin.dialog.model

data class VipPayData(var resImg: Int, var payName: String, var payType: Int)
