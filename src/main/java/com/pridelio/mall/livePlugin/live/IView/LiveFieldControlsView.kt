/*
 * View contract for a paged FieldControlBean list that adds no methods of its own.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseListDataProView
import com.pridelio.mall.livehttp.model.FieldControlBean

interface LiveFieldControlsView : BaseListDataProView<FieldControlBean> {


}
