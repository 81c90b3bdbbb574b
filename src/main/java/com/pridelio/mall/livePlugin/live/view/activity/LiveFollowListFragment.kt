/*
 * Shows the people the user follows in a refreshable XRecyclerView, and lets the user cancel
 * following from each row. A "type" argument read in initView decides which screen is told to
 * finish when the title bar is tapped. loadData and loadMoreData pass results on to the base class
 * and keep beans as a copy of everything loaded so far. That copy is replaced on a fresh load and
 * extended on later pages. After the presenter reports a successful unfollow through
 * delAttentionSucces, the whole list is requested again with getListData.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.pridelio.base.BaseAdapter
import com.pridelio.base.BaseListFragment
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.LiveFollowListView
import com.pridelio.mall.livePlugin.live.presenter.LiveFollowListPresenter
import com.pridelio.mall.livePlugin.live.view.adapter.LiveFollowListAdapter
import com.pridelio.mall.livehttp.model.AttentionBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.router.RouterClient
import com.pridelio.xrecyclerview.XRecyclerView

/**
 * 关注列表
 */
class LiveFollowListFragment : BaseListFragment<AttentionBean, LiveFollowListPresenter>(), LiveFollowListView, BaseAdapter.OnItemClickListener{
    /**
     * Null or empty means a title-bar tap finishes the attention-list screen; any other value
     * finishes the main live screen instead.
     */
    var type: String? = null
    var mAdapter: LiveFollowListAdapter? = null
    /**
     * Mirrors the data passed to loadData and loadMoreData: it is cleared and refilled on loadData
     * and extended on loadMoreData. A null page adds nothing, though loadData has already cleared
     * it.
     */
    var beans: ArrayList<AttentionBean> = ArrayList()
    override fun getXRefreshView(): XRecyclerView {
        return rootview.findViewById<XRecyclerView>(R.id.xv_live_follow)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_follow_list
    }

    override fun createPresenter(): LiveFollowListPresenter {
        return LiveFollowListPresenter(this)
    }

    override fun getAdapter(): BaseAdapter<AttentionBean> {
        return mAdapter!!
    }

    override fun getEmptyView(): View {
        val view: View = View.inflate(activity, R.layout.empty_layout, null)
        val tv_empty: TextView = view.findViewById<TextView>(R.id.tv_empty_info)
        tv_empty.setText("您还没有关注任何人哦~")
        return view
    }

    override fun initView() {
        type = arguments?.getString("type")
        // activity!! throws if the fragment is not attached when initView runs.
        mAdapter = LiveFollowListAdapter(activity!!)
        rootview.findViewById<XRecyclerView>(R.id.xv_live_follow).layoutManager = LinearLayoutManager(activity!!)
        rootview.findViewById<XRecyclerView>(R.id.xv_live_follow).adapter = mAdapter

        rootview.findViewById<XRecyclerView>(R.id.xv_live_follow).setLoadingListener(this)
    }

    override fun initData() {
        (mBasePresenter as LiveFollowListPresenter).getListData()
        mAdapter?.setItemClickListener(this)

        rootview.findViewById<RelativeLayout>(R.id.title_bar).setOnClickListener {
            sendFinishBrodCast()
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        // The tapped item and its position are stored in fields; a missing item stops here before
        // any presenter or router call.
        bean = mAdapter?.getItem(position)
        this.position = position
        if(bean==null){
            return
        }
        when (view?.id) {
            // Tapping the followed label cancels following of the row's otherUid; any other view,
            // or a null view, opens that user's personal home page.
            R.id.tv_followed -> {
                (mBasePresenter as LiveFollowListPresenter).cancelAttention(bean?.otherUid)
            }
            else -> {
                RouterClient.get(ILiveRouter::class.java).startLivePersonalHomeActivity(activity, bean?.otherUid)
            }
        }
    }

    var bean: AttentionBean? = null
    private fun sendFinishBrodCast() {//内容点击后发送广播给展示页面进行界面finish
        if (TextUtils.isEmpty(type)) {
            LocalBroadcastManager.getInstance(activity!!).sendBroadcast(Intent(LiveAttentionListActivity.LIVE_ATTENTION_FINISH_ACTION))
        } else {
            LocalBroadcastManager.getInstance(activity!!).sendBroadcast(Intent(LiveMainActivity.LIVE_MAIN_FINISH_ACTION))
        }
    }

    override fun loadData(data: MutableList<AttentionBean>?) {
        super.loadData(data)
        beans.clear()
        if (data != null) {
            beans.addAll(data)
        }
    }

    override fun loadMoreData(moreData: MutableList<AttentionBean>?) {
        super.loadMoreData(moreData)
        if (moreData != null) {
            beans.addAll(moreData)
        }
    }

    private var position = 0

    /**
     * Reloads the list through getListData instead of removing the single row locally.
     */
    public override fun delAttentionSucces() {
        (mBasePresenter as LiveFollowListPresenter).getListData()
    }
}
