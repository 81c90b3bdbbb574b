/*
 * Shows a share dialog with two WeChat share rows and a cancel button, all handled by one click
 * handler. The dialog creates its own LiveSharePresenter and passes share taps to it. The
 * presenter can close the dialog again through finishSelf.
 */
package com.pridelio.mall.livePlugin.dialog.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.BaseDialogFragment
import com.pridelio.mall.livePlugin.dialog.IView.LiveShareView
import com.pridelio.mall.livePlugin.dialog.presenter.LiveSharePresenter

/**
 * 分享的弹框
 */
class LiveShareDialog : BaseDialogFragment<LiveSharePresenter>(), LiveShareView, View.OnClickListener {

    override fun finishSelf() {
        dismiss()
    }

    override fun createPresenter(): LiveSharePresenter {
        return LiveSharePresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_live_share
    }

    override fun initView() {

    }

    override fun initData() {
        // These listeners are set in initData rather than initView. All three views use this
        // dialog as their listener, so onClick must tell them apart.
        mRootView.findViewById<LinearLayout>(R.id.ll_wx_friend).setOnClickListener(this)
        mRootView.findViewById<LinearLayout>(R.id.ll_wx_circle).setOnClickListener(this)
        mRootView.findViewById<TextView>(R.id.tv_cancel_share).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Each branch looks the view up again and compares it with the clicked one. A click from
        // any other view does nothing, and a null presenter skips the share call.
        if (v == mRootView.findViewById<LinearLayout>(R.id.ll_wx_friend)) {
            mBasePresenter?.shareWeiXin()
        } else if (v == mRootView.findViewById<LinearLayout>(R.id.ll_wx_circle)) {
            mBasePresenter?.shareWeiXinFriend()
        } else if (v == mRootView.findViewById<TextView>(R.id.tv_cancel_share)) {
            dismiss()
        }
    }
}
