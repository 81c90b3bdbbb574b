/*
 * Runs the moderation actions a live-room host takes on a viewer: muting and unmuting through
 * LiveApi, broadcasting a kick notice over the in-room message channel, and changing room control.
 * Each HTTP action reads the signed-in user from UserManager as the actor and the room and live
 * IDs from the shared mLiveBean. Each registers its request through addApiCallback and reports
 * success back to KickAndBanView.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.dialog.IView.KickAndBanView
import com.pridelio.mall.livePlugin.im.MessageManager
import com.pridelio.mall.livePlugin.message.model.KickMessageBean
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.LivePersonalHomeBean
import com.pridelio.mall.user.UserManager
import com.evvolor.musen.radiolive.im.message.MsgModel.KickMessage

class KickAndBanPresenter(view: KickAndBanView) : BasePresenter<KickAndBanView>(view) {

    fun bandUser(livePersonalHomeBean: LivePersonalHomeBean) {
        val userModel = UserManager.getInstance().get()
        val fromUid = userModel.getId()
        val fromAccount: String? = userModel.getPhone()
        val fromUserName = userModel.getNickName()
        val toUid: String? = livePersonalHomeBean.getUid()
        val toUsername: String? = livePersonalHomeBean.getUsername()

        // When the signed-in user's ID equals the target's, an error toast ("cannot mute
        // yourself") is shown and no request is sent.
        if (fromUid == toUid) {
            view.showErrorToast("不能禁言自己！")
            return
        }

        // The display name sent is the nickname, falling back to the phone account when the
        // nickname is empty; an empty nickname therefore sends the phone value twice.
        addApiCallback(HttpApi.get(LiveApi::class.java)
                .banUser(fromUid, fromAccount, if (TextUtils.isEmpty(fromUserName)) fromAccount else fromUserName, toUid, mLiveBean.roomId, mLiveBean.liveId), object : ApiCallback<String>() {
            override fun onSuccess(model: String?) {
                view.banUserSuccess()
                // The toast prefixes "用户" plus the target's name only when the username is
                // non-null; with a null name only the success suffix is shown.
                view.showRightToast("${toUsername?.let { "用户$toUsername" } ?: ""}被禁言成功")
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {

            }
        })
    }

    fun removeBanUser(livePersonalHomeBean: LivePersonalHomeBean) {
        val userModel = UserManager.getInstance().get()
        val fromUid = userModel.getId()
        val fromAccount: String? = userModel.getPhone()
        val fromUserName = userModel.getNickName()
        val toUid: String? = livePersonalHomeBean.getUid()
        val toUsername: String? = livePersonalHomeBean.getUsername()

        // Only the two UIDs and the room and live IDs are sent here; the actor's account and
        // display name are not part of the unmute request.
        addApiCallback(HttpApi.get(LiveApi::class.java)
                .removeBanUser(fromUid, toUid, mLiveBean.roomId, mLiveBean.liveId), object : ApiCallback<String>() {
            override fun onSuccess(model: String?) {
                view.removeBanUserSuccess()
                view.showRightToast("${toUsername?.let { "用户$toUsername" } ?: ""}已取消禁言")
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {

            }
        })
    }

    /**
     * Serializes a KickMessageBean to JSON with fastjson and sends it as a KickMessage through
     * MessageManager; no HTTP call is made and no view callback follows.
     */
    fun sendKickMessage(kickUserId: String, kickUserName: String) {
        val kickMessageBean = KickMessageBean()
        // Both the kicked user's ID and the sender's ID are stored reversed character by
        // character, e.g. "1024" becomes "4201"; names and account go out unchanged.
        kickMessageBean.kickUserId = StringBuilder(kickUserId).reverse().toString()
        kickMessageBean.kickUserName = kickUserName
        val userModel = UserManager.getInstance().get()
        val id = userModel.getId()
        kickMessageBean.fromUid = StringBuilder(id).reverse().toString()
        kickMessageBean.fromAccount = userModel.getPhone()
        kickMessageBean.fromUserName = userModel.getNickName()
        val jsonString = JSONObject.toJSONString(kickMessageBean)
        val content = KickMessage(jsonString, "")
        MessageManager.getInstance().sendMessage(content)
    }

    /**
     * 设置房间控制
     */
    fun setRoomControl(toUid: String, type: Int) {
        // On success the view receives the same type value that was requested; a failure gives the
        // view no feedback.
        addApiCallback(HttpApi.get(LiveApi::class.java)
                .setRoomControl(toUid, type), object : ApiCallback<String>() {
            override fun onSuccess(model: String?) {
                view.setRoomControl(type)
            }

            override fun onFailure(code: Int, msg: String?) {

            }

            override fun onCompleted() {

            }
        })
    }
}
