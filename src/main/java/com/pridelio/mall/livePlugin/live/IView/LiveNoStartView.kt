/*
 * View contract that shows an AnchorDetailsBean, receives a time split into day, hour, minute and
 * second strings, and confirms an appointment.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseDataView
import com.pridelio.mall.livehttp.model.AnchorDetailsBean

interface LiveNoStartView : BaseDataView<AnchorDetailsBean> {

    fun loadTimeUI(days:String,hours:String,minutes:String,seconds:String)

    fun appointmentSucess()
}
