/*
 * View contract for a paged GiftBean list that exposes a type and a nullable live id, and takes
 * attention state changes as a Boolean.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseListDataProView
import com.pridelio.mall.livehttp.model.GiftBean

interface LiveGiftRankingView : BaseListDataProView<GiftBean> {

    fun getType():Int

    fun getLiveId():String?

    fun attentionStateChange(state: Boolean)

}
