/*
 * Checks the user's live state on the server and routes on it: state 1 opens the start-live
 * screen, state 2 opens it with the returned live info attached, and state 3 hands that live info
 * to the view's toReLive. The view is finished after states 1 and 2, and after a failure toast,
 * while for state 3 or any other value it stays open. getLiveState starts a single request, and
 * all routing happens in its callback.
 */
package com.pridelio.mall.livePlugin.radiolive.presenter

import android.content.Intent
import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.radiolive.IView.LiveStateHandleView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.LiveStateBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.router.RouterClient

class LiveStateHandlePresenter : BasePresenter<LiveStateHandleView> {

    constructor(view: LiveStateHandleView) : super(view)

    fun getLiveState() {

        addApiCallback(HttpApi.get(LiveApi::class.java)
                .getLiveSatte(), object : ApiCallback<LiveStateBean>() {
            override fun onSuccess(model: LiveStateBean?) {
                // A null body finishes the view, and since every branch below also checks for
                // null, nothing else runs.
                if (model == null) {
                    view.finish()
                }

                if (model != null && model.state == 1) { // 当前无直播，开始直播
                    val intent = RouterClient.get(ILiveRouter::class.java).startStartLiveActivity(context)
                    context.startActivity(intent)
                    if (view != null && !view.isFinishing) {
                        view.finish()
                    }
                } else if (model != null && model.state == 2) {
                    // If liveInfo is null, no screen opens, but the view is still finished below.
                    if (model.liveInfo != null) {
                        val liveBean = model.liveInfo
                        var intent = RouterClient.get(ILiveRouter::class.java).startStartLiveActivity(context);
                        // Unlike state 1, this intent carries the existing live under the extra
                        // key "liveBean".
                        intent.putExtra("liveBean", liveBean)
                        context.startActivity(intent)
                    }
                    if (view != null && !view.isFinishing) {
                        view.finish()
                    }
                } else if (model != null && model.state == 3 && model.liveInfo != null) {
                    // The view stays open and handles the live itself; if liveInfo is null, the
                    // check above skips this branch, so the !! is never reached with null.
                    view.toReLive(model.liveInfo!!)
                }
            }
            override fun onFailure(code: Int, msg: String?) {
                // The toast and finish run only while the view is not already finishing.
                if (view != null && !view.isFinishing) {
                    view.showRightToast(msg)
                    view.finish()
                }
            }
            override fun onCompleted() {}
        })
    }
}
