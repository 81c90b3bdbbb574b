/*
 * Shows one status-filtered page of bring-goods income records in a pull-to-refresh list.
 * newInstance stores the status code in the fragment arguments, and initView reads it back, builds
 * the adapter and wires the XRecyclerView. initData then asks the presenter for list data. The
 * base list fragment reaches the code, list view and adapter through the overridden getters.
 * getAdapter throws if it runs before initView has assigned the lateinit adapter.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.pridelio.base.BaseAdapter
import com.pridelio.base.BaseListFragment
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.BringGoodsView
import com.pridelio.mall.livePlugin.live.presenter.BringGoodsPresenter
import com.pridelio.mall.livePlugin.live.view.adapter.BringGoodsAdapter
import com.pridelio.mall.livehttp.model.BringGoodsBean
import com.pridelio.xrecyclerview.XRecyclerView

class BringGoodsFragment : com.pridelio.base.BaseListFragment<BringGoodsBean, BringGoodsPresenter>(), BringGoodsView {

    private var type: Int = -2//-2全部 0待奖励 1已奖励 2已退款
    lateinit var bringGoodsAdapter: BringGoodsAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_bring_goods
    }

    override fun createPresenter(): BringGoodsPresenter {
        return BringGoodsPresenter(this)
    }

    override fun getType(): Int {
        return type
    }

    override fun getXRefreshView(): XRecyclerView {
        return rootview.findViewById(R.id.rlv_bring_goods)
    }

    override fun getAdapter(): BaseAdapter<BringGoodsBean> {
        return bringGoodsAdapter
    }

    override fun initData() {
        mBasePresenter.getListData()
    }

    override fun initView() {
        val bundle = arguments
        // Only null arguments give -2: Bundle.getInt returns 0 for a missing key, so a bundle
        // without "type" yields 0.
        type = bundle?.getInt("type") ?: -2
        bringGoodsAdapter = BringGoodsAdapter(this.requireContext())
        rootview.findViewById<XRecyclerView>(R.id.rlv_bring_goods).layoutManager = LinearLayoutManager(context)
        rootview.findViewById<XRecyclerView>(R.id.rlv_bring_goods).adapter = bringGoodsAdapter
        // The fragment itself receives the list's refresh and load-more callbacks.
        rootview.findViewById<XRecyclerView>(R.id.rlv_bring_goods).setLoadingListener(this)

    }

    companion object {
        /**
         * Passing the code through arguments keeps it when Android recreates the fragment.
         */
        fun newInstance(type: Int): BringGoodsFragment {
            val bringGoodsFragment = BringGoodsFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bringGoodsFragment.arguments = bundle
            return bringGoodsFragment
        }
    }

}
