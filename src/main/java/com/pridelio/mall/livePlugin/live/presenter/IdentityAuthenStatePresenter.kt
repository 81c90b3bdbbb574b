/*
 * Fetches the teacher application record for one apply type and pushes it to the view. If the call
 * fails, the server message is shown as an error toast.
 */
package com.pridelio.mall.livePlugin.live.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.live.IView.IdentityAuthenStateView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.TeacherApplyBean

class IdentityAuthenStatePresenter(view: IdentityAuthenStateView) : BasePresenter<IdentityAuthenStateView>(view) {



    /**
     * applyType goes straight to getTeacherApplyInfo, and the observable and its callback are
     * registered together through addApiCallback.
     */
    fun getTeacherApplyState(applyType: Int) {
        addApiCallback(HttpApi.get(LiveApi::class.java).getTeacherApplyInfo(applyType), object : ApiCallback<TeacherApplyBean>() {

            override fun onSuccess(model: TeacherApplyBean?) {
                // A null body is dropped here, so loadData is never called with null.
                if (model == null) return
                view.loadData(model)
            }

            override fun onFailure(code: Int, msg: String?) {
                view?.showErrorToast(msg)

            }

            override fun onCompleted() {
            }

        })
    }



}
