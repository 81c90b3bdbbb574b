/*
 * Lets the user choose a recharge package and a payment method, then places an order through the
 * presenter. initView builds the payment-method list and wires both adapters, and initData asks
 * the presenter for packages and the room count. The presenter answers through
 * showLiveRechargeList and showRemainQb. Balance and ticket payments first open a pay-password
 * screen, and onActivityResult resumes the order using the selections still held by both adapters.
 */
package com.pridelio.mall.livePlugin.dialog.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.pridelio.base.BaseAdapter
import com.pridelio.base.netstate.DoubleClickListener
import com.pridelio.mall.http.bean.UserBean
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.livePlugin.dialog.BaseDialogFragment
import com.pridelio.mall.livePlugin.dialog.IView.BuySmartBeanView
import com.pridelio.mall.livePlugin.dialog.adapter.LivePayTypeAdapter
import com.pridelio.mall.livePlugin.dialog.adapter.SmartBeanAdapter
import com.pridelio.mall.livePlugin.dialog.model.VipPayData
import com.pridelio.mall.livePlugin.dialog.presenter.BuySmartBeanPresenter
import com.pridelio.mall.livehttp.model.LiveRechargeBean
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.user.UserObserver
import com.pridelio.mall.userPlugin.UserRouter
import com.pridelio.router.RouterClient
import com.pridelio.utils.CommonUtils
import kotlinx.android.synthetic.main.dialog_buy_smartbean.*

class BuySmartBeanDialog : BaseDialogFragment<BuySmartBeanPresenter>(), BuySmartBeanView, View.OnClickListener, UserObserver {
    /**
     * 刷新智慧豆数量
     */
    lateinit var mOnRefreshSmartbeanCount: OnRefreshSmartbeanCount

    /**
     * 智慧豆
     */
    lateinit var mSmartBeanAdapter: SmartBeanAdapter
    /**
     * 支付方式适配器
     */
    lateinit var mPayTypeAdapter: LivePayTypeAdapter

    // Payment options are rebuilt on each initView call. The list is cleared first so a repeated
    // call does not duplicate entries.
    val mDatas = ArrayList<VipPayData>()

    override fun onChange(user: UserBean?) {
        // Called through UserObserver while the dialog is registered. It writes qb as given,
        // without the integer truncation initData applies.
        tv_smartbean_count.text = user?.qb.toString()
    }

    override fun onDelete() {
    }

