/*
 * View contract for the paged AttentionBean list, with callbacks that fire after adding or
 * deleting an attention succeeds.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseListDataProView
import com.pridelio.mall.livehttp.model.AttentionBean

interface LiveFansListView : BaseListDataProView<AttentionBean> {

    fun addAttentionSucces()

    fun delAttentionSucces()
}
