/*
 * BaseListDataProView of LiveWatchingBean rows that supplies a nullable live id; attention state
 * arrives here as an Int.
 */
package com.pridelio.mall.livePlugin.dialog.IView

import com.pridelio.base.BaseListDataProView
import com.pridelio.mall.livehttp.model.LiveWatchingBean

interface LiveWatchingPeopleView : BaseListDataProView<LiveWatchingBean> {
    fun attentionStateChange(state:Int)
    fun getLiveId(): String?
}
