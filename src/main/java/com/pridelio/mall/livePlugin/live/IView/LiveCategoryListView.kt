/*
 * View contract for a paged LiveListBean list: getmType picks the request, and getClassId is
 * passed to every request.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseListDataProView
import com.pridelio.mall.livehttp.model.LiveListBean

interface LiveCategoryListView : BaseListDataProView<LiveListBean> {
    open fun getClassId(): String?
    open fun getmType(): String?
}
