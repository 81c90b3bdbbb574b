/*
 * View contract that receives a single TeacherApplyBean from IdentityAuthenStatePresenter.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseDataView
import com.pridelio.mall.livehttp.model.TeacherApplyBean

interface IdentityAuthenStateView : BaseDataView<TeacherApplyBean> {
}
