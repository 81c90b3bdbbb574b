/*
 * BaseListDataProView of GiftBean rows that supplies a nullable live id and receives Boolean
 * attention changes.
 */
package com.pridelio.mall.livePlugin.dialog.IView

import com.pridelio.base.BaseListDataProView
import com.pridelio.mall.livehttp.model.GiftBean

interface LiveRealGiftRankingView : BaseListDataProView<GiftBean> {

    fun getLiveId(): String?

    fun attentionStateChange(state:Boolean)
}
