/*
 * Lists the user's fans with a follow toggle on each row and opens a fan's homepage on other taps.
 * The tapped item and its position are kept so that the presenter's asynchronous
 * addAttentionSucces or delAttentionSucces callback can flip that item's isTogether flag. The
 * beans list tracks the loaded rows: loadData replaces it and loadMoreData appends to it, so
 * positions line up with the pages loaded. The toolbar back icon sends a local broadcast and does
 * not finish anything itself.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.pridelio.base.BaseAdapter
import com.pridelio.base.BaseListFragment
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.LiveFansListView
import com.pridelio.mall.livePlugin.live.presenter.LiveFansListPresenter
import com.pridelio.mall.livePlugin.live.view.adapter.LiveFansListAdapter
import com.pridelio.mall.livehttp.model.AttentionBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.router.RouterClient
import com.pridelio.xrecyclerview.XRecyclerView

class LiveFansListFragment : BaseListFragment<AttentionBean, LiveFansListPresenter>(), LiveFansListView, BaseAdapter.OnItemClickListener {
    /**
     * Holds the last tapped row only, so a second tap before a callback arrives makes that
     * callback update the newer row.
     */
    var bean: AttentionBean? = null;
    private var position:Int=0;
    /**
     * Mirrors the loaded rows: it is cleared and refilled on each refresh and extended on each
     * load-more.
     */
    var beans = ArrayList<AttentionBean>()
    override fun getLayoutId(): Int {
        return R.layout.activity_live_fans_list
    }

    override fun getXRefreshView(): XRecyclerView {
        return rootview.findViewById(R.id.rv_live_fans)
    }

    override fun createPresenter(): LiveFansListPresenter {
        return LiveFansListPresenter(this)
    }

    var mAdapter: LiveFansListAdapter? = null
    var type: String? = null
    override fun getAdapter(): BaseAdapter<AttentionBean> {
        return mAdapter!!
    }

    override fun getEmptyView(): View {
        val emptyView = View.inflate(activity, R.layout.empty_layout, null)
        val emptyText = emptyView.findViewById<TextView>(R.id.tv_empty_info)
        emptyText.setText("您还没有任何粉丝哦~")
        return emptyView
    }

    override fun initView() {
        type = arguments?.getString("type")
        mAdapter = LiveFansListAdapter(activity!!)
        rootview.findViewById<XRecyclerView>(R.id.rv_live_fans).layoutManager = LinearLayoutManager(activity)
        rootview.findViewById<XRecyclerView>(R.id.rv_live_fans).adapter = mAdapter
        rootview.findViewById<XRecyclerView>(R.id.rv_live_fans).setLoadingListener(this)
        // The back icon only sends the finish broadcast, so the host screen that receives it
        // decides what closes.
        rootview.findViewById<ImageView>(R.id.toolbar_fans_left).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                sendFinishBrodCast()
            }

        })
    }

    override fun initData() {
        mBasePresenter.getListData()
        if (null != mAdapter) {
            mAdapter!!.setItemClickListener(this)
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        bean = mAdapter?.getItem(position)
        this.position=position
        if (bean == null) {
            return
        }
        // Only the tv_fans view toggles following; a tap on any other view, or a null view, opens
        // the fan's personal homepage.
        when (view?.id) {
            R.id.tv_fans -> {
                // An isTogether of true cancels the follow; false follows the fan and also passes
                // the item's liveId.
                if (bean!!.isTogether) {
                    mBasePresenter.cancelAttention(bean?.otherUid)
                } else {

                    mBasePresenter.addAttention(bean!!.otherUid, bean?.liveId)
                }
            }

            else -> {
                RouterClient.get(ILiveRouter::class.java).startLivePersonalHomeActivity(activity, bean?.otherUid)
            }
        }

    }

    private fun sendFinishBrodCast() {
        // A non-empty type sends LiveMainActivity's finish action, and a null or empty one sends
        // LiveAttentionListActivity's, both through the app-local broadcast manager.
        if (!TextUtils.isEmpty(type)) {
            LocalBroadcastManager.getInstance(activity!!).sendBroadcast(Intent(LiveMainActivity.LIVE_MAIN_FINISH_ACTION))
        } else {
            LocalBroadcastManager.getInstance(activity!!).sendBroadcast(Intent(LiveAttentionListActivity.LIVE_ATTENTION_FINISH_ACTION))
        }
    }

    override fun loadData(data: MutableList<AttentionBean>?) {
        super.loadData(data)
        // Clearing first makes a refresh replace the mirror instead of adding to it, which keeps
        // the indices equal to adapter positions.
        beans.clear()
        if (data!=null){
            beans.addAll(data)
        }
    }

    override fun loadMoreData(moreData: MutableList<AttentionBean>?) {
        super.loadMoreData(moreData)
        if (moreData!=null){
            beans.addAll(moreData)
        }
    }

    override fun addAttentionSucces() {
        // The flag is set on the same object the adapter returned and then stored back at
        // position; set throws IndexOutOfBoundsException if position is not a valid index in
        // beans, and notifyDataSetChanged redraws every row.
        bean?.let {
            it.isTogether=true
        }
        bean?.let {
          beans.set(position,it)
        }
        mAdapter?.notifyDataSetChanged()
    }

    override fun delAttentionSucces() {
        // Same as the add callback, but it clears the flag so the row shows as not followed.
        bean?.let {
            it.isTogether=false
        }
        bean?.let {
            beans.set(position,it)
        }
        mAdapter?.notifyDataSetChanged()
    }
}
