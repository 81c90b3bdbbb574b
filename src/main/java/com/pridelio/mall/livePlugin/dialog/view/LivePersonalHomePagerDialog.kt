/*
 * Shows one user's profile card in the live room and routes its buttons to follow, mention,
 * report, room-control and profile actions. initData reads the "userid" argument into mUserId and
 * asks the presenter for a LivePersonalHomeBean, which comes back through
 * showLivePersonalHomeInfo. That callback fills the views and lets showTheLeftTop choose the
 * corner buttons and the bottom label text. Only then does it wire click listeners, so the buttons
 * do nothing until a profile has loaded. onResume and both follow callbacks fetch the profile
 * again. onClick branches on the tapped view and, for the bottom label, on that label's current
 * text.
 */
package com.pridelio.mall.livePlugin.dialog.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pridelio.base.netstate.DoubleClickListener
import com.pridelio.image.ImageLoader
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.BaseDialogFragment
import com.pridelio.mall.livePlugin.dialog.IView.LivePersonalHomePagerView
import com.pridelio.mall.livePlugin.dialog.event.ChatTextInputEvent
import com.pridelio.mall.livePlugin.dialog.presenter.LivePersonalHomePagerPresenter
import com.pridelio.mall.livehttp.model.LivePersonalHomeBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.mall.user.UserManager
import com.pridelio.router.RouterClient

import io.rong.imlib.model.UserInfo

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

/**
 * Bundle key for the profile bean; onClick writes the same string as a literal when handing the
 * bean to KickAndBanDialog.
 */
const val LIVE_PERSONAL_HOME_BEAN="LivePersonalHomeBean"

class LivePersonalHomePagerDialog : BaseDialogFragment<LivePersonalHomePagerPresenter>(), LivePersonalHomePagerView, View.OnClickListener {

    /**
     * The three child dialogs are created in initView and reused on every click, so initView must
     * have run before onClick can use them.
     */
    lateinit var mLiveLoginDialog: LiveLoginDialog
    lateinit var mKickAndBanDialog: KickAndBanDialog
    lateinit var mComplainHostDialog: ReportHostDialog

    var mLivePersonalHomeBean: LivePersonalHomeBean? = null
    lateinit var mUserId: String
    /**
     * Built in showLivePersonalHomeInfo from the profile's uid, name and head image, and posted by
     * the mention button; listeners are attached only after it has been built.
     */
    lateinit var mUserInfo: UserInfo

    // Views are looked up in the fragment's root view on every access
    private val ivPersonalMore: ImageView get() = view!!.findViewById(R.id.iv_personal_more)
    /**
     * Each getter dereferences view with !!, so reading one while the fragment has no view throws
     * a NullPointerException.
     */
    private val ivPersonalPortrait: ImageView get() = view!!.findViewById(R.id.iv_personal_portrait)
    private val tvPersonalReport: TextView get() = view!!.findViewById(R.id.tv_personal_report)
    private val tvAddHostLabel: TextView get() = view!!.findViewById(R.id.tv_add_host_label)
    private val tvPersonalAttention: TextView get() = view!!.findViewById(R.id.tv_personal_attention)
    private val tvPersonalAita: TextView get() = view!!.findViewById(R.id.tv_personal_aita)
    private val tvPersonalHomepager: TextView get() = view!!.findViewById(R.id.tv_personal_homepager)
    private val tvPersonalName: TextView get() = view!!.findViewById(R.id.tv_personal_name)
    private val tvPersonalSignature: TextView get() = view!!.findViewById(R.id.tv_personal_signature)
    private val tvPersonalAttentionNum: TextView get() = view!!.findViewById(R.id.tv_personal_attention_num)
    private val tvPersonalFansNum: TextView get() = view!!.findViewById(R.id.tv_personal_fans_num)
    private val tvPersonalSmartbeanNum: TextView get() = view!!.findViewById(R.id.tv_personal_smartbean_num)
    private val tvPersonalGiftNum: TextView get() = view!!.findViewById(R.id.tv_personal_gift_num)
    private val llHostLabel: LinearLayout get() = view!!.findViewById(R.id.ll_host_label)
    private val tvHostLabelOne: TextView get() = view!!.findViewById(R.id.tv_host_label_one)
    private val tvHostLabelTwo: TextView get() = view!!.findViewById(R.id.tv_host_label_two)
    private val tvHostLabelThree: TextView get() = view!!.findViewById(R.id.tv_host_label_three)

