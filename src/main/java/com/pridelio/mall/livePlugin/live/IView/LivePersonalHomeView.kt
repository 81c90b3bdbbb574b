/*
 * View contract that shows a PersonalInfoBean and takes attention changes as an Int type.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseDataView
import com.pridelio.mall.livehttp.model.PersonalInfoBean

interface LivePersonalHomeView : BaseDataView<PersonalInfoBean> {

    fun attentionStateChange(type: Int)
}
