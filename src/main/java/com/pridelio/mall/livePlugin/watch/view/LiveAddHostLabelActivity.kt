/*
 * Selection state lives in the LiveTagBean objects themselves: loadData hands the presenter's list
 * to the adapter, a tap flips isMark on that object, and save reads the marks back from
 * mAdapter.data. The same "uid" extra is sent both when loading and when saving.
 */
package com.pridelio.mall.livePlugin.watch.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pridelio.base.BaseActivity
import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.watch.IView.LiveAddHostLabelView
import com.pridelio.mall.livePlugin.watch.presenter.LiveAddHostLabelPresenter
import com.pridelio.mall.livePlugin.watch.view.adapter.LiveAddHostLabelAdapter
import com.pridelio.mall.livehttp.model.LiveTagBean

/**
 * Tags an anchor (extra "uid"): the tags load with the ones this user gave already selected; a tap
 * selects or clears a tag, and save sends the selected names.
 */
class LiveAddHostLabelActivity : BaseActivity<LiveAddHostLabelPresenter>(), LiveAddHostLabelView,
    BaseAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Set in initView; reading it earlier throws.
     */
    lateinit var mAdapter: LiveAddHostLabelAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_live_add_host_label
    }

    override fun createPresenter(): LiveAddHostLabelPresenter {
        return LiveAddHostLabelPresenter(this)
    }

    override fun initTitleBar() {
    }

    override fun initView() {
        // Three tags per row.
        findViewById<RecyclerView>(R.id.rv_label).layoutManager = GridLayoutManager(this, 3)
        mAdapter = LiveAddHostLabelAdapter(this)
        findViewById<RecyclerView>(R.id.rv_label).adapter = mAdapter
        mAdapter.setItemClickListener(this)
        findViewById<View>(R.id.iv_left_back).setOnClickListener(this)
        findViewById<View>(R.id.tv_save_label).setOnClickListener(this)
    }

    override fun initData() {
        mBasePresenter.getTagsList(intent.getStringExtra("uid"))
    }

    override fun loadData(data: List<LiveTagBean>?) {
        // A null answer clears the grid instead of keeping old rows.
        mAdapter.setData(data ?: ArrayList())
    }

    override fun loadDataComplete() {
    }

    override fun onItemClick(view: View?, position: Int) {
        val tag = mAdapter.getItem(position)
        // Flips the mark in place and redraws only that cell.
        tag.isMark = !tag.isMark
        mAdapter.notifyItemChanged(position)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left_back -> finish()
            R.id.tv_save_label -> mBasePresenter.saveSelectTags(
                intent.getStringExtra("uid"),
                mAdapter.data.filter { it.isMark }.map { it.name }.toMutableList()
            )
        }
    }
}
