/*
 * Process-wide current live. It is lateinit, so call isLiveBeanInitialzed before reading it, or
 * the read throws.
 */
package com.pridelio.mall.livePlugin

import com.pridelio.mall.livehttp.model.LiveBean

/**
 * The live the user is in (as anchor, manager or viewer); set when a live room opens.
 */
lateinit var mLiveBean: LiveBean

fun isLiveBeanInitialzed(): Boolean = ::mLiveBean.isInitialized
