/*
 * Shares the current live session to QQ, WeChat or WeChat Moments. Each share first fetches the
 * LIVE_SHARE_URL entry from AppApi. It builds a web link from that URL plus the logged-in user's
 * nickname and id and the live id. It then hands the link, with the live title, picture and the
 * URL entry's remarks, to ShareServiceImpl. The outcome arrives in umShareListener, which toasts
 * the platform name with the result and closes the view.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.http.AppApi
import com.pridelio.mall.http.bean.UrlBean
import com.pridelio.mall.http.bean.request.UrlTypeRequest
import com.pridelio.mall.livePlugin.dialog.IView.LiveShareView
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.userPlugin.UserRouter
import com.pridelio.router.RouterClient
import com.pridelio.share.ShareServiceImpl
import com.pridelio.share.callback.ShareCallBack
import com.pridelio.share.media.SHARE_PLATFORM
import com.pridelio.share.media.ShareImage
import com.pridelio.share.media.ShareMediaObject
import com.pridelio.share.media.ShareWeb

class LiveSharePresenter(view: LiveShareView) : BasePresenter<LiveShareView>(view) {

    /**
     * 分享回调
     */
    private val umShareListener = object : ShareCallBack {
        // Every outcome, cancel included, shows a toast and then calls finishSelf. Each callback
        // does nothing when view is null.
        override fun onCancel(platform: SHARE_PLATFORM) {
            if (view != null) {
                view!!.showWarningToast(platform.toString() + " 取消分享")
                view!!.finishSelf()
            }
        }

        override fun onSuccess(platform: SHARE_PLATFORM) {
            if (view != null) {
                view!!.showRightToast(platform.toString() + " 分享成功")
                view!!.finishSelf()
            }
        }

        override fun onFail(platform: SHARE_PLATFORM, t: Throwable, msg: String) {
            if (view != null) {
                view!!.showErrorToast(platform.toString() + " 分享失败")
                view!!.finishSelf()
            }
        }
    }

    fun shareQQ() {
        share(SHARE_PLATFORM.QQ)
    }

    fun shareWeiXin() {
        share(SHARE_PLATFORM.WEIXIN)
    }

    fun shareWeiXinFriend() {
        share(SHARE_PLATFORM.WEIXIN_CIRCLE)
    }

    fun share(shareMedia: SHARE_PLATFORM) {
        // The share URL is requested again on every share call; nothing is kept between calls.
        addApiCallback(HttpApi.get(AppApi::class.java).getUrl(UrlTypeRequest("LIVE_SHARE_URL")), object : ApiCallback<UrlBean>() {
            override fun onSuccess(urlBean: UrlBean?) {
                if (urlBean != null) {
                    val title = mLiveBean.liveName
                    val shareUrl = StringBuilder()
                    // The base always gets a '?' and each parameter starts with '&'. For example,
                    // base B, nickname N, user id 7 and live id 9 give B?&name=N&uid=7&liveId=9.
                    shareUrl.append(urlBean.url + "?")
                    // The login check runs only after the URL fetch succeeds. A logged-out user is
                    // sent to the login screen, and nothing is shared or toasted.
                    if (!UserManager.getInstance().isLogin) {
                        RouterClient.get(UserRouter::class.java).startLoginActivity(context)
                        return
                    }
                    val user = UserManager.getInstance().get()
                    shareUrl.append("&name=" + user.nickName)
                    shareUrl.append("&uid=" + user.id)
                    shareUrl.append("&liveId=" + mLiveBean.liveId)
                    val shareWeb = ShareWeb()
                    shareWeb.setUrl(shareUrl.toString())
                    shareWeb.setTitle(title)
                    shareWeb.setThumb(ShareImage(mLiveBean.livePic))
                    shareWeb.setDescription(urlBean.remarks)
                    // Any other platform falls into the empty else branch, so nothing is shared
                    // and no callback fires.
                    when (shareMedia) {
                        SHARE_PLATFORM.WEIXIN -> ShareServiceImpl.getInstance().wxShare(context, shareWeb as ShareMediaObject, umShareListener)
                        SHARE_PLATFORM.WEIXIN_CIRCLE -> ShareServiceImpl.getInstance().wxCircleShare(context, shareWeb as ShareMediaObject, umShareListener)
                        SHARE_PLATFORM.QQ -> ShareServiceImpl.getInstance().qqShare(context, shareWeb as ShareMediaObject, umShareListener)
                        else -> {
                        }
                    }
                }
            }

            override fun onFailure(code: Int, msg: String) {
                view!!.showErrorToast(msg)
            }

            override fun onCompleted() {}

        })

    }

}
