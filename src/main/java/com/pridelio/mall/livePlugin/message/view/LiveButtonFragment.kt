/*
 * Drives the bottom control bar of a live room, with buttons for the goods list, VIP purchase,
 * chat input, anchor settings, share and gifts. initView builds the dialogs and wires the clicks.
 * After that, setLiveBean stores the room in the shared mLiveBean and shows or hides controls by
 * userType, where 0 and 1 are viewers and 2 is the anchor. onClick checks login and room state
 * before it opens another screen or a dialog, or posts a chat event. Login changes arrive both as
 * UserSateEvent and as UserManager onChange, and both re-run the VIP button check between onCreate
 * and onDestroy.
 */
package com.pridelio.mall.livePlugin.message.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.pridelio.base.BaseFragment
import com.pridelio.mall.http.bean.UserBean
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.isLiveBeanInitialzed
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.livePlugin.dialog.event.ChatTextInputEvent
import com.pridelio.mall.livePlugin.dialog.event.UserSateEvent
import com.pridelio.mall.livePlugin.dialog.view.LiveGiftListDialog
import com.pridelio.mall.livePlugin.dialog.view.LiveSettingDialog
import com.pridelio.mall.livePlugin.dialog.view.LiveShareDialog
import com.pridelio.mall.livePlugin.message.IView.LiveButtonView
import com.pridelio.mall.livePlugin.message.presenter.LiveButtonPresenter
import com.pridelio.mall.livePlugin.utils.ThumbUpViewHelper
import com.pridelio.mall.livehttp.model.LiveBean
import com.pridelio.mall.livehttp.model.LiveGiftBean
import com.pridelio.mall.router.ShopRouter
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.user.UserObserver
import com.pridelio.mall.userPlugin.UserRouter
import com.pridelio.router.RouterClient

