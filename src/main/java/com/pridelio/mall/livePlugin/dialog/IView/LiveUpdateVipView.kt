/*
 * Callbacks for a VIP upgrade: exposes orderId, reports success or failure, loads a
 * LiveUpdateModel, queries later, sets results, opens order detail.
 */
package com.pridelio.mall.livePlugin.dialog.IView

import com.pridelio.base.BaseView
import com.pridelio.mall.livePlugin.dialog.model.LiveUpdateModel

interface LiveUpdateVipView : BaseView {
    val orderId:String?
    fun UpgradeSuccess()
    fun UpgradeFail()
    fun loadVipInfo(model: LiveUpdateModel?)
    fun queryOrderDelayed5s()
    fun setResult(resultOk:Int)
    fun intoOrderDetail(id:String)
}
