/*
 * Bottom-anchored dialog that shows the live room's gifts in pages of ten, tracks a balance and
 * sends the selected gift either once or as a combo. The gift list comes from the arguments or
 * from the presenter. Either way it reaches showGiftList, which builds one GiftPageItemAdapter per
 * page. Tapping an item highlights it and sets mCurrentGiftBean. Single gifts are paid immediately
 * through livepay. Combo gifts swap the send button for GiftSequentView, which counts taps and
 * pays once for the total when its countdown finishes. mCurrentQb is set by the presenter and the
 * recharge dialog, and is lowered locally on each combo tap.
 */
package com.pridelio.mall.livePlugin.dialog.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.BaseDialogFragment
import com.pridelio.mall.livePlugin.gift.layout.GiftSequentView
import com.pridelio.mall.livePlugin.gift.page.IView.LiveGiftListView
import com.pridelio.mall.livePlugin.gift.page.presenter.LiveGiftListPresenter
import com.pridelio.mall.livePlugin.gift.page.presenter.LiveGiftPageAdapter
import com.pridelio.mall.livePlugin.gift.page.view.adapter.GiftPageItemAdapter
import com.pridelio.mall.livePlugin.im.MessageManager
import com.pridelio.mall.livehttp.model.LiveGiftBean
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.userPlugin.UserRouter
import com.pridelio.router.RouterClient
import com.pridelio.utils.CommonUtils

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

import kotlinx.android.synthetic.main.dialog_live_gift_list.*

