/*
 * Presenter for the report-host dialog. It loads the list of report reasons and then submits a
 * report for a live stream. Each request is registered through addApiCallback, and its result goes
 * to the view.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.dialog.IView.ReportHostView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.ReportHostType

class ReportHostPresenter constructor(view: ReportHostView) : BasePresenter<ReportHostView>(view) {

    fun getReportHostTypeList() {
        addApiCallback(HttpApi.get(LiveApi::class.java).reportHostTypeList,
                object : ApiCallback<List<ReportHostType>>() {
                    override fun onSuccess(model: List<ReportHostType>) {
                        // An empty list is ignored, so the view keeps whatever it showed before.
                        if (model.size > 0) {
                            view.showReportHostTypeList(model)
                        }
                    }

                    // If loading the reasons fails, nothing is shown and no message appears.
                    override fun onFailure(code: Int, msg: String?) {

                    }

                    override fun onCompleted() {

                    }
                })
    }

    /**
     * 举报
     */
    fun reportHost(liveid: String, typeId: String, content: String) {
        addApiCallback(HttpApi.get(LiveApi::class.java).reportHost(liveid, typeId, content),
                object : ApiCallback<String>() {
                    override fun onSuccess(model: String?) {
                        // The string returned on success is not used; the view only hears that the
                        // report went through.
                        view.reportHostSuccess()
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        // On failure, the server's message is shown as an error toast.
                        view.showErrorToast(msg)
                    }

                    override fun onCompleted() {

                    }
                })
    }

}
