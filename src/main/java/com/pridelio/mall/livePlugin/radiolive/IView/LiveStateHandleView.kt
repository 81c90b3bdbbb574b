/*
 * Screen contract; LiveStateHandlePresenter calls toReLive with the live info when the state is 3.
 */
package com.pridelio.mall.livePlugin.radiolive.IView

import com.pridelio.base.BaseView
import com.pridelio.mall.livehttp.model.LiveBean

interface LiveStateHandleView : BaseView {
    fun toReLive(liveBean: LiveBean)
}
