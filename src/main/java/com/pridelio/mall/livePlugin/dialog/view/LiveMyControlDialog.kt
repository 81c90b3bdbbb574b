/*
 * Shows, in a dialog, a list of FieldControlBean rows from LiveMyControlPresenter, or an
 * empty-state panel when the presenter delivers null. initView builds the RecyclerView and
 * adapter. initData asks the presenter for the list, which comes back through loadData. A tap on a
 * row's set button calls setControls with that row's uid. A tap anywhere else on the row opens a
 * LivePersonalHomePagerDialog for that uid and closes this dialog.
 */
package com.pridelio.mall.livePlugin.dialog.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.BaseDialogFragment
import com.pridelio.mall.livePlugin.dialog.IView.LiveMyControlView
import com.pridelio.mall.livePlugin.dialog.adapter.LiveMyControlAdapter
import com.pridelio.mall.livePlugin.dialog.presenter.LiveMyControlPresenter
import com.pridelio.mall.livehttp.model.FieldControlBean

class LiveMyControlDialog() : BaseDialogFragment<LiveMyControlPresenter>(), LiveMyControlView,BaseAdapter.OnItemClickListener {
    /**
     * Created once in initView and reused for every row tap, so each tap overwrites its arguments
     * before it is shown.
     */
    private var personalDialog: LivePersonalHomePagerDialog? = null
    var mAdapter: LiveMyControlAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_live_mycontrol
    }

    override fun createPresenter(): LiveMyControlPresenter {
        return LiveMyControlPresenter(this)
    }

    override fun initView() {
        personalDialog = LivePersonalHomePagerDialog()
        mRootView.findViewById<RecyclerView>(R.id.rv_mycontrol).layoutManager = LinearLayoutManager(mActivity)
        mAdapter = LiveMyControlAdapter(mActivity)
        mRootView.findViewById<RecyclerView>(R.id.rv_mycontrol).adapter = mAdapter
        mRootView.findViewById<TextView>(R.id.tv_empty_info).text = "您还没有设置场控哦～"
    }

    override fun initData() {
        // The presenter was built with this view, and the list reaches the screen through the
        // loadData callback rather than a return value.
        mBasePresenter.getMyControls()
        mAdapter?.setItemClickListener(this)
    }

    override fun onItemClick(view: View?, position: Int) {
        val bean = mAdapter?.getItem(position)
        // Any click other than the set button opens the personal home page
        if (view?.id != R.id.tv_mycontrol_set) {
            val bundle = Bundle()
            // LivePersonalHomePagerDialog reads exactly this "userid" key in its initData, so the
            // two strings must stay equal.
            bundle.putString("userid", bean?.uid)
            personalDialog?.setArguments(bundle)
            showDialogFragment(personalDialog!!, LivePersonalHomePagerDialog::class.java.simpleName)
            // This dialog closes after handing off, so only the profile card stays on screen.
            dismiss()
        } else {
            // The uid is nullable here because bean comes through the nullable mAdapter; it is
            // passed on as is.
            mBasePresenter.setControls(bean?.uid)
        }

    }

    override fun loadDataComplete() {
    }

    override fun loadData(data: MutableList<FieldControlBean>?) {
        // A null list shows the empty panel, whose text initView sets, and resets the adapter to
        // an empty list. An empty but non-null list keeps the RecyclerView visible with no rows
        // and the panel hidden.
        if (data == null) {
            mRootView.findViewById<View>(R.id.ll_empty).visibility = View.VISIBLE
            mRootView.findViewById<RecyclerView>(R.id.rv_mycontrol).visibility = View.GONE
            mAdapter?.setData(ArrayList())
        } else {
            mRootView.findViewById<View>(R.id.ll_empty).visibility = View.GONE
            mRootView.findViewById<RecyclerView>(R.id.rv_mycontrol).visibility = View.VISIBLE
            mAdapter?.setData(data)
        }
    }

}
