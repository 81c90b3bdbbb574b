/*
 * List-data view of GiftBean rows that also receives Boolean attention state changes.
 */
package com.pridelio.mall.livePlugin.dialog.IView

import com.pridelio.base.BaseListDataView
import com.pridelio.mall.livehttp.model.GiftBean

interface LiveRankingView : BaseListDataView<GiftBean> {
    fun attentionStateChange(state:Boolean)
}
