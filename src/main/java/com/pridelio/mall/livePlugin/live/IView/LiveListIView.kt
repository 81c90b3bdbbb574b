/*
 * View contract for a LiveClassBean list that declares no methods of its own.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseListDataView
import com.pridelio.mall.livehttp.model.LiveClassBean

interface LiveListIView : BaseListDataView<LiveClassBean> {

}