    override fun onClick(v: View?) {
        // Each branch is matched by equality against a fresh findViewById result, which returns
        // the same View instance for the same id in this hierarchy.
        when (v) {
            ivPersonalMore -> {
                val bundle = Bundle()
                // The cast needs the bean to be Serializable or null; any other bean type would
                // throw a ClassCastException here.
                bundle.putSerializable("LivePersonalHomeBean", mLivePersonalHomeBean as Serializable?)
                mKickAndBanDialog.arguments = bundle
                showDialogFragment(mKickAndBanDialog, KickAndBanDialog::class.java.simpleName)
                dismiss()
            }

            tvPersonalReport -> {
                // Reporting and adding a host label both need a logged-in user; otherwise the
                // login dialog is shown in this dialog's child fragment manager.
                if (!UserManager.getInstance().isLogin) {
                    mLiveLoginDialog.show(childFragmentManager, "LiveLoginDialog")
                } else mComplainHostDialog.show(childFragmentManager, "ReportHostDialog")
            }

            //添加主播标签
            tvAddHostLabel -> {
                if (!UserManager.getInstance().isLogin) {
                    mLiveLoginDialog.show(childFragmentManager, "LiveLoginDialog")
                } else
                    RouterClient.get(ILiveRouter::class.java).startLiveAddHostLabelActivity(
                        mActivity as Context,
                        mUserId
                    )
            }

            tvPersonalAttention -> {
                if (!UserManager.getInstance().isLogin) {
                    mLiveLoginDialog.show(childFragmentManager, "LiveLoginDialog")
                    return
                }

                // Compares the logged-in user's id with mUserId; trying to follow oneself only
                // shows a toast.
                if (UserManager.getInstance().get().id.equals(mUserId)) {
                    showErrorToast("您不能关注自己！")
                    return
                }

                // The follow state comes from the last loaded profile: a followed user is
                // unfollowed, otherwise followed within the current mLiveBean.liveId. The
                // presenter reports back through addAttentionSuccess or deleteAttentionSuccess.
                if (mLivePersonalHomeBean?.isAttention!!) {
                    mBasePresenter.deleteAttention(mUserId)
                } else mBasePresenter.addAttention(mUserId, mLiveBean.liveId)
            }

            tvPersonalAita -> {
                if (!UserManager.getInstance().isLogin) {
                    mLiveLoginDialog.show(childFragmentManager, "LiveLoginDialog")
                    return
                }

                if (UserManager.getInstance().get().id.equals(mUserId)) {
                    showErrorToast("您不能@自己！")
                    return
                }

                // Posts type 1 with this user's info on the default EventBus, then closes the
                // card.
                EventBus.getDefault().post(ChatTextInputEvent(1, mUserInfo))
                dismiss()
            }

            //主页
            tvPersonalHomepager -> {
                // The label's current text picks the action, so these literals must match the ones
                // showTheLeftTop and onRoomControlSetSuccess write.
                if ("主页" == tvPersonalHomepager.text)
                    RouterClient.get(ILiveRouter::class.java)
                        .startLivePersonalHomeActivity(mActivity as Context, mUserId)

                else if ("设置场控" == tvPersonalHomepager.text) {
                    // If the viewed user is the logged-in user, only a toast is shown and no
                    // request is sent.
                    if (UserManager.getInstance().get().userId == mUserId)
                        showRightToast("主播已经是场控了哦")
                    else
                        mBasePresenter.setRoomControl(mUserId, 1, object : DoubleClickListener {
                            override fun onEnabledState(state: Boolean) {
                                tvPersonalHomepager.isEnabled = state
                            }
                        })

                } else if ("取消场控" == tvPersonalHomepager.text)
                    mBasePresenter.setRoomControl(mUserId, 0, object : DoubleClickListener {
                        override fun onEnabledState(state: Boolean) {
                            tvPersonalHomepager.isEnabled = state
                        }
                    })


            }


        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_live_personal_homepager
    }

    override fun initView() {
        // The child dialogs are built here once and reused for every later tap.
        mLiveLoginDialog = LiveLoginDialog()
        mKickAndBanDialog = KickAndBanDialog()
        mComplainHostDialog = ReportHostDialog()
    }

    private fun showTheLeftTop() {
        // Logged-out viewers never see the more or report buttons, and the bottom label keeps
        // whatever text it already had.
        if (!UserManager.getInstance().isLogin) {
            ivPersonalMore.visibility = View.GONE
            tvPersonalReport.visibility = View.GONE
            return
        }

        // userType 1 and 2 get the more button and a room-control label, and 0 gets the 主页 label;
        // any other value changes nothing here.
        when (mLiveBean.userType) {
            2, 1 -> {
                ivPersonalMore.visibility = View.VISIBLE
                tvPersonalReport.visibility = View.GONE

                // When the profile uid equals the room's liveUid, both corner buttons are hidden
                // for userType 1 and 2.
                if (mLiveBean.liveUid.equals(mLivePersonalHomeBean?.uid)) {
                    ivPersonalMore.visibility = View.GONE
                    tvPersonalReport.visibility = View.GONE

                    // Example: viewing someone else whose isAreaControl is true gives 取消场控.
                    // Viewing oneself always gives 设置场控, and tapping it then only shows a toast.
                    if (UserManager.getInstance().get().userId != mUserId)
                        if (mLivePersonalHomeBean?.isAreaControl ?: false)
                            tvPersonalHomepager.text = "取消场控"
                        else
                            tvPersonalHomepager.text = "设置场控"
                    else
                        tvPersonalHomepager.text = "设置场控"
                } else
                    if (mLivePersonalHomeBean?.isAreaControl ?: false) tvPersonalHomepager.text =
                        "取消场控" else tvPersonalHomepager.text = "设置场控"
            }
            0 -> {
                ivPersonalMore.visibility = View.GONE
                tvPersonalReport.visibility = View.GONE
                // For userType 0, the report button appears only on the card whose uid equals the
                // room's liveUid.
                if (mLiveBean.liveUid.equals(mLivePersonalHomeBean?.uid)) {
                    ivPersonalMore.visibility = View.GONE
                    tvPersonalReport.visibility = View.VISIBLE
                }

                tvPersonalHomepager.text = "主页"


            }
        }
    }

    override fun initData() {
        // Only the "userid" argument is read, which LiveMyControlDialog and LiveRankingDialog put
        // in the Bundle before showing this dialog.
        mUserId = arguments?.getString("userid").toString()
        mBasePresenter.getPersonalHomeBean(mUserId)
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, for example after returning from an activity opened through
        // the router, so the card shows fresh data.
        mBasePresenter.getPersonalHomeBean(mUserId)
    }

    override fun showLivePersonalHomeInfo(livePersonalHomeBean: LivePersonalHomeBean?) {
        mLivePersonalHomeBean = livePersonalHomeBean

        // If building UserInfo throws, the method returns before any view is filled or any
        // listener is attached, so the card stays as it was.
        try {
            mUserInfo = UserInfo(
                mLivePersonalHomeBean?.uid,
                mLivePersonalHomeBean?.username,
                Uri.parse(
                    if (mLivePersonalHomeBean?.headImg != null) mLivePersonalHomeBean?.headImg else ""
                )
            )
        } catch (e: Exception) {
            return
        }

        livePersonalHomeBean?.let {
            // Loads the head image as a circle, with lv_ic_ranking_boy_small passed as the default
            // image resource.
            ImageLoader.image().setCircleImage(
                ivPersonalPortrait,
                it.headImg,
                R.mipmap.lv_ic_ranking_boy_small
            )
            tvPersonalName.text = it.username
            tvPersonalSignature.text = it.manifesto
            tvPersonalAttentionNum.text = it.attentionCount
            tvPersonalFansNum.text = livePersonalHomeBean.fansCount
            tvPersonalSmartbeanNum.text = livePersonalHomeBean.incomeQb
            tvPersonalGiftNum.text = livePersonalHomeBean.expenseQb

            // Uses the same text and selected state as the follow callbacks, so the button looks
            // the same whichever path set it.
            if (livePersonalHomeBean.isAttention) {
                tvPersonalAttention.text = "已关注"
                tvPersonalAttention.isSelected = true
            } else {
                tvPersonalAttention.text = "+关注"
                tvPersonalAttention.isSelected = false
            }

            // The label row shows only when isCanTag is true; showTags fills the tag views either
            // way.
            llHostLabel.visibility = if (livePersonalHomeBean.isCanTag) View.VISIBLE else View.GONE

            showTags(livePersonalHomeBean.tags)
        }
        showTheLeftTop()
        // Runs after every load, and setOnClickListener replaces any previous listener, so
        // repeated loads do not stack them.
        setClickListener()
    }

    private fun setClickListener() {
        ivPersonalMore.setOnClickListener(this@LivePersonalHomePagerDialog)
        tvPersonalReport.setOnClickListener(this@LivePersonalHomePagerDialog)
        tvAddHostLabel.setOnClickListener(this)
        tvPersonalAttention.setOnClickListener(this)
        tvPersonalAita.setOnClickListener(this)
        tvPersonalHomepager.setOnClickListener(this)
    }

    private fun showTags(tags: List<String?>?) {
        // Shows up to three tags. One or two tags fill that many slots and hide the rest. Three or
        // more fill all three slots: five tags, for example, show tags[0] to tags[2]. Null or
        // empty hides all three.
        if (tags != null && tags.size > 0)
            if (tags.size == 1) {
                tvHostLabelOne.visibility = View.VISIBLE
                tvHostLabelTwo.visibility = View.GONE
                tvHostLabelThree.visibility = View.GONE
                tvHostLabelOne.text = tags[0]
            } else if (tags.size == 2) {
                tvHostLabelOne.visibility = View.VISIBLE
                tvHostLabelTwo.visibility = View.VISIBLE
                tvHostLabelThree.visibility = View.GONE
                tvHostLabelOne.text = tags[0]
                tvHostLabelTwo.text = tags[1]
            } else {
                tvHostLabelOne.visibility = View.VISIBLE
                tvHostLabelTwo.visibility = View.VISIBLE
                tvHostLabelThree.visibility = View.VISIBLE
                tvHostLabelOne.text = tags[0]
                tvHostLabelTwo.text = tags[1]
                tvHostLabelThree.text = tags[2]

            } else {
            tvHostLabelOne.visibility = View.GONE
            tvHostLabelTwo.visibility = View.GONE
            tvHostLabelThree.visibility = View.GONE
        }
    }


    //关注成功
    override fun addAttentionSuccess() {
        tvPersonalAttention.text = "已关注"
        tvPersonalAttention.isSelected = true
        // Updates the button at once, then reloads the profile so
        // mLivePersonalHomeBean.isAttention and the counts are refreshed for the next tap.
        mBasePresenter.getPersonalHomeBean(mUserId)
    }

    //取消关注
    override fun deleteAttentionSuccess() {
        tvPersonalAttention.text = "+关注"
        tvPersonalAttention.isSelected = false
        mBasePresenter.getPersonalHomeBean(mUserId)
    }

    override fun createPresenter(): LivePersonalHomePagerPresenter {
        return LivePersonalHomePagerPresenter(this)
    }

    /**
     * type matches the value sent from onClick: 1 sets the label to 取消场控, and any other value sets
     * 设置场控, which decides what the next tap does.
     */
    override fun onRoomControlSetSuccess(type: Int) {
        if (1 == type) {
            tvPersonalHomepager.text = "取消场控"
        } else {
            tvPersonalHomepager.text = "设置场控"
        }
    }
}
