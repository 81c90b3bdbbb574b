/*
 * Shows the end-of-live summary: the host's blurred background, avatar and name, an optional
 * notice taken from the launch intent, and a grid of statistics. initView builds a four-column
 * grid and its adapter and wires the close icon. initData fills in the header from the shared
 * mLiveBean and asks the presenter for statistics. The presenter returns them through
 * showLiveEndStatistics. Because mAdapter is lateinit and assigned in initView, both that callback
 * and the item listener depend on initView having run first.
 */
package com.pridelio.mall.livePlugin.radiolive.view

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pridelio.base.BaseActivity
import com.pridelio.base.BaseAdapter
import com.pridelio.image.ImageLoader
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.livePlugin.radiolive.IView.RadioLiveOverView
import com.pridelio.mall.livePlugin.radiolive.presenter.RadioLiveOverPresenter
import com.pridelio.mall.livePlugin.radiolive.view.adapter.RadioLiveOverAdapter
import com.pridelio.mall.livehttp.model.LiveEndStatisticsBean
import com.pridelio.mall.widget.dialog.TipDialog

class RadioLiveOverActivity : BaseActivity<RadioLiveOverPresenter>(), RadioLiveOverView, View.OnClickListener {


    /**
     * Reading this before initView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: RadioLiveOverAdapter
    /**
     * A null or empty value hides the whole notice section.
     */
    var mForbiddenMessage: String? = null

    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_live_over_close)) {
            finish()
        }
    }

    override fun initTitleBar() {
    }

    override fun initView() {
        // Four columns, so six statistic items lay out as one row of four and one row of two.
        findViewById<RecyclerView>(R.id.rv_live_over_info).layoutManager = GridLayoutManager(this, 4)
        mAdapter = RadioLiveOverAdapter(this)
        findViewById<RecyclerView>(R.id.rv_live_over_info).adapter = mAdapter
        findViewById<ImageView>(R.id.iv_live_over_close).setOnClickListener(this)

        mAdapter.onItemclicklistener = object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The position indexes the adapter's data list directly.
                val data = mAdapter.data[position]
                when (view?.id) {
                    R.id.ll_group_layout -> {
                        // An exact string match against the item's name, so only that one
                        // statistic opens the explanation dialog and taps on the others do
                        // nothing.
                        if ("直播奖励" == data.name) {
                            val tipDialog = TipDialog(this@RadioLiveOverActivity)
                            tipDialog.setTitle("直播奖励说明")
                                .setContent("直播奖励是根据会员在直播间支付商品计算的理论金额，实际奖励需要后续根据商品订单状态核算")
                                .show()
                        }
                    }
                }
            }
        }
    }

    override fun createPresenter(): RadioLiveOverPresenter {
        return RadioLiveOverPresenter(this)
    }

    override fun initData() {
        mForbiddenMessage = intent.getStringExtra("forbiddenMessage")

        // TextUtils.isEmpty treats null as empty, so a missing avatar URL makes the blurred
        // background use the bundled mipmap instead.
        if (TextUtils.isEmpty(mLiveBean.headImgUrl)) {
            ImageLoader.image().setImageBlur(findViewById(R.id.iv_live_over_bg), R.mipmap.lv_ic_ranking_boy_small)
        } else {
            ImageLoader.image().setImageBlur(findViewById(R.id.iv_live_over_bg), mLiveBean.headImgUrl)
        }
        // The same mipmap is passed as the placeholder for the circular avatar.
        ImageLoader.image().setCircleImage(findViewById(R.id.iv_live_over_portrait), mLiveBean.headImgUrl, R.mipmap.lv_ic_ranking_boy_small)
        findViewById<TextView>(R.id.tv_live_over_name).text = mLiveBean.userName
        // The notice is set before the statistics request, so it shows whatever the network
        // outcome.
        setForbiddenMessage()
        mBasePresenter.getLiveEndStatistics()
    }

    private fun setForbiddenMessage() {
        // The title, tip and message views are always shown or hidden together.
        if (TextUtils.isEmpty(mForbiddenMessage)) {
            findViewById<TextView>(R.id.tv_forbidden_title).visibility = View.GONE
            findViewById<TextView>(R.id.tv_forbidden_tip).visibility = View.GONE
            findViewById<TextView>(R.id.tv_forbidden).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_forbidden_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_forbidden_tip).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_forbidden).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_forbidden).text = mForbiddenMessage
        }

    }

    override fun showLiveEndStatistics(model: List<LiveEndStatisticsBean>?) {
        // The list may be null and is handed to the adapter unchanged.
        mAdapter.setData(model)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_radio_live_over
    }
}
