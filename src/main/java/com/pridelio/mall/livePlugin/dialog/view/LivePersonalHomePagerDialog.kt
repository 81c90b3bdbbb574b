package com.pridelio.mall.livePlugin.dialog.view

/**
 * Key string under which a personal-home bean is stored, shared across files.
 */
const val LIVE_PERSONAL_HOME_BEAN="LivePersonalHomeBean"
