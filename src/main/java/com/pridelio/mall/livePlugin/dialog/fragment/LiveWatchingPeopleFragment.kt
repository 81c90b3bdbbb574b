/*
 * Shows the people watching a live room as a paged XRecyclerView list, backed by
 * LiveWatchingPeoplePresenter and keyed by the liveId argument. initData only attaches the item
 * click listener, and it needs mAdapter from initView, so initView must run first. For logged-in
 * users, tapping a row's follow button toggles following through the presenter. The presenter
 * reports the new attention value through attentionStateChange, which updates the remembered bean
 * and rebinds the mirrored beans list.
 */
package com.pridelio.mall.livePlugin.dialog.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.pridelio.base.BaseAdapter
import com.pridelio.base.BaseListFragment
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.IView.LiveWatchingPeopleView
import com.pridelio.mall.livePlugin.dialog.adapter.LiveWatchingPeopleAdapter
import com.pridelio.mall.livePlugin.dialog.presenter.LiveWatchingPeoplePresenter
import com.pridelio.mall.livehttp.model.LiveWatchingBean
import com.pridelio.mall.user.UserManager
import com.pridelio.xrecyclerview.XRecyclerView

import java.util.ArrayList

class LiveWatchingPeopleFragment : BaseListFragment<LiveWatchingBean, LiveWatchingPeoplePresenter>(), LiveWatchingPeopleView, BaseAdapter.OnItemClickListener {

    lateinit var mAdapter: LiveWatchingPeopleAdapter
    /**
     * Copy of all loaded pages: it is cleared on each loadData, extended by loadMoreData, and sent
     * whole to the adapter after an attention change.
     */
    private var beans: ArrayList<LiveWatchingBean> = ArrayList()

    var mLiveId: String? = null

    private var bean: LiveWatchingBean? = null
    /**
     * Entry of beans to overwrite on an attention change; null skips the replacement but still
     * rebinds.
     */
    var position: Int? = null

    override fun getLiveId(): String? {
        return this.mLiveId
    }

    override fun getAdapter(): BaseAdapter<LiveWatchingBean> {
        return this.mAdapter
    }

    override fun getXRefreshView(): XRecyclerView {
        return this.rootview.findViewById(R.id.rv_watching_people) as XRecyclerView
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_watching_people
    }

    override fun createPresenter(): LiveWatchingPeoplePresenter {
        return LiveWatchingPeoplePresenter(this)
    }

    override fun initView() {
        val bundle: Bundle? = arguments
        mLiveId = bundle?.getString("liveId")
        rootview.findViewById<XRecyclerView>(R.id.rv_watching_people).setLayoutManager(LinearLayoutManager(mContext))
        mAdapter = LiveWatchingPeopleAdapter(mContext!!)
        rootview.findViewById<XRecyclerView>(R.id.rv_watching_people).setAdapter(mAdapter)
        // The fragment handles the refresh and load-more callbacks.
        rootview.findViewById<XRecyclerView>(R.id.rv_watching_people).setLoadingListener(this)
    }

    override fun initData() {
        mAdapter.setItemClickListener(this)
    }

    // 已登录时点击关注按钮切换关注状态
    override fun onItemClick(view: View?, position: Int) {
        // Kept for attentionStateChange, which receives no index or uid of its own.
        bean = mAdapter.getItem(position)
        if (bean != null) {
            when (view?.getId()) {
                // An attention value of 0 means not followed, so the tap follows; any other value
                // unfollows. Logged-out taps and taps on other views do nothing.
                R.id.tv_watching_attention -> if (UserManager.getInstance().isLogin()) if (bean!!.attention == 0) mBasePresenter.addAttention(bean?.getUid()) else mBasePresenter.cancelAttention(bean?.getUid())

            }
        }
    }

    override fun loadData(data: MutableList<LiveWatchingBean>?) {
        super.loadData(data)
        beans.clear()
        if (data != null) beans.addAll(data)
    }

    override fun loadMoreData(moreData: MutableList<LiveWatchingBean>?) {
        super.loadMoreData(moreData)
        if (moreData != null) beans.addAll(moreData)
    }

    /**
     * The state is stored as given; for example, a reply of 0 sets the bean back to not followed,
     * so the next tap calls addAttention again.
     */
    override fun attentionStateChange(state: Int) {
        // Ignored until a row has been tapped and a page has been loaded.
        if (bean == null || beans == null) return
        if (beans.size <= 0) return
        bean!!.attention = state
        if (position != null) beans.set(position!!, bean!!)
        mAdapter.setData(beans)
    }
}
