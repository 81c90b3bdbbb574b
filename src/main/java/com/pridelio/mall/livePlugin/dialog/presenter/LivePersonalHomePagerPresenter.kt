/*
 * Backs a personal home page view inside a live room. It fetches one user's profile for the
 * current room and live session, follows or unfollows that user, and sets admin or mute status.
 * Each request goes through BasePresenter, and results reach the user only through view callbacks
 * and toasts. Only the follow request reports failures, as an error toast.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.base.netstate.DoubleClickListener
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.dialog.IView.LivePersonalHomePagerView
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.LivePersonalHomeBean

class LivePersonalHomePagerPresenter(view: LivePersonalHomePagerView) : BasePresenter<LivePersonalHomePagerView>(view) {

    fun getPersonalHomeBean(quid:String) {
        // Reads roomId and liveId from the shared mLiveBean when the call is made, and quid
        // selects whose profile is loaded.
        addApiCallback(HttpApi.get(LiveApi::class.java).getPersonalHomeBean(mLiveBean.roomId, mLiveBean.liveId, quid),object : ApiCallback<LivePersonalHomeBean>() {
            override fun onSuccess(model: LivePersonalHomeBean?) {
                view!!.showLivePersonalHomeInfo(model)
            }

            override fun onFailure(code: Int, msg: String?) {

            }
            override fun onCompleted() {}
        })
    }

    /**
     * 添加关注
     */
    fun addAttention(attentionUid: String, liveId: String) {
        addApiCallback(HttpApi.get(LiveApi::class.java).addAttention(attentionUid, liveId), object : ApiCallback<String>() {
            override fun onSuccess(model: String?) {
                // The view's follow state is updated before the fixed confirmation toast, and the
                // server's reply string is not shown.
                view!!.addAttentionSuccess()
                view!!.showRightToast("已关注")
            }

            override fun onFailure(code: Int, msg: String?) {
                view!!.showErrorToast(msg)
            }

            override fun onCompleted() {}
        })
    }

    /**
     * 删除关注
     */
    fun deleteAttention(attentionUid: String) {
        addApiCallback(HttpApi.get(LiveApi::class.java).deleteAttention(attentionUid), object : ApiCallback<String>() {
            override fun onSuccess(model: String?) {
                view!!.deleteAttentionSuccess()
                view!!.showRightToast("已取消关注")
            }

            override fun onFailure(code: Int, msg: String?) {

            }

            override fun onCompleted() {}
        })

    }

    /**
     * 设置管理员或禁言
     *
     * @type 类型：0设置管理员，1禁言
     */
     fun setRoomControl(toUid: String, type: Int, doubleClickListener: DoubleClickListener) {
        // Unlike the other requests here, this one goes through addApiCallbackDoubleClick together
        // with the caller's DoubleClickListener. type is passed to the server unchanged and echoed
        // back to onRoomControlSetSuccess, so the view can tell which of the two actions
        // succeeded.
        addApiCallbackDoubleClick<String?>(HttpApi.get(LiveApi::class.java).setRoomControl(toUid, type), object : ApiCallback<String?>() {
            override fun onSuccess(model: String?) {
                view!!.onRoomControlSetSuccess(type)
            }

            override fun onFailure(code: Int, msg: String?) {

            }

            override fun onCompleted() {}

        }, doubleClickListener)
    }

}
