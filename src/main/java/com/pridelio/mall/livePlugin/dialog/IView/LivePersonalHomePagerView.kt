/*
 * Callbacks that show a nullable LivePersonalHomeBean, confirm adding or deleting attention, and
 * report the room-control type that was set.
 */
package com.pridelio.mall.livePlugin.dialog.IView

import com.pridelio.base.BaseView
import com.pridelio.mall.livehttp.model.LivePersonalHomeBean

interface LivePersonalHomePagerView : BaseView {
    fun showLivePersonalHomeInfo(livePersonalHomeBean: LivePersonalHomeBean?)
    fun addAttentionSuccess()
    fun deleteAttentionSuccess()
    fun onRoomControlSetSuccess(type: Int)
}
