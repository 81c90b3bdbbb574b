package com.pridelio.mall.livePlugin.dialog.event

/**
 * Values for ChatTextInputEvent.inputType; each constant must stay distinct.
 */
const val OPEN_AITA_PANLE_EVENT:Int = 1

const val OPEN_INPUT_PANLE_EVENT:Int = 2

const val OPEN_ANNOUNCEMENT_EVENT:Int = 3
