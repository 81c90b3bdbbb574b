/*
 * Shows the live room's gift ranking as a list, with the room's giftQb total at the top. A viewer
 * can follow or unfollow a listed user, or open that user's profile card. initView reads mLiveBean
 * and builds the adapter. initData requests the list, which comes back through loadData and is
 * also copied into beans. A follow tap records the tapped bean and position and calls the
 * presenter; attentionStateChange then writes the new state into that bean and reloads the adapter
 * from beans.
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
import com.pridelio.mall.livePlugin.dialog.IView.LiveRankingView
import com.pridelio.mall.livePlugin.dialog.adapter.LiveGiftRankingAdapter
import com.pridelio.mall.livePlugin.dialog.presenter.LiveRankingPresenter
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.livehttp.model.GiftBean
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.userPlugin.UserRouter
import com.pridelio.router.RouterClient

/**
 * describe : 直播间贡献榜
 */
class LiveRankingDialog() : BaseDialogFragment<LiveRankingPresenter>(),LiveRankingView,BaseAdapter.OnItemClickListener {
    var qb: String? = null
    var liveId: String? = null
    lateinit var mAdapter: LiveGiftRankingAdapter
    /**
     * bean and position hold the last tapped row so attentionStateChange knows which entry to
     * update; a newer tap overwrites them.
     */
    private var bean: GiftBean? = null//操作后的 bean
    var position: Int? = null//操作后的角标
    private var dialog: LiveLoginDialog? = null
    private var personalDialog: LivePersonalHomePagerDialog? = null
    /**
     * Local copy of the last loaded list, which attentionStateChange edits and feeds back into the
     * adapter.
     */
    private val beans= ArrayList<GiftBean>()
    override fun createPresenter(): LiveRankingPresenter {
        return LiveRankingPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_live_ranking
    }

    override fun initView() {
        // When mLiveBean is null both fields stay null, and so does the count text set below.
        mLiveBean?.let {
            qb = it.giftQb
            liveId = it.liveId
        }
        dialog = LiveLoginDialog()
        personalDialog = LivePersonalHomePagerDialog()
        mRootView.findViewById<TextView>(R.id.tv_smart_bean_count).text = qb
        mRootView.findViewById<RecyclerView>(R.id.rv_live_ranking).layoutManager = LinearLayoutManager(context)
        mAdapter = LiveGiftRankingAdapter(context!!)
        mRootView.findViewById<RecyclerView>(R.id.rv_live_ranking).adapter = mAdapter

    }

    override fun initData() {
        mBasePresenter.getRankingList()
        mAdapter.setItemClickListener(this)
    }

    override fun onItemClick(view: View?, position: Int) {
        bean = mAdapter.getItem(position)
        this.position=position
        // A row with no item stops here, although position has already been recorded.
        bean?: return
        // Any click other than the attention button opens the personal home page
        if (view?.id != R.id.tv_live_gift_follow) {
            val bundle = Bundle()
            bundle.putString("userid", bean?.uid)
            personalDialog?.setArguments(bundle)
            showDialogFragment(personalDialog!!, LivePersonalHomePagerDialog::class.java.simpleName)
            dismiss()
        } else {
            if (UserManager.getInstance().isLogin()) {
                // isIsFans decides the direction: true unfollows, false follows. Logged-out users
                // are sent to the login activity instead.
                if (bean!!.isIsFans) {
                    mBasePresenter.cancelAttention(bean?.uid)
                } else {
                    mBasePresenter.addAttention(bean?.uid)
                }
            } else {
                //去登录页面
                RouterClient.get(UserRouter::class.java).startLoginActivity(requireActivity())
            }
        }
    }

    override fun loadDataComplete() {
    }

    override fun loadData(data: List<GiftBean>?) {
        // Cleared first so that a null result leaves beans empty, matching the empty adapter.
        beans.clear()
        if (data == null) {
            mAdapter.setData(ArrayList())
        } else {
            mAdapter.setData(data)
            beans.addAll(data)
        }
    }

    override fun attentionStateChange(state: Boolean) {
        if(bean==null||beans==null)return
        // Example: following row 2 of a five-row list, a true state sets isIsFans on the bean at
        // index 2, and all five rows are handed to the adapter again.
        if(beans.size<=0)return
        bean!!.isIsFans=state
        if(position!=null){
            beans.set(position!!,bean!!)
        }
        mAdapter.setData(beans)
    }

}
