/*
 * Screen contract that receives LiveTagBean lists through the inherited list-data view methods.
 */
package com.pridelio.mall.livePlugin.watch.IView

import com.pridelio.base.BaseListDataView
import com.pridelio.mall.livehttp.model.LiveTagBean

interface LiveAddHostLabelView : BaseListDataView<LiveTagBean>{
}
