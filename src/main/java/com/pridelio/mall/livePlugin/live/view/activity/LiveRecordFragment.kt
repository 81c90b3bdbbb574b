/*
 * Shows a list of live-stream records on top of BaseListFragment, with LiveRecordPresenter
 * fetching the rows and handing them back through the LiveRecordView callbacks. The fragment
 * returns its XRecyclerView, adapter and empty view to the base class, and registers itself as
 * that list's loading listener. initView must run before anything calls getAdapter, because
 * mAdapter is only assigned there. Tapping the gift control on a row opens the gift screen through
 * the router, passing that row's liveName, qb and id.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.pridelio.base.BaseAdapter
import com.pridelio.base.BaseListFragment
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.LiveRecordView
import com.pridelio.mall.livePlugin.live.presenter.LiveRecordPresenter
import com.pridelio.mall.livePlugin.live.view.adapter.LiveRecordAdapter
import com.pridelio.mall.livehttp.model.LiveRecordBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.router.RouterClient
import com.pridelio.xrecyclerview.XRecyclerView

class LiveRecordFragment : BaseListFragment<LiveRecordBean,LiveRecordPresenter>(),LiveRecordView {
    override fun createPresenter(): LiveRecordPresenter {
        return  LiveRecordPresenter(this)
    }

    override fun getLayoutId(): Int {
        return  R.layout.fragment_live_record
    }

    override fun getXRefreshView(): XRecyclerView {
        return rootview!!.findViewById(R.id.xv_live_record)
    }


    /**
     * lateinit and assigned only in initView, so reading it through getAdapter before initView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: LiveRecordAdapter
    override fun getAdapter(): BaseAdapter<LiveRecordBean> {
         return  mAdapter
    }

    override fun getEmptyView(): View {
         // Inflated with a null parent, so whoever places the empty view decides its layout
         // params.
         return  View.inflate(activity,R.layout.empty_layout,null).apply {
             this.findViewById<TextView>(R.id.tv_empty_info).text = "暂时没有直播记录哦～"
         }
    }

    override fun initView() {
         xRefreshView.layoutManager = LinearLayoutManager(activity)
        mAdapter =  LiveRecordAdapter(activity!!)
        rootview!!.findViewById<XRecyclerView>(R.id.xv_live_record).adapter =  mAdapter
        // The fragment itself receives the refresh and load-more callbacks; it accepts that
        // listener type through BaseListFragment.
        rootview!!.findViewById<XRecyclerView>(R.id.xv_live_record).setLoadingListener(this@LiveRecordFragment)
         mAdapter.onItemclicklistener = object: BaseAdapter.OnItemClickListener{
             override fun onItemClick(view: View?, position: Int) {
                 // Only views with the id tv_gift are handled; any other view, or a null view,
                 // does nothing.
                 when(view?.id){
                       R.id.tv_gift->{
                           // position is used as-is as an index into the adapter's data list.
                           val  data = mAdapter.data[position]
                           var router = RouterClient.get(ILiveRouter::class.java)
                           router.startLiveGiftActivity(context,data.liveName,data.qb,data.id)
                       }
                 }
             }

         }

    }

    override fun initData() {
        // The first load goes through the presenter, and its results arrive through the
        // LiveRecordView callbacks.
        mBasePresenter.getListData()
    }

}
