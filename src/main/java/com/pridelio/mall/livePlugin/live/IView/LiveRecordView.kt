/*
 * View contract for a paged LiveRecordBean list that declares no methods of its own.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseListDataProView
import com.pridelio.mall.livehttp.model.LiveRecordBean

interface LiveRecordView : BaseListDataProView<LiveRecordBean> {


}
