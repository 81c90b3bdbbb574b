/*
 * Switches between four tab fragments inside fl_main_content and starts the go-live check from the
 * centre button. Each fragment is built once per radio button id, kept in mFragments, and then
 * shown or hidden rather than replaced, so a tab keeps its state when the user comes back to it.
 * mTempFragment is the fragment on screen and mCheckedId is the last button that got through the
 * login check. A local broadcast, registered in initView and removed in onDestroy, finishes the
 * screen.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pridelio.base.BaseActivity
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.LiveMainView
import com.pridelio.mall.livePlugin.live.presenter.LiveMainPresenter
import com.pridelio.mall.livePlugin.radiolive.view.LiveStateHandleActivity
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.userPlugin.UserRouter
import com.pridelio.router.RouterClient
import kotlinx.android.synthetic.main.activity_live_main.*

/**
 * 直播插件主页：底部栏切换直播列表、粉丝、关注和我的主页，中间按钮开播。
 * 各页的返回键发送 LIVE_MAIN_FINISH_ACTION 广播关闭本页。
 */
class LiveMainActivity : BaseActivity<LiveMainPresenter>(), LiveMainView, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    companion object {
        const val LIVE_MAIN_FINISH_ACTION = "com.pridelio.mall.livePlugin.LIVE_MAIN_FINISH_ACTION"
    }

    // Cache of tab fragments keyed by radio button id, filled lazily by getFragment.
    private val mFragments = HashMap<Int, Fragment>()
    private var mTempFragment: Fragment? = null
    // Starts on the live list, which needs no login, so falling back to it never fails the login
    // check.
    private var mCheckedId = R.id.rb_live_main

    private val mFinishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!isFinishing) finish()
        }
    }

    override fun createPresenter(): LiveMainPresenter {
        return LiveMainPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_main
    }

    override fun initTitleBar() {
    }

    override fun initView() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishReceiver, IntentFilter(LIVE_MAIN_FINISH_ACTION))
    }

    override fun initData() {
        rg_live_main_group.setOnCheckedChangeListener(this)
        rb_live_center.setOnClickListener(this)
        // Checking the first tab here fires onCheckedChanged, which builds and shows the live
        // list; the listener must be set before this call or no fragment would appear.
        rg_live_main_group.check(R.id.rb_live_main)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // 粉丝、关注和我的主页都是登录用户自己的数据，未登录时去登录并留在当前页
        if (checkedId != R.id.rb_live_main && !UserManager.getInstance().isLogin) {
            RouterClient.get(UserRouter::class.java).startLoginActivity(this)
            // Re-checking the previous button calls onCheckedChanged again with mCheckedId; when
            // that is the tab on screen, switchFragment returns early because the target is
            // already mTempFragment.
            group?.check(mCheckedId)
            return
        }
        mCheckedId = checkedId
        switchFragment(getFragment(checkedId))
    }

    override fun onClick(v: View?) {
        if (v == rb_live_center) {
            if (!UserManager.getInstance().isLogin) {
                RouterClient.get(UserRouter::class.java).startLoginActivity(this)
                return
            }
            mBasePresenter.getRadioApplyState()
        }
    }

    /**
     * 直播列表 type "0"；粉丝、关注列表的 type 非空表示由本页承载；我的主页不带 uid，显示登录用户自己。
     */
    private fun getFragment(checkedId: Int): Fragment? {
        // The first visit to a tab builds it: tapping fans, for example, creates
        // LiveFansListFragment with type "1" and stores it, and later visits return the same
        // instance. An unknown id returns null, which switchFragment ignores.
        var fragment = mFragments[checkedId]
        if (fragment == null) {
            val bundle = Bundle()
            fragment = when (checkedId) {
                R.id.rb_live_main -> {
                    bundle.putString("type", "0")
                    LiveListFragment()
                }
                R.id.rb_live_fans -> {
                    bundle.putString("type", "1")
                    LiveFansListFragment()
                }
                R.id.rb_my_follow -> {
                    bundle.putString("type", "1")
                    LiveFollowListFragment()
                }
                R.id.rb_live_personal -> LivePersonalHomeFragment()
                else -> return null
            }
            fragment.arguments = bundle
            mFragments[checkedId] = fragment
        }
        return fragment
    }

    private fun switchFragment(target: Fragment?) {
        // Tapping the tab that is already shown does nothing.
        if (target == null || target == mTempFragment) {
            return
        }
        val ft = supportFragmentManager.beginTransaction()
        // Hiding instead of removing keeps the old tab's view and data, and only the first visit
        // adds the target. Example: with the live list shown, tapping fans hides the list and adds
        // fans; tapping live again hides fans and shows the list.
        if (null != mTempFragment) {
            ft.hide(mTempFragment!!)
        }
        if (!target.isAdded) {
            ft.add(R.id.fl_main_content, target)
        } else {
            ft.show(target)
        }
        ft.commit()
        // Recorded after the commit so the next switch hides this fragment.
        mTempFragment = target
    }

    /** 还没有手机号：先去绑定手机号 */
    override fun toBindPhone() {
        showWarningToast("请先绑定手机号")
    }

    /** 还没有申请过：去上传身份信息 */
    override fun toTeacherAuthen() {
        RouterClient.get(ILiveRouter::class.java).startUploadIdentityActivity(this, 3)
    }

    /** 已认证：由 LiveStateHandleActivity 查看有无未结束的直播，再去开播 */
    override fun toStartLive() {
        startActivity(Intent(this, LiveStateHandleActivity::class.java))
    }

    override fun onDestroy() {
        // Removes the receiver registered in initView, so LocalBroadcastManager no longer holds
        // this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishReceiver)
        super.onDestroy()
    }
}
