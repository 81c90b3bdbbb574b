/*
 * View contract for a paged AttentionBean list that is told through delAttentionSucces when a
 * deletion succeeds.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseListDataProView
import com.pridelio.mall.livehttp.model.AttentionBean

interface LiveFollowListView :BaseListDataProView<AttentionBean> {

    fun delAttentionSucces()

}
