/*
 * A transparent activity with no visible content of its own that checks, when it starts, whether
 * the user has a live session still running. initData asks the presenter for the live state. When
 * the presenter reports an unfinished session through toReLive, a prompt offers to continue or
 * cancel. Continuing opens RadioLiveActivity with the reported LiveBean. Both choices then finish
 * this activity.
 */
package com.pridelio.mall.livePlugin.radiolive.view

import android.content.Intent
import android.view.View

import com.pridelio.base.BaseActivity
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.radiolive.IView.LiveStateHandleView
import com.pridelio.mall.livePlugin.radiolive.presenter.LiveStateHandlePresenter
import com.pridelio.mall.livehttp.model.LiveBean
import com.pridelio.mall.widget.dialog.PromptDialog

class LiveStateHandleActivity : BaseActivity<LiveStateHandlePresenter>(), LiveStateHandleView {

    override fun createPresenter(): LiveStateHandlePresenter {
        return LiveStateHandlePresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_state_handle
    }

    override fun isTransparentTheme(): Boolean {
        return true
    }

    override fun initTitleBar() {
    }

    override fun initView() {
    }

    override fun initData() {
        // Turns off the presenter's loading view before the request is made.
        mBasePresenter.setNeedLoadingView(false)
        mBasePresenter.getLiveState()
    }

    override fun toReLive(liveBean: LiveBean) {
        PromptDialog(this)
            .setContent("您有未结束的直播，是否继续？")
            .setRight("继续").setLeft("取消")
            .setDialogClickListener(object : PromptDialog.DialogButtonOnClickListener {
            override fun onRight(v: View?) {
                val intent = Intent(context, RadioLiveActivity::class.java)
                // putExtra needs LiveBean to be Parcelable or Serializable to compile.
                intent.putExtra("live_bean", liveBean)
                context.startActivity(intent)
                // The new activity is started first, and then this screen closes so that only the
                // live screen remains.
                if (!isFinishing) {
                    finish()
                }
            }

            override fun onLeft(v: View?) {
                if (!isFinishing) {
                    finish()
                }
            }
        }).show()
    }
}
