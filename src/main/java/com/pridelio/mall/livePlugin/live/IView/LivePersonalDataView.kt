/*
 * View contract that shows a PersonalInfoBean and has the same three navigation callbacks as
 * LiveMainView.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseDataView
import com.pridelio.mall.livehttp.model.PersonalInfoBean

interface LivePersonalDataView : BaseDataView<PersonalInfoBean> {

    fun toBindPhone()

    fun toTeacherAuthen()

    fun toStartLive()
}
