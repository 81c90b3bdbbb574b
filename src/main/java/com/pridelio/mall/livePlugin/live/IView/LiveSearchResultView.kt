/*
 * View contract that takes a single AttentionBean as its data and declares nothing else.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseDataView
import com.pridelio.mall.livehttp.model.AttentionBean

interface LiveSearchResultView : BaseDataView<AttentionBean> {

}
