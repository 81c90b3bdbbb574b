/*
 * View contract that receives a FieldControlBean and gets dataOnChange with the sent type after
 * setControls succeeds.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseDataView
import com.pridelio.mall.livehttp.model.FieldControlBean

interface LiveAddFieldControlView : BaseDataView<FieldControlBean> {
    fun dataOnChange(type: Int)
}
