/*
 * Shows a live room's gift ranking as a paged XRecyclerView list, loaded by
 * LiveGiftRankingPresenter for the liveId argument. initData uses mAdapter, which is created in
 * initView, so initView must run first. Tapping a row either toggles following through the
 * presenter or opens a personal home page dialog. The tapped bean is kept so that the presenter's
 * attentionStateChange callback can update it and rebind the list from the locally mirrored beans.
 */
package com.pridelio.mall.livePlugin.dialog.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.pridelio.base.BaseAdapter
import com.pridelio.base.BaseListFragment
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.IView.LiveRealGiftRankingView
import com.pridelio.mall.livePlugin.dialog.adapter.LiveGiftRankingAdapter
import com.pridelio.mall.livePlugin.dialog.presenter.LiveGiftRankingPresenter
import com.pridelio.mall.livePlugin.dialog.view.LiveLoginDialog
import com.pridelio.mall.livePlugin.dialog.view.LivePersonalHomePagerDialog
import com.pridelio.mall.livehttp.model.GiftBean
import com.pridelio.mall.user.UserManager
import com.pridelio.xrecyclerview.XRecyclerView

import java.util.ArrayList

class LiveGiftRankingFragment : BaseListFragment<GiftBean, LiveGiftRankingPresenter>(), LiveRealGiftRankingView, BaseAdapter.OnItemClickListener {
    lateinit var mAdapter: LiveGiftRankingAdapter
    /**
     * Mirrors every page given to loadData and loadMoreData, so attentionStateChange can send the
     * whole list back to the adapter.
     */
    private var beans: ArrayList<GiftBean> = ArrayList()

    var mLiveId: String? = null
    private var dialog: LiveLoginDialog? = null
    private var personalDialog: LivePersonalHomePagerDialog? = null

    private var bean: GiftBean? = null
    /**
     * Index of beans to overwrite on an attention change; when null, the list is rebound without
     * replacing any entry.
     */
    var position: Int? = null

    override fun getLiveId(): String? {
        return this.mLiveId
    }

    override fun getAdapter(): BaseAdapter<GiftBean> {
        return this.mAdapter
    }

    override fun getXRefreshView(): XRecyclerView {
        return this.rootview.findViewById(R.id.rv_gift_ranking) as XRecyclerView
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_gift_ranking
    }

    override fun createPresenter(): LiveGiftRankingPresenter {
        return LiveGiftRankingPresenter(this)
    }

    override fun initView() {
        val bundle: Bundle? = arguments
        // Read from the fragment arguments; it is null if absent, and it is exposed through
        // getLiveId.
        mLiveId = bundle?.getString("liveId")

        // Both dialogs are created once and reused on every click.
        dialog = LiveLoginDialog()
        personalDialog = LivePersonalHomePagerDialog()

        rootview.findViewById<XRecyclerView>(R.id.rv_gift_ranking).setLayoutManager(LinearLayoutManager(mContext))
        mAdapter = LiveGiftRankingAdapter(mContext!!)
        rootview.findViewById<XRecyclerView>(R.id.rv_gift_ranking).setAdapter(mAdapter)
        // The fragment itself receives the refresh and load-more callbacks.
        rootview.findViewById<XRecyclerView>(R.id.rv_gift_ranking).setLoadingListener(this)
    }

    override fun initData() {
        // Requests the first page; the click listener is attached right after.
        mBasePresenter.getListData()
        mAdapter.setItemClickListener(this)
    }

    // 关注按钮切换关注状态（未登录时弹出登录框），点击其他位置打开个人主页
    override fun onItemClick(view: View?, position: Int) {
        // Remembered so that attentionStateChange knows which entry the presenter's reply refers
        // to.
        bean = mAdapter.getItem(position)
        if (bean != null) {
            when (view?.getId()) {
                // Logged-in users unfollow when isIsFans is true and follow otherwise; logged-out
                // users get the login dialog instead.
                R.id.tv_live_gift_follow -> if (UserManager.getInstance().isLogin()) if (bean!!.isIsFans()) mBasePresenter.cancelAttention(bean?.getUid()) else mBasePresenter.addAttention(bean?.getUid()) else dialog?.show(childFragmentManager, "LiveLoginDialog")

                else -> {
                    // Any other view in the row opens that user's home page, passing the uid as
                    // the userid argument.
                    val bundle = Bundle()
                    bundle.putString("userid", bean?.getUid())
                    personalDialog?.arguments = bundle
                    personalDialog?.show(childFragmentManager, "LivePersonalHomePagerDialog")
                }
            }
        }
    }

    override fun loadData(data: MutableList<GiftBean>?) {
        super.loadData(data)
        // A null page clears the adapter; beans is emptied either way, so a null refresh leaves
        // nothing to rebind.
        if (data == null) mAdapter.setData(ArrayList())
        beans.clear()
        if (data != null) beans.addAll(data)
    }

    override fun loadMoreData(moreData: MutableList<GiftBean>?) {
        super.loadMoreData(moreData)
        if (moreData != null) beans.addAll(moreData)
    }

    override fun attentionStateChange(state: Boolean) {
        // Does nothing before any row has been tapped or while no page is loaded.
        if (bean == null || beans == null) return
        if (beans.size <= 0) return
        // For example, after addAttention a true state marks the tapped bean as a fan, and the
        // whole beans list is pushed back so the follow button redraws.
        bean!!.setIsFans(state)
        if (position != null) beans.set(position!!, bean!!)
        mAdapter.setData(beans)
    }
}
