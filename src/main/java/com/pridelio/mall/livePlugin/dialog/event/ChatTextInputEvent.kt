package com.pridelio.mall.livePlugin.dialog.event

import io.rong.imlib.model.UserInfo

/**
 * @param inputType 输入界面类型，取值见 OPEN_*_EVENT 常量
 */
class ChatTextInputEvent(var inputType: Int,var  userInfo:UserInfo?)
