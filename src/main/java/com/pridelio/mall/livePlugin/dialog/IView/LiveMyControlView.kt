/*
 * List-data view of FieldControlBean items that adds no members of its own.
 */
package com.pridelio.mall.livePlugin.dialog.IView

import com.pridelio.base.BaseListDataView
import com.pridelio.mall.livehttp.model.FieldControlBean

interface LiveMyControlView : BaseListDataView<FieldControlBean> {

}