class LiveGiftListDialog : BaseDialogFragment<LiveGiftListPresenter>(),
    LiveGiftListView, View.OnClickListener,
    BaseAdapter.OnItemClickListener, BuySmartBeanDialog.OnRefreshSmartbeanCount {
    // Taps gathered in the running combo; non-zero only while a combo awaits payment, and reset to
    // 0 once the countdown pays.
    private var count: Int = 0
    private var tv_gift_price: TextView? = null
    private var tv_gift_name: TextView? = null
    private var gifts: ArrayList<LiveGiftBean>? = null
    private var mLiveGiftPageAdapter: LiveGiftPageAdapter? = null
    private var mGiftId: String? = null
    private var mCurrentGiftBean: LiveGiftBean? = null
    // Balance shown in tv_qiang_money; overwritten by showRemainQb and refreshSmartBeanCount, and
    // lowered by setRemainQb before any payment is confirmed.
    private var mCurrentQb = 0.0
    private var mIvGiftFrame: ImageView? = null
    private var mBuySmartBeanDialog: BuySmartBeanDialog? = null
    // Item view currently highlighted, kept so the next selection can restore its default styling.
    private var mView: View? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_live_gift_list
    }

    override fun createPresenter(): LiveGiftListPresenter {
        return LiveGiftListPresenter(this)
    }

    override fun initView() {
        // With no selection, the send button does nothing until an item is tapped.
        mCurrentGiftBean = null
        mBuySmartBeanDialog = BuySmartBeanDialog()
        mLiveGiftPageAdapter = LiveGiftPageAdapter(mActivity, null)
        rv_gift_viewpager.adapter = mLiveGiftPageAdapter
        rv_gift_viewpager.addOnPageChangeListener(sliding_indicator)
        // Lets BuySmartBeanDialog push the new balance back after a recharge.
        mBuySmartBeanDialog!!.setOnRefreshSmartbeanCount(this)
        tv_recharge.setOnClickListener(this)
        tv_send_gift.setOnClickListener(this)
        gift_sequent_view.setOnClickListener(this)
        // When the countdown ends with no further tap, one payment covers every tap: three taps
        // give count 3 and a single livepay(mGiftId, 3, liveId). The count check prevents paying
        // again once count is back to 0.
        gift_sequent_view.setAddCountDownListener(object : GiftSequentView.OnCountDownFinishListener {
            override fun countDownFinished() {
                if (count != 0) {
                    requireView().findViewById<TextView>(R.id.tv_send_gift)
                        ?.visibility = View.VISIBLE
                    requireView().findViewById<GiftSequentView>(R.id.gift_sequent_view)?.visibility =
                        View.GONE
                    mBasePresenter.livepay(mGiftId, count, mLiveBean.getLiveId())
                    count = 0
                }
            }
        })
    }

    override fun initData() {
        // Gifts passed in the arguments skip the request; otherwise the presenter loads them and
        // calls showGiftList.
        gifts = if (arguments != null) arguments!!.getSerializable("live_gift_list") as ArrayList<LiveGiftBean>? else null
        if (gifts != null) {
            showGiftList(gifts!!)
        } else {
            mBasePresenter.getLiveGiftList()
        }
        // The balance is requested whichever way the list was obtained.
        mBasePresenter.getQbCountByRoomId()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mBuySmartBeanDialog != null) {
            // Forwards results so the recharge dialog, shown through childFragmentManager, can
            // handle activities it started.
            mBuySmartBeanDialog!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        // Needs the dialog's window, which is read here after the base class has set up the
        // activity.
        window!!.setGravity(Gravity.BOTTOM or Gravity.LEFT)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_recharge -> {
                if (UserManager.getInstance().isLogin) {
                    if (mBuySmartBeanDialog != null) mBuySmartBeanDialog!!.show(
                        childFragmentManager,
                        "BuySmartBeanDialog"
                    )
                } else {
                    RouterClient.get(UserRouter::class.java).startLoginActivity(mActivity!!)
                }
            }
            R.id.tv_send_gift -> {
                if (UserManager.getInstance().isLogin) {
                    if (mCurrentGiftBean == null) return
                    //如果不是白名单，金额不足 并且 直接return，不满足，执行下面代码
                    if (!mLiveBean.isWhite() && mCurrentGiftBean!!.amount > mCurrentQb) {
                        showErrorToast("余额不足")
                        return
                    }
                    val doublehit = mCurrentGiftBean!!.doubleHit // 0:单击礼物 1：连击礼物
                    mGiftId = mCurrentGiftBean!!.id
                    // A doubleHit of 1 starts a combo: the first tap counts as 1 and is announced
                    // over IM at once with isSequence false, but payment waits for the countdown.
                    // Any other value pays for one gift right away.
                    if (doublehit == 1) {
                        count = 1
                        tv_send_gift.visibility = View.GONE
                        gift_sequent_view.visibility = View.VISIBLE
                        gift_sequent_view.startCountDown()
                        setRemainQb()
                        sendMessage(false)
                    } else {
                        mBasePresenter.livepay(mGiftId, 1, mLiveBean.getLiveId())
                    }
                } else {
                    RouterClient.get(UserRouter::class.java).startLoginActivity(mActivity!!)
                }
            }
            R.id.gift_sequent_view -> {
                // Each extra tap checks the balance already lowered by earlier taps. With 10 and
                // price 3, the first send leaves 7, then taps leave 4 and 1, and the next is
                // refused, giving count 3.
                if (mCurrentGiftBean!!.amount > mCurrentQb) {
                    showErrorToast("余额不足")
                    return
                }
                count++
                gift_sequent_view.startCountDown()
                setRemainQb()
                sendMessage(true)
            }
        }
    }

    // Stamps the shared gift bean with the combo flag, current count and sender name, then sends
    // it through MessageManager. Both callbacks have empty bodies, so the dialog does not react to
    // the IM result.
    private fun sendMessage(isSequence: Boolean) {
        mCurrentGiftBean!!.isSequence = isSequence
        mCurrentGiftBean!!.count = count
        mCurrentGiftBean!!.userNickname = mLiveBean.getUserName()
        MessageManager.getInstance().sendGift(mCurrentGiftBean, object : RongIMClient.ResultCallback<Message>() {
            override fun onSuccess(message: Message) {}
            override fun onError(errorCode: RongIMClient.ErrorCode) {}
        })
    }

    private fun setRemainQb() {
        // Whitelisted rooms keep the balance unchanged.
        mCurrentQb = if (mLiveBean!!.isWhite()) mCurrentQb else mCurrentQb - mCurrentGiftBean!!.amount
        tv_qiang_money.setText(CommonUtils.formatPrice(mCurrentQb, 0))
    }

    override fun onItemClick(view: View, position: Int) {
        // Selection is locked during a combo so the gift being counted cannot change.
        if (gift_sequent_view.visibility == View.VISIBLE) return
        // Restores the previous item's default look before the new one is highlighted.
        if (mView != null) {
            mView!!.setBackgroundColor(Color.parseColor("#CC000000"))
            tv_gift_price = mView!!.findViewById(R.id.tv_gift_price) as TextView
            tv_gift_name = mView!!.findViewById(R.id.tv_gift_name) as TextView
            mIvGiftFrame = mView!!.findViewById(R.id.iv_gift_frame) as ImageView
            tv_gift_price?.setTextColor(resources.getColor(R.color.white))
            tv_gift_name?.setTextColor(resources.getColor(R.color.white))
            mIvGiftFrame!!.visibility = View.GONE
        }
        mView = view
        tv_gift_price = mView!!.findViewById(R.id.tv_gift_price) as TextView
        tv_gift_name = mView!!.findViewById(R.id.tv_gift_name) as TextView
        mIvGiftFrame = mView!!.findViewById(R.id.iv_gift_frame) as ImageView
        tv_gift_price?.setTextColor(Color.parseColor("#FFBF00"))
        tv_gift_name!!.setTextColor(Color.parseColor("#FFBF00"))
        mIvGiftFrame!!.visibility = View.VISIBLE
        view.setBackgroundColor(Color.parseColor("#000000"))
        // The position spans all pages (page × 10 plus the index on the page), so it indexes the
        // full gift list.
        mCurrentGiftBean = gifts!!.get(position)
    }

    override fun showGiftList(list: List<LiveGiftBean>) {
        val mItemAdapterList =
            arrayListOf<GiftPageItemAdapter>()
        // Stored so onItemClick can look up the bean by its cross-page position.
        gifts = list as ArrayList<LiveGiftBean>
        val giftList =
            arrayListOf<LiveGiftBean>()
        for (i in 0 until gifts!!.size) {
            giftList.add(gifts!!.get(i))
            // 每页10个礼物，最后一页放剩余的
            if ((i + 1) % 10 == 0 || i + 1 == gifts!!.size) {
                val adapter = GiftPageItemAdapter(mActivity)
                // Receives the zero-based page index, since the list size is read before this
                // adapter is added.
                adapter.setPages(mItemAdapterList.size)
                adapter.addData(giftList)
                mItemAdapterList.add(adapter)
                // The buffer is reused for the next page.
                giftList.clear() // 清空
                adapter.setItemClickListener(this)
            }
        }
        // A single page hides the indicator, but its count is still set below.
        if (mItemAdapterList.size == 1) {
            sliding_indicator.visibility = View.GONE
        }
        sliding_indicator.setCount(mItemAdapterList.size)
        mLiveGiftPageAdapter!!.addData(mItemAdapterList, true)
    }

    override fun paySuccess() {
        // Only single gifts close the dialog, so a combo can continue after its payment.
        if (mCurrentGiftBean != null && mCurrentGiftBean!!.doubleHit == 0) {
            dismiss()
        }
    }

    override fun showRemainQb(qb: String) {
        mCurrentQb = qb.toDouble()
        requireView().findViewById<TextView>(R.id.tv_qiang_money)
            ?.setText(CommonUtils.formatPrice(mCurrentQb, 0))
    }

    override fun refreshSmartBeanCount(smartbeanCount: String) {
        // Replaces the local balance with the value reported after recharging.
        mCurrentQb = smartbeanCount.toDouble()
        tv_qiang_money.setText(CommonUtils.formatPrice(mCurrentQb, 0))
    }
}
