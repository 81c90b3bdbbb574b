/*
 * View contract for the paged AnchorDetailsBean list built by LiveAnchorISawPresenter.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseListDataProView
import com.pridelio.mall.livehttp.model.AnchorDetailsBean

interface LiveAnchorISawView : BaseListDataProView<AnchorDetailsBean> {
}
