/*
 * View contract that receives one LiveBroadCastBean from LiveBroadcastDataPresenter.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseDataView
import com.pridelio.mall.livehttp.model.LiveBroadCastBean

interface LiveBroadcastDataView : BaseDataView<LiveBroadCastBean>{
}
