/*
 * Shows a paged ranking of gift givers for one live session and lets the user follow or unfollow
 * each giver, or open their personal home page. newInstance packs type and liveId into the
 * arguments. initView reads them and builds the adapter, and initData then asks the presenter for
 * the list. Every loaded page is mirrored in beans so that the follow result reported through
 * attentionStateChange can patch the clicked entry.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.pridelio.base.BaseAdapter
import com.pridelio.base.BaseListFragment
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.LiveGiftRankingView
import com.pridelio.mall.livePlugin.live.presenter.LiveGiftRankingPresenter
import com.pridelio.mall.livePlugin.live.view.adapter.LiveGiftRankingAdapter
import com.pridelio.mall.livehttp.model.GiftBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.router.RouterClient
import com.pridelio.xrecyclerview.XRecyclerView

class LiveGiftRankingFragment : BaseListFragment<GiftBean, LiveGiftRankingPresenter>(), LiveGiftRankingView, BaseAdapter.OnItemClickListener {
    /**
     * Set from the arguments in initView; getType reports 0 while it is still null, such as before
     * initView or when there are no arguments.
     */
    var type: Int? = null

    override fun getType(): Int {
        return type ?: 0
    }

    override fun getLiveId(): String? {
        return liveId
    }

    private var liveId: String? = null
    var mAdapter: LiveGiftRankingAdapter? = null
    private var bean: GiftBean? = null
    /**
     * Row index of the last click, kept so attentionStateChange can update the same slot in beans.
     */
    var position: Int? = null
    /**
     * Holds every shown item in adapter order, with loadMoreData appending. For example, a first
     * page of 10 and a second page of 10 give 20 entries, and the second page sits at indices 10
     * to 19.
     */
    private val beans: ArrayList<GiftBean> = ArrayList()

    companion object {
        fun newInstance(type: Int, liveId: String): LiveGiftRankingFragment {
            val live = LiveGiftRankingFragment()
            val arg = Bundle()
            arg.putInt("type", type)
            arg.putString("liveId", liveId)
            live.arguments = arg
            return live
        }
    }

    override fun getXRefreshView(): XRecyclerView {
        return rootview.findViewById(R.id.xv_live_record)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_record
    }

    override fun createPresenter(): LiveGiftRankingPresenter {
        return LiveGiftRankingPresenter(this)
    }

    /**
     * mAdapter is only assigned in initView, so this must not be called before initView has run.
     */
    override fun getAdapter(): BaseAdapter<GiftBean> {
        return mAdapter!!
    }

    override fun getEmptyView(): View {
        val emptyView = View.inflate(activity, R.layout.empty_layout, null)
        val emptyText = emptyView.findViewById<TextView>(R.id.tv_empty_info)
        emptyText.text = "暂无打赏记录，继续努力哦～"
        return emptyView
    }

    override fun initView() {
        type = arguments?.getInt("type")
        liveId = arguments?.getString("liveId")
        rootview.findViewById<XRecyclerView>(R.id.xv_live_record).layoutManager = LinearLayoutManager(activity)
        mAdapter = LiveGiftRankingAdapter(activity!!)
        rootview.findViewById<XRecyclerView>(R.id.xv_live_record).adapter = mAdapter
        rootview.findViewById<XRecyclerView>(R.id.xv_live_record).setLoadingListener(this)

    }

    override fun initData() {
        (mBasePresenter as LiveGiftRankingPresenter).getListData()
        mAdapter?.setItemClickListener(this)
    }

    override fun loadData(data: MutableList<GiftBean>?) {
        super.loadData(data)
        beans.clear()
        data?.let {
            // A refresh replaces the mirror list, so beans matches the adapter from index 0.
            beans.addAll(it as Collection<GiftBean>)
        }

    }

    override fun loadMoreData(moreData: MutableList<GiftBean>?) {
        super.loadMoreData(moreData)
        moreData?.let {
            beans.addAll(it as Collection<GiftBean>)
        }
    }

    /**
     * The follow button toggles attention through the presenter, chosen by the entry's current
     * isIsFans. Any other clicked view opens the giver's home page. bean and position are stored
     * first because the presenter's answer arrives later in attentionStateChange.
     */
    override fun onItemClick(view: View?, position: Int) {
        bean = mAdapter?.getItem(position)
        this.position = position
        if (bean == null) return
        when (view?.id) {
            R.id.tv_live_gift_follow -> {
                if (bean!!.isIsFans) {
                    (mBasePresenter as LiveGiftRankingPresenter).cancelAttention(bean?.uid)
                } else {
                    (mBasePresenter as LiveGiftRankingPresenter).addAttention(bean?.uid)
                }
            }
            else -> {
                RouterClient.get(ILiveRouter::class.java).startLivePersonalHomeActivity(activity, bean?.uid)
            }
        }
    }

    /**
     * Returns early if no item was clicked or beans is empty. Otherwise it writes the new follow
     * state into the remembered bean, puts it back at the remembered position and hands the whole
     * list to the adapter again. For example, a follow on row 15 of 20 with state true marks
     * beans[15] as a fan.
     */
    override fun attentionStateChange(state: Boolean) {
        if (bean == null) return
        if (beans.size <= 0) return
        bean!!.isIsFans = state
        position?.let { beans.set(it, bean!!) }
        mAdapter?.setData(beans)
    }
}