import kotlinx.android.synthetic.main.fragment_live_button.*
import kotlinx.android.synthetic.main.fragment_live_button.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveButtonFragment : BaseFragment<LiveButtonPresenter>(),
    View.OnClickListener, LiveButtonView, UserObserver {
    lateinit var mActivity: FragmentActivity
    lateinit var mLiveSettingDialog: LiveSettingDialog
    /**
     * Nullable, unlike the other dialogs, so the gift click uses safe calls.
     */
    var mLiveGiftListDialog:LiveGiftListDialog? =null
    lateinit var mLiveShareDialog: LiveShareDialog
    lateinit var mThumbUpViewHelper: ThumbUpViewHelper

    override fun createPresenter(): LiveButtonPresenter {
        return LiveButtonPresenter(this)
    }

    override fun initData() {

    }

    /**
     * Filled by preLoadLiveGiftList, which must be called before a gift click because the click
     * reads this lateinit list.
     */
    lateinit var mLiveGiftBeans: ArrayList<LiveGiftBean>

    /**
     * Must run after initView, because showViewByUserType writes the synthetic views at once.
     */
    fun setLiveBean(liveBean: LiveBean) {
        mLiveBean = liveBean
        showViewByUserType()
    }

    fun preLoadLiveGiftList(liveGiftBeans: List<LiveGiftBean>) {
        // Kept as an ArrayList because the gift click puts it into a Bundle as a Serializable; the
        // cast requires callers to pass an ArrayList.
        mLiveGiftBeans = liveGiftBeans as ArrayList<LiveGiftBean>
    }

    /**
     * 显示视频不同用户身份操作界面
     */
    private fun showViewByUserType() {
        // A userType other than 0, 1 or 2 leaves the views as laid out.
        when (mLiveBean.userType) {
            0, 1 -> { //普通用户、微店用户观众权限
                iv_live_setting.visibility = View.GONE
                tv_live_chat.text = "来和主播聊聊呀"
                // Hidden for logged-in users whose microShop is 1 or 2; a logged-out viewer, or
                // one with microShop 0, sees it.
                iv_buy_vip.visibility =
                    if (UserManager.getInstance().isLogin
                        && (UserManager.getInstance().get().getMicroShop() == 1 || UserManager.getInstance().get().getMicroShop() == 2)
                    ) View.GONE else View.VISIBLE;
            }
            // The anchor branch leaves iv_buy_vip as it is; showViewByStatusChange hides it on
            // later user changes.
            2 -> { //主播可直接操作直播间
                iv_live_setting.visibility = View.VISIBLE
                tv_live_chat.text = "来聊聊呀"
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_button
    }

    override fun initView() {
        // The cast requires the host context to be a FragmentActivity.
        mActivity = mContext as FragmentActivity
        // The helper is given the thumb-up view and the gift button and is cleared in onDestroy,
        // so initView must have run before the fragment is destroyed.
        mThumbUpViewHelper =
            ThumbUpViewHelper(mContext, rootview.thumbup_view, rootview.iv_live_send_gift)
        mLiveShareDialog = LiveShareDialog()
        mLiveSettingDialog = LiveSettingDialog()
        mLiveGiftListDialog = LiveGiftListDialog()
        rootview.iv_live_goods_list.setOnClickListener(this)
        rootview.iv_buy_vip.setOnClickListener(this)
        rootview.tv_live_chat.setOnClickListener(this)
        rootview.iv_live_setting.setOnClickListener(this)
        rootview.iv_live_share.setOnClickListener(this)
        rootview.iv_live_send_gift.setOnClickListener(this)

    }


    override fun onClick(v: View?) {
        if (v == rootview.iv_live_goods_list) {
            // Checked first, because the goods branch reads mLiveBean before any other guard.
            if (!isLiveBeanInitialzed()) {
                showErrorToast("获取直播信息失败");
                return;
            }
            if (UserManager.getInstance().isLogin()) {
                if (TextUtils.isEmpty(mLiveBean.liveBasketId)) {
                    showRightToast("购物包列表为空!")
                    return;
                }
                // Viewers open the user list with the room id, while the anchor (userType 2) opens
                // the anchor list with the basket id only.
                if (mLiveBean.userType != 2) {
                    RouterClient.get(ShopRouter::class.java)
                        .startUserLiveGoodsListActivity(context, mLiveBean.liveBasketId, mLiveBean.liveId)
                } else {
                    RouterClient.get(ShopRouter::class.java)
                        .startAnchorLiveGoodsListActivity(context, mLiveBean.liveBasketId)
                }
            } else {
                RouterClient.get(UserRouter::class.java).startLoginActivity(context)
            }
        } else if (v == rootview.iv_buy_vip) {
            if (UserManager.getInstance().isLogin()) {
                // For logged-in users with microShop 1 or 2 the click does nothing, which matches
                // the button being hidden for them.
                if (UserManager.getInstance().get().getMicroShop() != 2 &&
                    UserManager.getInstance().get().getMicroShop() != 1
                ) {
                    RouterClient.get(ShopRouter::class.java)
                        .startUpgradePresidentActivity(context, mLiveBean.liveId)
                }
            } else {
                RouterClient.get(UserRouter::class.java).startLoginActivity(context)
            }
        } else if (v == rootview.tv_live_chat) {
            if (UserManager.getInstance().isLogin()) {
                // The chat input itself is opened by whichever code subscribes to
                // ChatTextInputEvent.
                EventBus.getDefault().post(ChatTextInputEvent(2,null));
            } else {
                RouterClient.get(UserRouter::class.java).startLoginActivity(context)
            }
        } else if (v == rootview.iv_live_setting) {
            // There is no login check here; showViewByUserType makes this button visible only for
            // userType 2.
            mLiveSettingDialog.show(childFragmentManager, "LiveSettingDialog")
        } else if (v == rootview.iv_live_share) {
            if (UserManager.getInstance().isLogin()) {
                mLiveShareDialog.show(childFragmentManager, "LiveShareDialog")
            } else {
                RouterClient.get(UserRouter::class.java).startLoginActivity(context)
            }

        } else if (v == rootview.iv_live_send_gift) {
            if (UserManager.getInstance().isLogin()) {
                // Anchors cannot open the gift dialog; logged-in viewers get the preloaded list
                // under the key live_gift_list.
                if (mLiveBean.userType != 2) {
                    val bundle = Bundle()
                    bundle.putSerializable("live_gift_list", mLiveGiftBeans)
                    mLiveGiftListDialog?.arguments = bundle
                    mLiveGiftListDialog?.show(
                        childFragmentManager,
                        "LiveGiftListDialog"
                    )
                }
            } else {
                RouterClient.get(UserRouter::class.java).startLoginActivity(context)
            }
        }
    }

    fun startThumbUpView() {
        mThumbUpViewHelper.startThumbUpView()
    }


    /**
     * Same route as the VIP button, but without the login or microShop checks.
     */
    override fun toUpgradeMemberActivity() {
        RouterClient.get(ShopRouter::class.java)
            .startUpgradePresidentActivity(context, mLiveBean.liveId)
    }

    /**
     * Delivered on the main thread, so the handler can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserSateEvent) {
        showViewByStatusChange()
    }

    /**
     * 显示视频用户登陆身份操作界面
     */
    private fun showViewByStatusChange() {
        // Events can arrive while no view exists, because registration runs from onCreate until
        // onDestroy, which is wider than the view's lifetime; the synthetic views would be missing
        // then.
        if (view == null) return
        when (mLiveBean.userType) {
            0, 1 -> { //普通用户、微店用户观众权限
                // Visible only when the current user's microShop is neither 1 nor 2; for example,
                // microShop 0 shows the button.
                iv_buy_vip.visibility =
                    if (UserManager.getInstance().get().microShop != 1 && UserManager.getInstance().get().microShop != 2) View.VISIBLE else View.GONE;
            }
            2 -> { //主播可直接操作直播间
                iv_buy_vip.visibility = View.GONE
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both registrations are undone in onDestroy, so they follow the fragment's lifecycle
        // rather than the view's.
        EventBus.getDefault().register(this)
        UserManager.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mThumbUpViewHelper.clear()
        EventBus.getDefault().unregister(this)
        UserManager.getInstance().unregister(this)
    }

    /**
     * User changes from UserManager refresh the VIP button the same way as UserSateEvent.
     */
    override fun onChange(user: UserBean?) {
        showViewByStatusChange()
    }

    override fun onDelete() {

    }

}
