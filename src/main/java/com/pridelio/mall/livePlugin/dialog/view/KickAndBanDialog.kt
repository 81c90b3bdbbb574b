/*
 * A dialog that lists moderation actions for one user from a live room and sends the chosen action
 * to KickAndBanPresenter. initData reads the user bean from the fragment arguments and fills
 * mDatas, using mLiveBean.userType to decide the entries. onItemClick picks the action by the
 * tapped label's text. The presenter's callbacks rewrite labels in mDatas and push the list back
 * to the adapter. mAdapter is assigned in initView, so initView must run before initData or any
 * callback.
 */
package com.pridelio.mall.livePlugin.dialog.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.BaseDialogFragment
import com.pridelio.mall.livePlugin.dialog.IView.KickAndBanView
import com.pridelio.mall.livePlugin.dialog.adapter.KickAndBanAdapter
import com.pridelio.mall.livePlugin.dialog.presenter.KickAndBanPresenter
import com.pridelio.mall.livehttp.model.LivePersonalHomeBean
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.user.UserManager
import kotlinx.android.synthetic.main.dialog_kick_and_ban.*

const val ADD_CONTROL: Int = 1
const val REMOVE_CONTROL: Int = 0

class KickAndBanDialog : BaseDialogFragment<KickAndBanPresenter>(), BaseAdapter.OnItemClickListener
    , KickAndBanView {

    lateinit var mLivePersonalHomeBean: LivePersonalHomeBean

    lateinit var mAdapter: KickAndBanAdapter

    // Labels double as action keys for onItemClick. There are three by default, and four when
    // userType is 2.
    val mDatas = mutableListOf("踢人", "禁言", "取消")

    // Any type other than the two constants returns early without refreshing the adapter.
    override fun setRoomControl(type: Int) {
        when (type) {
            ADD_CONTROL -> {
                showRightToast("已设置场控！")
                mDatas[0] = "撤销场控"
            }
            REMOVE_CONTROL -> {
                showErrorToast("已撤销场控！")
                mDatas[0] = "设置场控"
            }
            else -> return
        }
        mAdapter.setData(mDatas)
    }

    override fun removeBanUserSuccess() {
        // The mute label sits at index 2 when userType is 2, because a room-control entry is
        // inserted first, and at index 1 otherwise.
        if (mLiveBean.userType == 2) {
            mDatas[2] = "禁言"
        } else {
            mDatas[1] = "禁言"
        }
        mAdapter.setData(mDatas)
    }

    override fun banUserSuccess() {
        if (mLiveBean.userType == 2) {
            mDatas[2] = "已禁言"
        } else {
            mDatas[1] = "已禁言"
        }
        mAdapter.setData(mDatas)
    }

    override fun onItemClick(view: View?, position: Int) {
        // Matching is on the exact label text, so any label with no branch here does nothing.
        when (mAdapter.getItem(position)) {
            "踢人" -> {
                // Users with userType 0 are refused kick, mute and unmute; the room-control
                // branches have no such check.
                if (mLiveBean.userType == 0) {
                    showErrorToast("您没有此权限!")
                    return
                }
                if (UserManager.getInstance().get().id == mLivePersonalHomeBean.uid) {
                    showErrorToast("您不能踢自己")
                } else {
                    mBasePresenter.sendKickMessage(mLivePersonalHomeBean.uid, mLivePersonalHomeBean.username)
                }
            }
            "禁言" -> {
                if (mLiveBean.userType == 0) {
                    showErrorToast("您没有此权限!")
                    return
                }
                mBasePresenter.bandUser(mLivePersonalHomeBean)
            }
            "已禁言" -> {
                if (mLiveBean.userType == 0) {
                    showErrorToast("您没有此权限!")
                    return
                }
                mBasePresenter.removeBanUser(mLivePersonalHomeBean)
            }
            "设置场控" -> {
                mBasePresenter.setRoomControl(mLivePersonalHomeBean.uid, 1)
            }
            "撤销场控" -> {
                mBasePresenter.setRoomControl(mLivePersonalHomeBean.uid, 0)
            }
            "取消" -> {
                dismiss()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_kick_and_ban

    override fun initView() {
        rv_kick_ban.layoutManager = LinearLayoutManager(mActivity)
        mAdapter = KickAndBanAdapter(mActivity)
        rv_kick_ban.adapter = mAdapter
        mAdapter.setItemClickListener(this)
    }

    override fun createPresenter(): KickAndBanPresenter = KickAndBanPresenter(this)

    override fun initData() {
        // The non-null assertion throws if the arguments or the serialized bean are missing.
        mLivePersonalHomeBean = (arguments?.getSerializable("LivePersonalHomeBean") as LivePersonalHomeBean?)!!
        val ban = mLivePersonalHomeBean.isSilent

        // User type 2 gets a room-control entry at the top, which shifts the mute entry to index 2
        if (mLiveBean.userType == 2) {
            // For userType 2 the list becomes room-control, kick, mute, cancel, so the mute label
            // moves to index 2.
            mDatas.add(0, if (mLivePersonalHomeBean.isAreaControl) "撤销场控" else "设置场控")
            mDatas[2] = if (ban) "已禁言" else "禁言"
        } else {
            mDatas[1] = if (ban) "已禁言" else "禁言"

        }
        mAdapter.setData(mDatas)
    }

}
