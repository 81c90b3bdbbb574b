/*
 * Callbacks that confirm a host report succeeded and show the ReportHostType list.
 */
package com.pridelio.mall.livePlugin.dialog.IView

import com.pridelio.base.BaseView
import com.pridelio.mall.livehttp.model.ReportHostType

interface ReportHostView : BaseView{
    fun reportHostSuccess()
    fun showReportHostTypeList(model: List<ReportHostType>)
}
