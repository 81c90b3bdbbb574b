/*
 * Loads the current user's admin list into a LiveMyControlView and changes admin status for a
 * user, both through LiveApi requests registered with addApiCallback. After setControls succeeds,
 * it shows the server's message and calls getMyControls again. The view's list is reloaded from
 * the server, not patched locally.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.dialog.IView.LiveMyControlView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.FieldControlBean

class LiveMyControlPresenter(view: LiveMyControlView):BasePresenter<LiveMyControlView>(view) {
    /**
     * 获取我的管理员列表
     */
    fun getMyControls(){
        addApiCallback(HttpApi.get(LiveApi::class.java).getFieldControls(),object : ApiCallback<List<FieldControlBean>>() {

            override fun onSuccess(model: List<FieldControlBean>?) {
                view!!.loadData(model)

            }

            override fun onFailure(code: Int, msg: String?) {
                view!!.showErrorToast(msg)
            }

            override fun onCompleted() {}
        })
    }

    /**
     * 设置管理员
     */
    fun setControls(fieldUid:String?){
        // Sends setRoomControl with the fixed type 0. The !! throws a NullPointerException if the
        // API returns a null Observable, before any request is registered.
        addApiCallback(HttpApi.get(LiveApi::class.java).setRoomControl(fieldUid,0)!!,object: ApiCallback<String>(){
            override fun onSuccess(model: String?) {
                view!!.showRightToast(model)
                getMyControls()
            }

            override fun onFailure(code: Int, msg: String?) {
                view!!.showErrorToast(msg)
            }

            override fun onCompleted() {}
        })
    }
}
