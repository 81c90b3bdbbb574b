/*
 * Presenter that fetches the available live-stream types and passes them to the view for
 * selection.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.dialog.IView.SelectLiveTypeView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.LiveSelectTypeBean

class SelectLiveTypePresenter constructor(view: SelectLiveTypeView) : BasePresenter<SelectLiveTypeView>(view) {

    /**
     * 获取直播类型列表
     */
    fun getLiveSelectType() {
        addApiCallback(HttpApi.get(LiveApi::class.java).liveSelectType,
                object : ApiCallback<List<LiveSelectTypeBean>>() {
                    override fun onSuccess(model: List<LiveSelectTypeBean>?) {
                        // The model is passed on as received, even when it is null.
                        view.showLiveSelectTypeList(model)
                    }

                    // If the fetch fails, the view is not called, so no list and no error message
                    // appear.
                    override fun onFailure(code: Int, msg: String?) {

                    }

                    override fun onCompleted() {

                    }
                })
    }
}
