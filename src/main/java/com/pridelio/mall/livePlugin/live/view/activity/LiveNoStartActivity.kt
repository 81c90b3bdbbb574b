/*
 * Shows a live room either before it starts (state 0) or after it ends (any other state), with
 * both the state and liveId read from the launching intent. initData asks the presenter for anchor
 * data or end data. The presenter answers through loadData, which stores the bean, copies its
 * booking flag and fills the screen for the current state, and through loadTimeUI, which writes
 * the countdown. The two buttons change meaning with state, and a successful booking reloads the
 * anchor data.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pridelio.base.BaseActivity
import com.pridelio.image.ImageLoader
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.LiveNoStartView
import com.pridelio.mall.livePlugin.live.presenter.LiveNoStartPresenter
import com.pridelio.mall.livehttp.model.AnchorDetailsBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.mall.router.HomeRouter
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.userPlugin.UserRouter
import com.pridelio.router.RouterClient
import kotlinx.android.synthetic.main.activity_live_no_start.*

/**
 * 直播未开始界面
 */
class LiveNoStartActivity : BaseActivity<LiveNoStartPresenter>(), LiveNoStartView, View.OnClickListener {
    //页面状态。0-直播未开始，其他-直播已结束
    var state = 1
    // Copied from the last loaded bean's isAppointment; it stays false until loadData runs, so a
    // tap before data arrives still sends a booking request.
    var isAppoint = false
    override fun createPresenter(): LiveNoStartPresenter {
        return LiveNoStartPresenter(this)
    }

    /**
     * 直播id
     */
    var liveId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_live_no_start
    }

    override fun initTitleBar() {

    }

    override fun initView() {
        // Default 1 means an intent without "state" shows the ended screen.
        state = intent.getIntExtra("state", 1)
        liveId = intent.getStringExtra("liveId")
    }

    override fun initData() {
        if (state == 0) {
            mBasePresenter.getAnchorData(liveId)
        } else {
            mBasePresenter.getLiveEndData(liveId)
        }
        iv_close_page.setOnClickListener(this)
        tv_live_function.setOnClickListener(this)
        tv_live_correlation_function.setOnClickListener(this)

    }

    override fun onResume() {
        super.onResume()
        // On each resume the not-started screen refetches anchor data, for example after coming
        // back from login, so the booking label follows the logged-in user; it is skipped while
        // logged out.
        if (state == 0) {
            var userManager = UserManager.getInstance()
            if (userManager.isLogin) {
                if (mBasePresenter != null) {
                    mBasePresenter.getAnchorData(liveId)
                }
            }
        }
    }

    var data: AnchorDetailsBean? = null
    override fun onClick(v: View?) {
        when (v) {
            iv_close_page -> {//关闭页面
                if (!this.isFinishing) this.finish()
            }
            tv_live_function -> {//主功能按钮
                if (state == 0) {//直播未开始
                    var userManager = UserManager.getInstance()
                    if (userManager.isLogin) {
                        // An existing booking shows a toast instead of a second request, and a
                        // null liveId sends nothing.
                        if (!isAppoint) {
                            if (liveId != null) {
                                liveId?.let { mBasePresenter.appointmentLive(it) }
                            }
                        } else {
                            showRightToast("您已预约本场直播！")
                        }
                    } else {
                        RouterClient.get(UserRouter::class.java).startLoginActivity(this)
                    }
                } else {
                    // Before data loads, a tap does nothing and the page stays open; otherwise it
                    // opens the anchor's home page and closes.
                    if (data == null) return
                    RouterClient.get(ILiveRouter::class.java).startLivePersonalHomeActivity(this, data?.anchorUid ?: null)
                    if (!this.isFinishing) this.finish()
                }
            }
            tv_live_correlation_function -> {//次功能按钮
                if (state == 0) {//直播未开始
                    if (data == null) return
                    RouterClient.get(ILiveRouter::class.java).startLivePersonalHomeActivity(this, data?.anchorUid ?: null)
                } else {
                    RouterClient.get(HomeRouter::class.java).startMainActivity(this,0)
                }
                // Reached in both states after routing, except in state 0 with no data, which
                // returns early and keeps the page open.
                if (!this.isFinishing) this.finish()
            }
        }
    }

    /**
     * 预约成功了
     */
    override fun appointmentSucess() {
        // The refetch makes loadData set isAppoint and change the button to the booked label.
        mBasePresenter.getAnchorData(liveId)
    }

    override fun loadData(bean: AnchorDetailsBean?) {
        // A null bean leaves the earlier data, flag and views unchanged.
        if (bean == null) return
        data = bean
        isAppoint = bean.isAppointment
        ImageLoader.image().setCircleImage(iv_live_head, bean.headImg, R.mipmap.lv_ic_ranking_boy_small)
        tv_live_name.text = bean.username
        if (state == 0) {//未开始
            // Not started: no overlay, a fixed background, and the countdown shown instead of the
            // view count.
            view_bg.visibility = View.GONE
            iv_overall_background.setImageResource(R.mipmap.lv_ic_no_start_bg)
            ll_live_count_down.visibility = View.VISIBLE
            tv_this_field_num.visibility = View.GONE
            tv_live_now_sate.text = "直播未开始"
            if (bean.isAppointment) {//已预约
                tv_live_function.text = "已预约"
            } else {
                tv_live_function.text = "预约直播"
            }
            tv_live_correlation_function.setText("查看TA的主页")
        } else {
            view_bg.visibility = View.VISIBLE//显示下面蒙蔽层
            ImageLoader.image().setImageBlur(iv_overall_background, bean.headImg)
            ll_live_count_down.visibility = View.GONE
            tv_this_field_num.visibility = View.VISIBLE
            tv_live_now_sate.text = "直播已结束"
            tv_live_function.text = "查看主页"
            tv_live_correlation_function.text = "返回首页"
            // A countHot of 120 gives "120人看过".
            tv_this_field_num.text = bean.countHot.toString() + "人看过"
        }
    }


    // The four strings go to the countdown views as given; any formatting happens before this
    // call.
    override fun loadTimeUI(days: String, hours: String, minutes: String, seconds: String) {
        tv_live_count_down_day.text = days
        tv_live_count_down_hour.text = hours
        tv_live_count_down_minute.text = minutes
        tv_live_count_down_second.text = seconds
    }

}
