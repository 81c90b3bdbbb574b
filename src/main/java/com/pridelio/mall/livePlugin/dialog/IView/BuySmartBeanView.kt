/*
 * Callbacks that show a nullable list of LiveRechargeBean options and a remaining balance string
 * with a pay flag.
 */
package com.pridelio.mall.livePlugin.dialog.IView

import com.pridelio.base.BaseView
import com.pridelio.mall.livehttp.model.LiveRechargeBean

interface BuySmartBeanView : BaseView {
    fun showLiveRechargeList(lists:List<LiveRechargeBean>?)
    fun showRemainQb(smartbeanCount:String,isPay:Boolean)
}
