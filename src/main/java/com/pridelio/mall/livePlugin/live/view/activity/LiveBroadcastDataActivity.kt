/*
 * Shows a live streamer's income and broadcast totals above two tabs, one with live records and
 * one with the gift ranking. initView builds the two fragments and the hint click targets.
 * initData puts those fragments into a pager with matching titles and asks the presenter for the
 * figures, which loadData writes into the header. setUpTitleBar ties the app bar's scroll offset
 * to the title bar's colour, the back icon and the tab strip's top margin.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayoutSpringBehavior
import com.pridelio.base.BaseActivity
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.LiveBroadcastDataView
import com.pridelio.mall.livePlugin.live.presenter.LiveBroadcastDataPresenter
import com.pridelio.mall.livePlugin.live.view.adapter.CommonFragmentAdapter
import com.pridelio.mall.livehttp.model.LiveBroadCastBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.mall.widget.dialog.TipDialog
import com.pridelio.router.RouterClient
import com.pridelio.widget.xtablayout.XTabLayout

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_live_broadcast_data.*

class LiveBroadcastDataActivity : BaseActivity<LiveBroadcastDataPresenter>(), LiveBroadcastDataView ,View.OnClickListener{
    // The presenter is given this activity as its LiveBroadcastDataView.
    override fun createPresenter() = LiveBroadcastDataPresenter(this)

    /**
     * 直播记录fragment
     */
    private var mLiveRecordFragment: LiveRecordFragment? = null

    /**
     * 礼物排行榜fragment     */
    private var mGiftRankingFragment: LiveGiftRankingFragment? = null

    /**
     * 列表集合     */
    private var mFragments: ArrayList<Fragment>? = null
    /**
     * tab list集合
     */
    private var mTitles: ArrayList<String>? = null
    // Built in initData from mFragments and mTitles, whose positions must match: index 0 is the
    // live records and index 1 the gift ranking.
    private var mFragmentAdapter: CommonFragmentAdapter? = null

    /**
     * 子类重写实现添加布局文件
     */
    override fun getLayoutId() = R.layout.activity_live_broadcast_data
    /**
     * 初始化标题
     */
    override fun initTitleBar() {
    }

    // The fragments are only created here, and initData adds them through safe calls, so the pager
    // stays empty for any fragment that is still null.
    override fun initView() {
      setUpTitleBar()
        mLiveRecordFragment = LiveRecordFragment()
        mGiftRankingFragment= LiveGiftRankingFragment.newInstance(0,"")
        tv_wait_profit_hint.setOnClickListener(this)
        tv_refund_hint.setOnClickListener(this)
        tv_look_detail.setOnClickListener(this)

    }

    override fun initData() {
        mFragments= ArrayList()
        mLiveRecordFragment?.let { mFragments?.add(it) }
        mGiftRankingFragment?.let { mFragments?.add(it) }
        mTitles= ArrayList()
        mTitles?.add("直播记录")
        mTitles?.add("礼物贡献排行")
        xl_live_personal_data_tab.tabMode=1
        xl_live_personal_data_tab.addTab(xl_live_personal_data_tab.newTab().setText(mTitles?.get(0)))
        xl_live_personal_data_tab.addTab(xl_live_personal_data_tab.newTab().setText(mTitles?.get(1)))
        mFragmentAdapter= CommonFragmentAdapter(supportFragmentManager,mFragments,mTitles)
        view_live_boradcast_data.adapter=mFragmentAdapter
        xl_live_personal_data_tab.setupWithViewPager(view_live_boradcast_data)
        xl_live_personal_data_tab.getTabAt(0).select()
        // The data request is sent only after the pager and tabs are set up.
        mBasePresenter.getLiveBroadcastData()
        toolbar_live_left.setOnClickListener {
            // Checking isFinishing avoids calling finish a second time if the button is tapped
            // again while the activity is closing.
            if (!isFinishing) {
                finish()
            }
        }
    }

    override fun loadData(bean: LiveBroadCastBean?) {
        // For the first three figures, a null bean or an empty field shows "0" instead of a blank.
        tv_total_income_num.setText( if (bean!=null&&!TextUtils.isEmpty(bean.sumQb)){bean.sumQb} else{"0"} )
        tv_live_count.setText(if (bean!=null&&!TextUtils.isEmpty(bean.liveNum)){bean.liveNum} else{"0"} )
        tv_live_total_time.setText(if (bean!=null&&!TextUtils.isEmpty(bean.liveTime)){bean.liveTime} else{"0"} )
        // The four money fields get no such fallback and are simply prefixed with ¥.
        tv_profit_total.text = "¥"+bean?.liveProfitTotal
        tv_has_profit.text = "¥"+bean?.hasProfitTotal
        tv_wat_profit.text = "¥"+bean?.waitProfitTotal
        tv_profit_refund.text = "¥"+bean?.refundProfitTotal
    }

    fun setUpTitleBar(){
       // The app bar in the layout must use AppBarLayoutSpringBehavior, or the cast on the next
       // lines throws.
       val layout =  ext_appbar_live_broadcast.getLayoutParams() as CoordinatorLayout.LayoutParams
        val behavior = layout.behavior
        val springBehavior=behavior as AppBarLayoutSpringBehavior
        // The title bar starts in its expanded look, with a transparent background and white text,
        // to match an offset of 0.
        resources?.getColor(R.color.transparent)?.let { live_titleBar.setBackgroundColor(it) }
        // The listener changes this tab strip params object in place.
        val params = xl_live_personal_data_tab.layoutParams as LinearLayout.LayoutParams
        resources?.getColor(R.color.white)?.let { toolbar_live_tittle.setTextColor(it) }
        ext_appbar_live_broadcast.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->


            if (springBehavior.preHeadHeight!=0) {
                // The old margin is kept so that the params are only reapplied when it changes.
                val topMargin = params.topMargin

                // When the offset equals minus preHeadHeight, the header is fully collapsed. The
                // bar turns opaque white with dark text and a black arrow, and the tabs are pushed
                // down by the bar's height so they sit below it.
                if (springBehavior.preHeadHeight+verticalOffset==0) {
                    toolbar_live_left.setImageResource(R.mipmap.icon_arrow_left_black)
                    resources?.getColor(R.color.white)?.let { live_titleBar.setBackgroundColor(it) }
                    resources?.getColor(R.color.app_textcolor)?.let { toolbar_live_tittle.setTextColor(it) }
                    params.setMargins(0,live_titleBar.height,0,0)
                }
                else if (verticalOffset==0){
                    // At offset 0, fully expanded, the bar is transparent again and the tabs have
                    // no margin.
                    toolbar_live_left.setImageResource(R.mipmap.icon_arrow_left_white)
                    resources?.getColor(R.color.transparent)?.let { live_titleBar.setBackgroundColor(it) }
                    resources?.getColor(R.color.white)?.let { toolbar_live_tittle.setTextColor(it) }
                    params.setMargins(0,0,0,0)
                } else {

                //0~255
              var   alpha=( Math.abs(verticalOffset * 1.0f) * 255 / springBehavior.preHeadHeight).toInt()

                // preHeadHeight plus the offset is the part of the header still visible. In the
                // alpha line above, preHeadHeight 400 and offset -200 give 127, a half-opaque bar.
                // The preHeadHeight check above keeps that division from being by zero.
                if (springBehavior.preHeadHeight+verticalOffset<=live_titleBar.height) {

                    // With a bar height of 100, preHeadHeight 400 and offset -350, 50 pixels
                    // remain visible, so the margin is 50 and the tabs slide down as the header
                    // leaves.
                    params.setMargins(0,live_titleBar.height-(springBehavior.preHeadHeight+verticalOffset),0,0)
                }else{
                    params.setMargins(0,0,0,0)
                }

                    // Between the two ends the text and arrow stay white; only the background
                    // fades in.
                    resources?.getColor(R.color.white)?.let { toolbar_live_tittle.setTextColor(it) }
                    toolbar_live_left.setImageResource(R.mipmap.icon_arrow_left_white)
                    // 设置头部view的颜色透明度
                    live_titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))

                }
                // The margins were changed on the same params object, so they are set again here
                // for the layout to pick them up; only when they changed, as the app bar reports its
                // offset on every layout and a new layout each time would never end.
                if (params.topMargin != topMargin) xl_live_personal_data_tab.setLayoutParams(params)
            }
    })

    }

    // Views are compared by identity with the views from the synthetic layout properties.
    override fun onClick(v: View?) {
        if (v==tv_look_detail){
            // Opens the live-selling income detail screen through the router.
            RouterClient.get<ILiveRouter>(ILiveRouter::class.java).startBringGoodsIncomeActivity(this)
        }else if (v==tv_wait_profit_hint){
            // Explains that live-selling income stays frozen until the buyer confirms receipt, and
            // then moves into the wallet.
            TipDialog(this@LiveBroadcastDataActivity)
                .setTitle("待入账说明")
                .setConfirm("知道了")
                .setContent("用户未完成确认收货前，直播带货收益处于冻结状态，用户确认收货后，待入账收益自动存入我的钱包。")
                .show()

        }else if (v==tv_refund_hint){
            // Explains that a refund after receipt is deducted from the wallet, and that any
            // shortfall is taken from later income.
            TipDialog(this@LiveBroadcastDataActivity)
                .setTitle("已退款说明")
                .setContent("如果用户确定收货后出现退款，已入账的收益将从我的钱包自动扣除，如果出现余额帐号不足，后续如有收益优先补扣所欠的金额。")
                .setConfirm("知道了").show()
        }
    }
}
