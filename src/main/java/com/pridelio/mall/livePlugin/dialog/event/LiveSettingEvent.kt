/*
 * Setting actions that a live-room settings event can carry, one per constant.
 */
package com.pridelio.mall.livePlugin.dialog.event

enum class LiveSettingEvent{
    SETTING_SWITCH_CAMERA,
    SETTING_NET_DATA,
    SETTING_SILENT,
    SETTING_BEAUTY
}
