/*
 * Shows the reasons for reporting the current live host and submits the one the user taps.
 * initView builds the RecyclerView and its adapter, and initData asks the presenter for the
 * reasons. The presenter hands them back through showReportHostTypeList. A tap sends the report,
 * after which reportHostSuccess thanks the user and closes the dialog.
 */
package com.pridelio.mall.livePlugin.dialog.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.BaseDialogFragment
import com.pridelio.mall.livePlugin.dialog.IView.ReportHostView
import com.pridelio.mall.livePlugin.dialog.adapter.ReportHostAdapter
import com.pridelio.mall.livePlugin.dialog.presenter.ReportHostPresenter
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.livehttp.model.ReportHostType

/**
 * 主持人的举报弹框
 */
class ReportHostDialog : BaseDialogFragment<ReportHostPresenter>(), ReportHostView, BaseAdapter.OnItemClickListener {
    /**
     * Assigned only in initView. showReportHostTypeList and onItemClick throw if they run before
     * that assignment.
     */
    lateinit var mAdapter: ReportHostAdapter

    override fun getLayoutId(): Int {
        return R.layout.dialog_complain_host
    }

    override fun initView() {
        view!!.findViewById<RecyclerView>(R.id.rv_complain_host).layoutManager = LinearLayoutManager(mActivity)
        mAdapter = ReportHostAdapter(mActivity)
        view!!.findViewById<RecyclerView>(R.id.rv_complain_host).adapter = mAdapter
        mAdapter.setItemClickListener(this)
    }

    override fun createPresenter(): ReportHostPresenter {
        return ReportHostPresenter(this)
    }

    override fun initData() {
        mBasePresenter.getReportHostTypeList()
    }

    override fun showReportHostTypeList(model: List<ReportHostType>) {
        mAdapter.setData(model)
    }

    override fun onItemClick(view: View?, position: Int) {
        val item = mAdapter.getItem(position)
        // Sends the liveId from the shared mLiveBean together with the tapped reason's id and
        // name.
        mBasePresenter.reportHost(mLiveBean.liveId, item.id, item.name)

    }

    override fun reportHostSuccess() {
        showRightToast("感谢您的举报，我们会尽快处理")
        dismiss()
    }
}
