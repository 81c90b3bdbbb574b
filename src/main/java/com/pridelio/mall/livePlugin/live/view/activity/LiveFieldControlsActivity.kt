/*
 * Shows the user's list of field controls in a pull-to-refresh XRecyclerView with load-more turned
 * off, and lets the user add or revoke one. initView builds the adapter that getAdapter later
 * returns. initData asks the presenter for the list and wires the add button, and onResume
 * refreshes again each time the screen comes back to the foreground. Tapping a row's state label
 * opens a confirmation dialog that leads to the presenter's setControls, while any other tap opens
 * that user's personal home page.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.pridelio.base.BaseAdapter
import com.pridelio.base.BaseListActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.LiveFieldControlsView
import com.pridelio.mall.livePlugin.live.presenter.LiveFieldControlsPresenter
import com.pridelio.mall.livePlugin.live.view.adapter.LiveFieldControlsAdapter
import com.pridelio.mall.livehttp.model.FieldControlBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.mall.widget.dialog.PromptDialog
import com.pridelio.router.RouterClient
import com.pridelio.xrecyclerview.XRecyclerView

/**
 * 我的场控列表
 */
class LiveFieldControlsActivity : BaseListActivity<FieldControlBean, LiveFieldControlsPresenter>(), LiveFieldControlsView, BaseAdapter.OnItemClickListener {
    /**
     * Assigned only in initView and null before that, so getAdapter's !! throws a
     * NullPointerException if it is called earlier.
     */
    var mAdapter: LiveFieldControlsAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_live_field_controls
    }

    override fun createPresenter(): LiveFieldControlsPresenter {
        return LiveFieldControlsPresenter(this)
    }

    override fun getXRefreshView(): XRecyclerView {
        return findViewById<XRecyclerView>(R.id.xv_field_controls)
    }

    override fun getAdapter(): BaseAdapter<FieldControlBean> {
        return mAdapter!!
    }

    override fun getEmptyView(): View {
        // A new empty-state view is inflated on every call, with a hint saying no field control
        // has been set yet.
        var view: View = View.inflate(this, R.layout.empty_layout, null)
        var tv_empty: TextView = view.findViewById<TextView>(R.id.tv_empty_info)
        tv_empty.setText("您还没有设置场控哦～")
        return view
    }

    override fun initTitleBar() {
        ToolBarHelper(this).setTitle("我的场控").setToolbarListener(this).showLine()
    }

    override fun initView() {

        // Load-more is switched off below, so the list only changes through refreshes; the
        // activity itself takes the refresh callbacks as loading listener.
        findViewById<XRecyclerView>(R.id.xv_field_controls).layoutManager = LinearLayoutManager(this)
        mAdapter = LiveFieldControlsAdapter(this)

        findViewById<XRecyclerView>(R.id.xv_field_controls).adapter = mAdapter

        findViewById<XRecyclerView>(R.id.xv_field_controls).setLoadingListener(this)
        findViewById<XRecyclerView>(R.id.xv_field_controls).setLoadingMoreEnabled(false)

    }

    override fun initData() {
        mBasePresenter.getListData()
        mAdapter?.setItemClickListener(this)
        findViewById<Button>(R.id.btn_add_control).setOnClickListener {
            // Caps the list at three entries: with 3 items the toast shows and the router is not
            // called, while with 2 items the add screen opens. If the adapter or its data is null,
            // no cap is checked.
            if (mAdapter?.data != null && mAdapter!!.data!!.size >= 3) {
                showRightToast("最多只能添加3个场控哦~")
                return@setOnClickListener
            }
            RouterClient.get(ILiveRouter::class.java).startLiveAddFieldControlActivity(this@LiveFieldControlsActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Calls the inherited onRefresh only once mBasePresenter is set, so this runs on every
        // resume in addition to the load that initData starts.
        if(mBasePresenter!=null){
            onRefresh()
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        // Returns early when the adapter is missing or has no item at this position.
        var fieldControlBean = mAdapter?.getItem(position) ?: return
        // A null view, or any id other than the state label, falls to the else branch and opens
        // the person's home page.
        when (view?.id) {
            R.id.tv_controls_state -> {
                toSetControl(fieldControlBean.uid)
            }
            else -> {
                RouterClient.get(ILiveRouter::class.java).startLivePersonalHomeActivity(this, fieldControlBean.uid)
            }
        }


    }

    private fun toSetControl(id:String) {
        PromptDialog(this).setContent("您确定要取消此人的场控身份吗？").setLeft("取消").setRight("确定")
            .setDialogClickListener(object :PromptDialog.DialogButtonOnClickListener{
                // The left button does nothing here; only the right button calls setControls, with
                // the uid passed in.
                override fun onLeft(v: View?) {

                }

                override fun onRight(v: View?) {
                    mBasePresenter.setControls(id)
                }
            }).show()
    }
}
