/*
 * Shows live or replay categories as swipeable tabs, chosen by the string type argument: "0" gives
 * the live title and any other value the replay title. initView sets the title and creates empty
 * lists, and initData asks the presenter for the categories and hooks up the toolbar buttons. The
 * presenter's answer in loadData builds one LiveCategoryListFragment per category. mTitles and
 * mFragments are filled in the same order, so each title lines up with its page in
 * CommonFragmentAdapter.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.pridelio.base.BaseFragment
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.LiveListIView
import com.pridelio.mall.livePlugin.live.presenter.LiveListPresenter
import com.pridelio.mall.livePlugin.live.view.adapter.CommonFragmentAdapter
import com.pridelio.mall.livehttp.model.LiveClassBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.router.RouterClient
import com.pridelio.widget.xtablayout.XTabLayout

class LiveListFragment : BaseFragment<LiveListPresenter>(), LiveListIView, View.OnClickListener {

    private var type: String? = null
    private var mFragments: ArrayList<Fragment>? = null
    private var mTitles: ArrayList<String>? = null
    private var mFragmentAdapter: CommonFragmentAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_live_list
    }

    override fun createPresenter(): LiveListPresenter {
        return LiveListPresenter(this)
    }

    override fun initView() {
        type = arguments?.getString("type")
        if (type == "0") {
            rootview.findViewById<TextView>(R.id.toolbar_tittle).text = "直播"
        } else {
            rootview.findViewById<TextView>(R.id.toolbar_tittle).text = "回放"
        }
        mFragments = ArrayList()
        mTitles = ArrayList()
    }

    override fun initData() {
        mBasePresenter.getTitle(type)
        rootview.findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)
        rootview.findViewById<ImageView>(R.id.toolbar_left).setOnClickListener(this)
    }

    /**
     * Matches the clicked view by looking up the back button and the search icon again. Back sends
     * LIVE_MAIN_FINISH_ACTION as a local broadcast, and search opens the room search screen
     * through the router.
     */
    override fun onClick(v: View?) {
        if (v == rootview.findViewById<ImageView>(R.id.toolbar_left)) {
            sendFinishBrodCast()
        } else if (v == rootview.findViewById<ImageView>(R.id.iv_search)) {
            RouterClient.get(ILiveRouter::class.java).startLiveRoomSearchActivity(activity)
        }

    }

    private fun sendFinishBrodCast() {
        LocalBroadcastManager.getInstance(activity!!).sendBroadcast(Intent(LiveMainActivity.LIVE_MAIN_FINISH_ACTION))
    }

    override fun loadData(data: List<LiveClassBean>?) {
        // With null or empty data the method returns before touching the pager, leaving no tabs
        // and no pages.
        if (data == null || data.size <= 0) {
            return
        }
        data.forEach {
            mTitles?.add(it.liveClassName)
        }
        data.forEach { it ->
            rootview.findViewById<XTabLayout>(R.id.xl_live_list).addTab(rootview.findViewById<XTabLayout>(R.id.xl_live_list).newTab().setText(it.liveClassName))
            // Each category page gets its own id plus this fragment's type, so it lists the same
            // live-or-replay kind within that category.
            val fragment = LiveCategoryListFragment()
            val bundle = Bundle()
            bundle.putString("id", it.liveClassId)
            bundle.putString("type", type)
            fragment.arguments = bundle
            mFragments?.add(fragment)
        }
        mFragmentAdapter = CommonFragmentAdapter(childFragmentManager, mFragments, mTitles)
        rootview.findViewById<ViewPager>(R.id.vp_live_list).adapter = mFragmentAdapter
        rootview.findViewById<XTabLayout>(R.id.xl_live_list).setupWithViewPager(rootview.findViewById(R.id.vp_live_list))
        // The data is non-empty at this point, so there is a tab at index 0 to select as the
        // starting page.
        rootview.findViewById<XTabLayout>(R.id.xl_live_list).getTabAt(0).select()
    }

    /**
     * Nothing to do when loading finishes, because all tabs and pages are built in loadData.
     */
    override fun loadDataComplete() {
    }
}