    override fun onClick(v: View?) {
        when (v) {
            tv_buy_smartbean -> {
                // Both a package and a payment method must be chosen, and each missing choice
                // stops with its own toast.
                val select = mSmartBeanAdapter.getSelect()
                if (select == null) {
                    showErrorToast("请选择要充值的数量")
                    return
                }
                val payInfo = mPayTypeAdapter.getSelect()
                if (payInfo == null) {
                    showErrorToast("请选择支付方式")
                    return
                }
                // Types 1 and 2 spend in-app funds. The price is checked against user.balance or
                // user.ticket, then the pay-password screen opens. For example, a price of "30"
                // with a balance of 20.0 shows 余额不足 and sends nothing.
                if (payInfo.payType == 1 || payInfo.payType == 2) {
                    val user = UserManager.getInstance().get()
                    if (payInfo.payType == 1) {
                        if (select.price.toDouble() > user.balance) {
                            showErrorToast("余额不足")
                            return
                        }
                    }

                    if (payInfo.payType == 2) {
                        if (select.price.toDouble() > user.ticket) {
                            showErrorToast("现金券不足")
                            return
                        }
                    }
                    RouterClient.get(UserRouter::class.java).startCheckPayPwdActivity(context)
                } else {
                    // Types 3 and 4 go straight to the presenter with a null password. The
                    // DoubleClickListener callback enables or disables the buy button as the
                    // presenter reports.
                    mBasePresenter.saveLiveBeanOrder(select.price.toDouble(), select.goodsId, select.qb.toInt(), payInfo.payType, null, object : DoubleClickListener {
                        override fun onEnabledState(enabled: Boolean) {
                            tv_buy_smartbean.isEnabled = enabled
                        }
                    })
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 支付密码校验页的返回
            243 -> {
                // The selections are read again here rather than stored. They must still match
                // those checked in onClick. Without a payPwd extra, no order is placed.
                if (resultCode == Activity.RESULT_OK) {
                    val payPwd = data?.getStringExtra("payPwd")
                    val payInfo = mPayTypeAdapter.getSelect()
                    val select = mSmartBeanAdapter.getSelect()
                    if (payPwd != null) {
                        mBasePresenter.saveLiveBeanOrder(select.price.toDouble(), select.goodsId, select.qb.toInt(), payInfo.payType, payPwd, object : DoubleClickListener {
                            override fun onEnabledState(enabled: Boolean) {
                                tv_buy_smartbean.isEnabled = enabled
                            }
                        })
                    }
                }
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.dialog_buy_smartbean

    override fun initView() {
        mDatas.clear()
        val user = UserManager.getInstance().get()
        // Balance and ticket options appear only when isRealName() returns 2 and that amount is
        // above zero. Alipay and WeChat are always appended after them, in that order.
        if (user.isRealName() == 2) {
            if (user.balance > 0) {
                mDatas.add(VipPayData(resImg = R.mipmap.ic_pay_balance, payName = "余额支付", payType = 1))
            }
            if (user.ticket > 0) {
                mDatas.add(VipPayData(resImg = R.mipmap.ic_pay_ticket, payName = "现金券支付", payType = 2))
            }
        }
        mDatas.add(VipPayData(resImg = R.mipmap.ic_pay_ali, payName = "支付宝支付", payType = 4))
        mDatas.add(VipPayData(resImg = R.mipmap.ic_pay_wx, payName = "微信支付", payType = 3))


        tv_buy_smartbean.setOnClickListener(this)
        mSmartBeanAdapter = SmartBeanAdapter(requireContext())
        when (mLiveBean.videoType) {
            0 -> {
                rv_smartbean.layoutManager = GridLayoutManager(mActivity, 3)
            }
            1 -> {
                rv_smartbean.layoutManager = GridLayoutManager(mActivity, 3)
            }
        }
        rv_smartbean.adapter = mSmartBeanAdapter
        // Tapping an item makes it the adapter's selection, which onClick later reads through
        // getSelect.
        mSmartBeanAdapter.setItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val select = mSmartBeanAdapter.getItem(position)
                mSmartBeanAdapter.setSelect(select)
            }
        })

        mPayTypeAdapter = LivePayTypeAdapter(mActivity)
        rv_smartbean_pay.layoutManager = GridLayoutManager(mActivity, 3)
        rv_smartbean_pay.adapter = mPayTypeAdapter
        // Payment methods use the same tap-to-select rule as packages. onClick and
        // onActivityResult read this selection.
        mPayTypeAdapter.setItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val select = mPayTypeAdapter.getItem(position)
                mPayTypeAdapter.setSelect(select)
            }
        })
        mPayTypeAdapter.setData(mDatas)


    }

    override fun createPresenter(): BuySmartBeanPresenter = BuySmartBeanPresenter(this)


    override fun initData() {
        // Packages arrive later through showLiveRechargeList. The count request reports back
        // through showRemainQb.
        mBasePresenter.getLiveRechargeList()
        mBasePresenter.getQbCountByRoomId(false)
        val instance = UserManager.getInstance()
        if (instance.isLogin()) {
            val get = UserManager.getInstance().get()
            // Shows qb truncated to an integer, so 15.8 shows as 15, until showRemainQb replaces
            // it with a formatted value.
            tv_smartbean_count.text = get.qb.toInt().toString()

        }
    }

    override fun showLiveRechargeList(lists: List<LiveRechargeBean>?) {
        mSmartBeanAdapter.setData(lists)
    }

    /**
     * 展示直播还剩余的小智粒数量
     */
    override fun showRemainQb(smartbeanCount: String, isPay: Boolean) {
        tv_smartbean_count.text = CommonUtils.formatPrice(smartbeanCount.toDouble(), 0)
        if (mOnRefreshSmartbeanCount != null) {
            mOnRefreshSmartbeanCount.refreshSmartBeanCount(smartbeanCount)
        }
        if (isPay) {
            dismiss()
        }
    }

    // Must be called before any count arrives, since the lateinit field has no default.
    fun setOnRefreshSmartbeanCount(onRefreshSmartbeanCount: OnRefreshSmartbeanCount) {
        this.mOnRefreshSmartbeanCount = onRefreshSmartbeanCount
    }


    interface OnRefreshSmartbeanCount {
        fun refreshSmartBeanCount(smartbeanCount: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is registered here and removed in onDestroy, so onChange reaches it only
        // between those two calls.
        UserManager.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        UserManager.getInstance().unregister(this)
    }

}
