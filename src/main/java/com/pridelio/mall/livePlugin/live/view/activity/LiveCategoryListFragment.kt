/*
 * Shows a two-column grid of live-list items whose content depends on the "id" and "type"
 * arguments. initView must run first, because it reads those arguments and builds the adapter that
 * getAdapter asserts is non-null. The presenter loads the list in initData and loads it again on
 * each onResume. A tap routes through ILiveRouter to one of three screens, chosen by type and the
 * item's liveState.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.pridelio.base.BaseAdapter
import com.pridelio.base.BaseListFragment
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.LiveCategoryListView
import com.pridelio.mall.livePlugin.live.presenter.LiveCategoryListPresenter
import com.pridelio.mall.livePlugin.live.view.adapter.LiveCategoryListAdapter
import com.pridelio.mall.livehttp.model.LiveListBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.router.RouterClient
import com.pridelio.xrecyclerview.XRecyclerView

class LiveCategoryListFragment : BaseListFragment<LiveListBean, LiveCategoryListPresenter>(), LiveCategoryListView, BaseAdapter.OnItemClickListener {
    /**
     * Set from the "id" argument in initView and returned by getClassId, so it is null until
     * initView has run.
     */
    private var id: String? = null
    override fun getmType(): String? {
        return type
    }

    override fun getClassId(): String? {
        return id;
    }

    var mAdapter: LiveCategoryListAdapter? = null
    /**
     * "0" holds only until initView replaces it with the "type" argument, which may be null if
     * that argument is missing.
     */
    var type: String? = "0"
    override fun getLayoutId(): Int {
        return R.layout.fragment_live_category_list
    }
    override fun createPresenter(): LiveCategoryListPresenter {
        return LiveCategoryListPresenter(this)
    }

    override fun getXRefreshView(): XRecyclerView {
        return rootview.findViewById(R.id.xv_live_category)
    }

    /**
     * The non-null assertion holds only after initView has created the adapter; an earlier call
     * throws NullPointerException.
     */
    override fun getAdapter(): BaseAdapter<LiveListBean> {
        return mAdapter!!
    }

    override fun getEmptyView(): View {
        val emptyView = View.inflate(activity, R.layout.empty_layout, null)
        val emptyText = emptyView.findViewById<TextView>(R.id.tv_empty_info)
        // A null or empty type leaves the layout's own empty text; "0" gets the resting-hosts
        // message and any other value gets the no-playback message.
        if (!TextUtils.isEmpty(type)) {
            if (type == "0") {
                emptyText?.setText("主播都在休息中哦~")
            } else {
                emptyText?.setText("暂时没有回放记录哦~")
            }
        }
        return emptyView
    }

    override fun initView() {
        id= arguments?.getString("id")
        type = arguments?.getString("type")
        // The adapter is given type as well, and activity!! requires the fragment to be attached.
        mAdapter = LiveCategoryListAdapter(activity!!, type)
        rootview.findViewById<XRecyclerView>(R.id.xv_live_category).layoutManager = GridLayoutManager(activity!!, 2)
        rootview.findViewById<XRecyclerView>(R.id.xv_live_category).adapter = mAdapter
        rootview.findViewById<XRecyclerView>(R.id.xv_live_category).setLoadingListener(this)
    }

    override fun initData() {
        // onResume also calls getListData, so the first display can request the list twice.
        mBasePresenter.getListData()
        if (null != mAdapter) {
            mAdapter!!.setItemClickListener(this)
        }

    }

    override fun onItemClick(view: View?, position: Int) {
        val bean = mAdapter?.getItem(position) as LiveListBean?
        // type "0" lists live rooms, any other type lists playbacks
        if ("0" == type) {
            if (bean!=null) {
                // liveState 0 opens the not-started screen with mode 0 and the room id; any other
                // state, for example 1, opens the watch screen with the item's pull URL.
                if (bean.liveState==0
                ) {
                    RouterClient.get(ILiveRouter::class.java).startLiveNoStartActivity(activity, 0,bean.id)
                }else{
                    RouterClient.get(ILiveRouter::class.java).startWatchLiveActivity(activity, bean?.id, bean?.appPullUrl)
                }
            }
        } else {
            // This branch runs even when bean is null, and then passes a null id.
            RouterClient.get(ILiveRouter::class.java).startLivePlaybackActivity(activity, bean?.id)
        }
    }

    override fun onResume() {
        super.onResume()
        if (mBasePresenter!=null) {
            mBasePresenter.getListData()
        }
    }
}
