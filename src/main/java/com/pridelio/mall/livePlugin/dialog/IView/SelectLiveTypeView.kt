/*
 * Single callback showing a nullable list of LiveSelectTypeBean choices.
 */
package com.pridelio.mall.livePlugin.dialog.IView

import com.pridelio.base.BaseView
import com.pridelio.mall.livehttp.model.LiveSelectTypeBean

interface SelectLiveTypeView : BaseView  {
    fun showLiveSelectTypeList(list:List<LiveSelectTypeBean>?)
}
