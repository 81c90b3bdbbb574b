/*
 * Lets the user pick a live stream type from a list that the presenter loads, then hands the
 * choice to a listener supplied by the caller and closes. initView wires up the RecyclerView, the
 * adapter and the close icon. initData asks the presenter for the types, which come back through
 * showLiveSelectTypeList. The caller must register a listener with setOnSelectedLiveTypeListener
 * before any item can be tapped.
 */
package com.pridelio.mall.livePlugin.dialog.view

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.BaseDialogFragment
import com.pridelio.mall.livePlugin.dialog.IView.SelectLiveTypeView
import com.pridelio.mall.livePlugin.dialog.adapter.SelectLiveTypeAdapter
import com.pridelio.mall.livePlugin.dialog.presenter.SelectLiveTypePresenter
import com.pridelio.mall.livehttp.model.LiveSelectTypeBean

/**
 * 选择直播的类型
 */
class SelectLiveTypeDialog : BaseDialogFragment<SelectLiveTypePresenter>(), View.OnClickListener, BaseAdapter.OnItemClickListener, SelectLiveTypeView {

    lateinit var mSelectLiveTypeAdapter: SelectLiveTypeAdapter
    /**
     * Must be set through setOnSelectedLiveTypeListener before the first item tap, since
     * onItemClick reads it.
     */
    lateinit var mOnSelectedLiveTypeListener: OnSelectedLiveTypeListener

    override fun showLiveSelectTypeList(list: List<LiveSelectTypeBean>?) {
        // A null list is passed to the adapter unchanged.
        mSelectLiveTypeAdapter.setData(list)
    }

    override fun onItemClick(view: View?, position: Int) {
        mOnSelectedLiveTypeListener?.let {
            val item = mSelectLiveTypeAdapter.getItem(position)
            it.onSelectedLiveType(item)
            // The listener receives the item first, and the dialog closes only afterwards.
            dismiss()
        }
    }

    override fun onClick(v: View?) {
        // The close icon is the only view given this listener, which is set in initView.
        if (v == view!!.findViewById<ImageView>(R.id.iv_close)) {
            dismiss()
        }
    }

    override fun createPresenter(): SelectLiveTypePresenter {
        return SelectLiveTypePresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_select_live_type_dialog

    }

    override fun initView() {
        view!!.findViewById<RecyclerView>(R.id.rv_select_live_type).layoutManager = LinearLayoutManager(mActivity)
        mSelectLiveTypeAdapter = SelectLiveTypeAdapter(mActivity)
        view!!.findViewById<RecyclerView>(R.id.rv_select_live_type).adapter = mSelectLiveTypeAdapter
        mSelectLiveTypeAdapter.setItemClickListener(this)
        view!!.findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
    }

    override fun initData() {
        mBasePresenter.getLiveSelectType()
    }

    fun setOnSelectedLiveTypeListener(listener: OnSelectedLiveTypeListener) {
        mOnSelectedLiveTypeListener = listener
    }

    interface OnSelectedLiveTypeListener {
        fun onSelectedLiveType(liveSelectTypeBean: LiveSelectTypeBean)
    }
}
