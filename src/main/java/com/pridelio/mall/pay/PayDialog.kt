/*
 * Shows a bottom dialog where the user picks one of four payment methods and reports the pick as a
 * code (1 balance, 2 ticket, 3 WeChat, 4 Alipay) through SelectPayListener. The dialog has two
 * modes, switched by payButtonShow. By default, tapping a row reports its code at once. After
 * showPayButton, tapping a row only checks its radio button, and btnPay reports the checked code
 * and dismisses the dialog. The configuring methods return the dialog so calls can be chained.
 */
package com.pridelio.mall.pay

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.pridelio.base.toast.ToastManager
import com.pridelio.mall.logic.R
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.widget.dialog.CustomBottomSelectDialog

class PayDialog(context: Context) : CustomBottomSelectDialog(context, R.layout.dialog_pay) {

    /**
     * Stays null until setSelectPayListener is called; every report uses a safe call, so choices
     * made before then are silently dropped.
     */
    private var selectPayListener: SelectPayListener? = null
    /**
     * Only showPayButton sets this, and nothing resets it, so once pay-button mode is on, row taps
     * stop reporting for the rest of the dialog's life.
     */
    var payButtonShow = false
    /**
     * Hides the radio button, its marker view, the row and the row divider for the given code;
     * code 4 has only a radio button and a row to hide, and any other code changes nothing.
     */
    fun hidePayType(payType: Int): PayDialog {
        when (payType) {
            1 -> {
                findViewById<RadioButton>(R.id.rbBalancePay).visibility = View.GONE
                findViewById<View>(R.id.vrbBalancePay).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llBalancePay).visibility = View.GONE
                findViewById<View>(R.id.vBalancePay).visibility = View.GONE
            }
            2 -> {
                findViewById<RadioButton>(R.id.rbTicketPay).visibility = View.GONE
                findViewById<View>(R.id.vrbTicketPay).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llTicketPay).visibility = View.GONE
                findViewById<View>(R.id.vTicketPay).visibility = View.GONE
            }
            3 -> {
                findViewById<RadioButton>(R.id.rbWeChat).visibility = View.GONE
                findViewById<View>(R.id.vrbWeChat).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llWeChat).visibility = View.GONE
                findViewById<View>(R.id.vWeChat).visibility = View.GONE
            }
            4 -> {
                findViewById<RadioButton>(R.id.rbAliPay).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llAliPay).visibility = View.GONE
            }
        }
        return this
    }

    //显示 支付方式 和  “去支付” 按钮
    fun showPayButton(): PayDialog {
        payButtonShow = true
        findViewById<RadioGroup>(R.id.rgPay).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnPay).visibility = View.VISIBLE
        // The user is read when this method runs, so balance and ticket radio buttons appear only
        // if isRealName() is 2 and the amount is above zero; for example, a ticket of 0 leaves
        // rbTicketPay as it was. Because this sets them VISIBLE, calling it after hidePayType(1)
        // or hidePayType(2) can show a hidden radio button again.
        var user = UserManager.getInstance().get()
        if (user.isRealName() == 2) {
            if (user.balance > 0) {
                findViewById<RadioButton>(R.id.rbBalancePay).visibility = View.VISIBLE
                findViewById<View>(R.id.vrbBalancePay).visibility = View.VISIBLE
            }
            if (user.ticket > 0) {
                findViewById<RadioButton>(R.id.rbTicketPay).visibility = View.VISIBLE
                findViewById<View>(R.id.vrbTicketPay).visibility = View.VISIBLE
            }
        }
        findViewById<Button>(R.id.btnPay)
                .setOnClickListener {
                    // The when is an expression whose branches each yield the dialog; the else
                    // branch leaves the listener early, so its type is Nothing.
                    val dialog: PayDialog = when (findViewById<RadioGroup>(R.id.rgPay).checkedRadioButtonId) {
                        R.id.rbBalancePay -> {
                            selectPayListener?.onPayType(1)
                            this@PayDialog
                        }
                        R.id.rbTicketPay -> {
                            selectPayListener?.onPayType(2)
                            this@PayDialog
                        }
                        R.id.rbWeChat -> {
                            selectPayListener?.onPayType(3)
                            this@PayDialog
                        }
                        R.id.rbAliPay -> {
                            selectPayListener?.onPayType(4)
                            this@PayDialog
                        }
                        else -> {
                            // No button is checked (the group returns -1), so the warning is shown
                            // and the early return skips dismiss, keeping the dialog open.
                            ToastManager.getInstance().showWarningToast(context, "请选择支付方式", 0)
                            return@setOnClickListener
                        }
                    }
                    dialog.dismiss()
                }
        return this
    }

    fun setSelectPayListener(selectPayListener: SelectPayListener): PayDialog {
        this.selectPayListener = selectPayListener
        return this
    }

    override fun initView(customBottomSelectDialog: CustomBottomSelectDialog) {
        // Uses the same real-name and positive-amount test as showPayButton, but applies it to the
        // rows and dividers instead of the radio buttons.
        var user = UserManager.getInstance().get()
        //判断是否显示 余额付  和   淘利金
        if (user.isRealName() == 2) {
            if (user.balance > 0) {
                findViewById<LinearLayout>(R.id.llBalancePay).visibility = View.VISIBLE
                findViewById<View>(R.id.vBalancePay).visibility = View.VISIBLE
            }
            if (user.ticket > 0) {
                findViewById<LinearLayout>(R.id.llTicketPay).visibility = View.VISIBLE
                findViewById<View>(R.id.vTicketPay).visibility = View.VISIBLE
            }
        }
        //选择 余额支付
        findViewById<LinearLayout>(R.id.llBalancePay)
                .setOnClickListener {
                    // The radio button is checked before the mode test, so in pay-button mode a
                    // tap on the row still changes what btnPay will report later; in the default
                    // mode the code is sent and the dialog stays open.
                    findViewById<RadioButton>(R.id.rbBalancePay).isChecked = true
                    if (payButtonShow) {
                        return@setOnClickListener
                    }
                    selectPayListener?.onPayType(1)
                }
        //选择 淘利金支付
        findViewById<LinearLayout>(R.id.llTicketPay)
                .setOnClickListener {
                    findViewById<RadioButton>(R.id.rbTicketPay).isChecked = true
                    if (payButtonShow) {
                        return@setOnClickListener
                    }
                    selectPayListener?.onPayType(2)
                }
        //选择  微信支付
        findViewById<LinearLayout>(R.id.llWeChat)
                .setOnClickListener {
                    findViewById<RadioButton>(R.id.rbWeChat).isChecked = true
                    if (payButtonShow) {
                        return@setOnClickListener
                    }
                    selectPayListener?.onPayType(3)
                }
        //选择 支付宝支付
        findViewById<LinearLayout>(R.id.llAliPay)
                .setOnClickListener {
                    findViewById<RadioButton>(R.id.rbAliPay).isChecked = true
                    if (payButtonShow) {
                        return@setOnClickListener
                    }
                    selectPayListener?.onPayType(4)
                }
    }
}
