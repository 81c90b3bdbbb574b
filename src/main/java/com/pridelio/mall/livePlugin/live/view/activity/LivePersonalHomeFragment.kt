/*
 * Shows a user's personal home page: a collapsing header with avatar, name, follow and fan counts,
 * a follow button and a live indicator, above a tab bar and pager holding one profile-data page.
 * initView resolves the user id from the "uid" argument, falling back to the logged-in user, and
 * asks the presenter for the profile. The presenter answers through loadData, which stores the
 * bean that the click handler later needs. initData builds the tab bar and pager. The listener
 * from initTitleBar fades the title bar from transparent to white as the header collapses, and
 * pushes the tab bar down below it; follow and unfollow results come back through
 * attentionStateChange.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayoutSpringBehavior
import com.pridelio.base.BaseFragment
import com.pridelio.image.ImageLoader
import com.pridelio.mall.http.bean.UserBean
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.LivePersonalHomeView
import com.pridelio.mall.livePlugin.live.presenter.LivePersonalHomePresenter
import com.pridelio.mall.livePlugin.live.view.adapter.CommonFragmentAdapter
import com.pridelio.mall.livehttp.model.PersonalInfoBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.userPlugin.UserRouter
import com.pridelio.router.RouterClient

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_live_personal_home.view.*

class LivePersonalHomeFragment : BaseFragment<LivePersonalHomePresenter>(),
    LivePersonalHomeView,
    View.OnClickListener {

    // Pages for the pager, kept index-aligned with mTitles; the profile-data fragment is the only
    // page added.
    private var mFragments: ArrayList<Fragment>? = null
    private var mTitles: ArrayList<String>? = null
    private var mPresonalDataFragment: LivePersonalDataFragment? = null
    // The "uid" argument. Null or empty means the page shows the logged-in user, and it also
    // decides which finish broadcast the back arrow sends.
    private var dynamicId: String? = null
    private var mFragmentAdapter: CommonFragmentAdapter? = null
    // Last profile from loadData. It stays null until the presenter answers, and onClick ignores
    // every tap while it is null.
    private var data: PersonalInfoBean? = null
    // Copied from the profile but forced to false for the user's own page. The offset listener
    // reads it on each callback.
    private var isLiveStart = false
    override fun createPresenter() = LivePersonalHomePresenter(this)

    override fun getLayoutId() = R.layout.fragment_live_personal_home

    override fun initView() {
        dynamicId = arguments?.getString("uid")
        initTitleBar()

        mPresonalDataFragment = LivePersonalDataFragment()
        val presonalDataBundle = Bundle()
        // An empty dynamicId passes the logged-in user's id to the data page, so that page and the
        // presenter request below always use the same user.
        presonalDataBundle.putString("uid", if (TextUtils.isEmpty(dynamicId)) {
            val data = UserManager.getInstance().get()
            (data as UserBean).id
        } else {
            dynamicId
        })
        mPresonalDataFragment?.arguments = presonalDataBundle

        val dynamicBundle = Bundle()
        // Same id choice as above. The presenter's answer arrives later through loadData.
        if (TextUtils.isEmpty(dynamicId)) {
            mBasePresenter.getPersonalInfo((UserManager.getInstance().get() as UserBean).id)
            dynamicBundle.putString("uid", (UserManager.getInstance().get() as UserBean).id)
        } else {
            dynamicBundle.putString("uid", dynamicId)
            mBasePresenter.getPersonalInfo(dynamicId)
        }
    }

    override fun initData() {
        mFragments = ArrayList()
        mFragments?.clear()
        // The profile fragment becomes page 0, paired with the single title added at index 0
        // below.
        if (mPresonalDataFragment != null) {
            mFragments?.add(mPresonalDataFragment!!)
        }
        mTitles = ArrayList()
        mTitles?.clear()
        mTitles?.add("资料")
        // 1 = fixed tab mode
        rootview.xl_live_personal_tab.tabMode = 1
        rootview.xl_live_personal_tab.addTab(rootview.xl_live_personal_tab.newTab().setText(mTitles?.get(0)))
        // The adapter takes both lists, so page i is shown under title i.
        mFragmentAdapter = CommonFragmentAdapter(childFragmentManager, mFragments, mTitles)
        rootview.view_live_personal_pager.adapter = mFragmentAdapter
        rootview.xl_live_personal_tab.setupWithViewPager(rootview.view_live_personal_pager)
        rootview.xl_live_personal_tab.getTabAt(0).select()

        // The back arrow asks the host activity to close by local broadcast rather than finishing
        // it here; sendFinishBrodCast picks the action.
        rootview.toolbar_live_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sendFinishBrodCast()
            }
        })

        rootview.tv_follow_fuction.setOnClickListener(this)

        rootview.ll_right_funtion.setOnClickListener(this)

    }

    // Both buttons need the loaded profile. The follow button first sends a logged-out user to
    // login and stops there. Otherwise it sends the request opposite to the current isAttention
    // state; the result returns through attentionStateChange. The right-hand area opens the live
    // watch screen for the profile's liveId.
    override fun onClick(v: View?) {
        if (data == null)
            return
        if (v == rootview.tv_follow_fuction) {
            if (!UserManager.getInstance().isLogin) {
                RouterClient.get(UserRouter::class.java).startLoginActivity(mContext)
                return
            }
            if (data != null) {
                if (data!!.isAttention) {
                    mBasePresenter.cancelAttention(data?.uid)
                } else {
                    mBasePresenter.addAttention(data?.uid)
                }
            }

        } else if (v == rootview.ll_right_funtion) {
            RouterClient.get(ILiveRouter::class.java).startWatchLiveActivity(activity, data?.liveId, null)
        }
    }

    // A type of 0 marks the user as followed; any other value marks not followed. Updating data
    // keeps the next tap sending the opposite request.
    override fun attentionStateChange(type: Int) {
        if (type == 0) {
            data?.isAttention = true
            rootview.tv_follow_fuction.text = "已关注"
        } else {
            data?.isAttention = false
            rootview.tv_follow_fuction.text = "关注"
        }
    }

    // An empty dynamicId sends the main live activity's finish action; otherwise it sends the
    // personal home activity's action.
    private fun sendFinishBrodCast() {
        if (TextUtils.isEmpty(dynamicId)) {
            LocalBroadcastManager.getInstance(activity!!).sendBroadcast(Intent(LiveMainActivity.LIVE_MAIN_FINISH_ACTION))
        } else {
            LocalBroadcastManager.getInstance(activity!!).sendBroadcast(Intent(LivePersonalHomeActivity.LIVE_PERSONAL_FINISH_ACTION))
        }
    }

    // A null bean is ignored, so the previous profile and views stay as they were.
    override fun loadData(bean: PersonalInfoBean?) {
        if (bean == null)
            return
        data = bean
        isLiveStart = bean.isLiveStart
        ImageLoader.image().setCircleImage(rootview.iv_personal_head, bean.headImg, R.mipmap.lv_ic_head)
        rootview.tv_personal_name.text = bean.username
        rootview.tv_follow_num.text = bean.attentionCount
        rootview.tv_fans_num.text = bean.fansCount
        // The follow button is hidden only when a logged-in user views their own id. isLiveStart
        // is then cleared, so no live indicator shows on one's own page.
        if (UserManager.getInstance().isLogin && (UserManager.getInstance().get() as UserBean).id == bean.uid) {
            rootview.tv_follow_fuction.visibility = View.GONE
            isLiveStart = false
        } else {
            rootview.tv_follow_fuction.visibility = View.VISIBLE
            if (bean.isAttention) {
                rootview.tv_follow_fuction.text = "已关注"
            } else {
                rootview.tv_follow_fuction.text = "关注"
            }
        }

        // When live, the animated icon and label are shown in white, matching the expanded
        // header's transparent bar.
        if (isLiveStart) {
            rootview.gif_live_personal_state.visibility = View.VISIBLE
            rootview.gif_live_personal_state.setGifResource(R.mipmap.icon_playing_white_gif)
            rootview.gif_live_personal_state.play()
            rootview.tv_personal_home_live_state.text = "直播中"
            activity?.resources?.getColor(R.color.white)?.let { rootview.tv_personal_home_live_state.setTextColor(it) }
            rootview.tv_personal_home_live_state.visibility = View.VISIBLE
        } else {
            rootview.gif_live_personal_state.visibility = View.GONE
            rootview.tv_personal_home_live_state.visibility = View.GONE
        }
    }

    // Sets the expanded look: a transparent bar and a white title. The tab bar's layout params are
    // read once and changed in place by the listener. On the first call from initView no profile
    // has loaded yet, so isLiveStart is still false and the indicator is hidden.
    fun initTitleBar() {
        val behavior = (this.rootview.ext_appbar_public_video.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayoutSpringBehavior
        activity?.resources?.getColor(R.color.transparent)?.let { rootview.live_titleBar.setBackgroundColor(it) }


        val params = rootview.xl_live_personal_tab.layoutParams as LinearLayout.LayoutParams
        activity?.resources?.getColor(R.color.white)?.let { rootview.toolbar_live_tittle.setTextColor(it) }
        if (isLiveStart) {
            rootview.tv_personal_home_live_state.visibility = View.VISIBLE
            activity?.resources?.getColor(R.color.white)?.let { rootview.tv_personal_home_live_state.setTextColor(it) }
            rootview.gif_live_personal_state.visibility = View.VISIBLE
            rootview.gif_live_personal_state.setGifResource(R.mipmap.icon_playing_white_gif)
        } else {
            rootview.tv_personal_home_live_state.visibility = View.GONE
            rootview.gif_live_personal_state.visibility = View.GONE
        }
        rootview.ext_appbar_public_video.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val topMargin = params.topMargin
                // Nothing happens until the behavior reports a header height. This also keeps the
                // division on the progress line from dividing by zero.
                if (behavior.preHeadHeight != 0) {
                    when {
                        (behavior.preHeadHeight + verticalOffset) == 0 -> {
                            rootview.toolbar_live_left.setImageResource(R.mipmap.icon_arrow_left_black)
                            activity?.resources?.getColor(R.color.white)?.let { rootview.live_titleBar.setBackgroundColor(it) }
                            activity?.resources?.getColor(R.color.app_textcolor)?.let { rootview.toolbar_live_tittle.setTextColor(it) }
                            if (isLiveStart) {
                                activity?.resources?.getColor(R.color.app_textcolor)?.let { rootview.tv_personal_home_live_state.setTextColor(it) }
                                rootview.gif_live_personal_state.setGifResource(R.mipmap.icon_playing_back_gif)
                            }
                            params.setMargins(0, rootview.live_titleBar.height, 0, 0)
                        }
                        // Fully expanded: back to a transparent bar with white arrow and text, and
                        // no tab margin.
                        verticalOffset == 0 -> {
                            rootview.toolbar_live_left.setImageResource(R.mipmap.icon_arrow_left_white)
                            activity?.resources?.getColor(R.color.transparent)?.let { rootview.live_titleBar.setBackgroundColor(it) }
                            activity?.resources?.getColor(R.color.white)?.let { rootview.toolbar_live_tittle.setTextColor(it) }
                            if (isLiveStart) {
                                activity?.resources?.getColor(R.color.white)?.let { rootview.tv_personal_home_live_state.setTextColor(it) }
                            }
                            params.setMargins(0, 0, 0, 0)
                        }
                        else -> {
                            // Bar alpha grows with scroll distance: a header of 600 with an offset
                            // of -300 gives 300 × 255 / 600 = 127.5, truncated to 127.
                            val progress = (Math.abs(verticalOffset * 1f) * 255 / behavior.preHeadHeight).toInt()
                            // The header still showing is preHeadHeight + verticalOffset. Once
                            // that is no more than the bar height, the tabs are pushed down by the
                            // difference. For example, a bar of 150, a header of 600 and an offset
                            // of -500 leave 100 showing, for a margin of 50.
                            if (behavior.preHeadHeight + verticalOffset <= rootview.live_titleBar.height) {
                                params.setMargins(0, rootview.live_titleBar.height - (behavior.preHeadHeight + verticalOffset), 0, 0)
                            } else {
                                params.setMargins(0, 0, 0, 0)
                            }
                            activity?.resources?.getColor(R.color.white)?.let { rootview.toolbar_live_tittle.setTextColor(it) }
                            if (isLiveStart) {
                                activity?.resources?.getColor(R.color.white)?.let { rootview.tv_personal_home_live_state.setTextColor(it) }
                                rootview.gif_live_personal_state.setGifResource(R.mipmap.icon_playing_white_gif)
                            }
                            rootview.toolbar_live_left.setImageResource(R.mipmap.icon_arrow_left_white)
                            rootview.live_titleBar.setBackgroundColor(Color.argb(progress, 255, 255, 255))
                        }
                    }
                    // Runs after each branch, because the collapsed branch may have just swapped
                    // the GIF resource.
                    if (isLiveStart) {
                        rootview.gif_live_personal_state.play()
                    }
                    // params was changed in place. Assigning it back is what makes the tab layout
                    // pick up the new margin; only when it changed, since every layout reports the
                    // offset again.
                    if (params.topMargin != topMargin) rootview.xl_live_personal_tab.layoutParams = params
                }
            }
        })
    }
}
