/*
 * Event that says which input panel to open, using one of the constants below, with an optional
 * Rong IM user.
 */
package com.pridelio.mall.livePlugin.dialog.event

import io.rong.imlib.model.UserInfo

/**
 * @param inputType 输入界面类型，取值见 OPEN_*_EVENT 常量
 */
class ChatTextInputEvent(var inputType: Int,var  userInfo:UserInfo?)

const val OPEN_AITA_PANLE_EVENT:Int = 1

const val OPEN_INPUT_PANLE_EVENT:Int = 2

const val OPEN_ANNOUNCEMENT_EVENT:Int = 3
