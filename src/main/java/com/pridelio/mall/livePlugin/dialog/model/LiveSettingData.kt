/*
 * Holds an image resource id and a display name for one live-setting entry.
 */
package com.pridelio.mall.livePlugin.dialog.model

data class LiveSettingData(var imgRes: Int,var name:String)
