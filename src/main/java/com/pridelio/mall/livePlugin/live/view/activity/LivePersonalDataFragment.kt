/*
 * Shows one user's profile details. initView asks the presenter for the info of the "uid"
 * argument, and loadData fills the room number, signature and tag row from the answer. The tag row
 * is a horizontal list whose adapter is made once in initView and fed by loadData. The go-live
 * callbacks at the end open the same screens as the live main page.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.pridelio.base.BaseFragment
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.LivePersonalDataView
import com.pridelio.mall.livePlugin.live.presenter.LivePersonalDataPresenter
import com.pridelio.mall.livePlugin.live.view.adapter.LivePersonalTagsAdapter
import com.pridelio.mall.livehttp.model.PersonalInfoBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.router.RouterClient
import kotlinx.android.synthetic.main.fragment_live_personal_data.view.*

/**
 * 个人主页的"资料"页：参数 uid 的直播间号、个性签名和标签。
 */
class LivePersonalDataFragment : BaseFragment<LivePersonalDataPresenter>(), LivePersonalDataView {

    private var mTagsAdapter: LivePersonalTagsAdapter? = null

    override fun createPresenter(): LivePersonalDataPresenter {
        return LivePersonalDataPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_personal_data
    }

    override fun initView() {
        mTagsAdapter = LivePersonalTagsAdapter(activity!!)
        rootview.rv_tags_list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rootview.rv_tags_list.adapter = mTagsAdapter
        // A missing argument bundle or uid passes null to the presenter.
        mBasePresenter.getPersonalInfo(arguments?.getString("uid"))
    }

    override fun initData() {
    }

    // A null result leaves the page as it was.
    override fun loadData(bean: PersonalInfoBean?) {
        if (bean == null) return
        // An empty room number hides the line instead of showing a bare label.
        if (TextUtils.isEmpty(bean.roomNum)) {
            rootview.tv_live_room_num.visibility = View.GONE
        } else {
            rootview.tv_live_room_num.visibility = View.VISIBLE
            rootview.tv_live_room_num.text = "直播间号：" + bean.roomNum
        }
        rootview.tv_personal_sign.text = if (TextUtils.isEmpty(bean.manifesto)) "这家伙很懒，什么都没有留下~" else bean.manifesto
        // With no tags the whole row is hidden, and the adapter keeps whatever it held before.
        if (bean.tags.isNullOrEmpty()) {
            rootview.ll_tags.visibility = View.GONE
        } else {
            rootview.ll_tags.visibility = View.VISIBLE
            mTagsAdapter?.setData(bean.tags)
        }
    }

    override fun toBindPhone() {
        showWarningToast("请先绑定手机号")
    }

    override fun toTeacherAuthen() {
        RouterClient.get(ILiveRouter::class.java).startUploadIdentityActivity(activity, 3)
    }

    override fun toStartLive() {
        // The activity is named by a string, so renaming or moving LiveStateHandleActivity is not
        // caught at compile time; activity!! throws if the fragment is detached.
        startActivity(android.content.Intent().setClassName(activity!!, "com.pridelio.mall.livePlugin.radiolive.view.LiveStateHandleActivity"))
    }
}
