/*
 * Tests the room's recharge, pay-type and sign-in dialogs by showing them in a bare
 * FragmentActivity. buy() walks the recharge dialog: it sets the global mLiveBean the dialog
 * reads, records every bean count the dialog reports, picks the first package and a pay type by
 * name, and presses buy; tests then check the stored order and balance in MallBackend. Payment
 * outcomes are primed beforehand through MallBackend.markNextOrderPaid and
 * PayTask.setNextResultStatus. The login tests type a phone digit by digit so its formatter runs,
 * take the SMS code the backend issued and check UserManager afterwards.
 */
package com.pridelio.mall.livePlugin.pay

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.MallBackend
import com.alipay.sdk.app.PayTask
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.TestHost
import com.pridelio.mall.livePlugin.dialog.view.BindMobileDialog
import com.pridelio.mall.livePlugin.dialog.view.BuySmartBeanDialog
import com.pridelio.mall.livePlugin.dialog.view.LiveLoginDialog
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.livehttp.model.LiveBean
import com.pridelio.mall.pay.PayDialog
import com.pridelio.mall.pay.SelectPayListener
import com.pridelio.mall.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The room's recharge, pay-type and sign-in dialogs, shown in a plain host activity as the room shows them. */
@RunWith(RobolectricTestRunner::class)
class PayAndLoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            TestHost.backend()
        }
    }

    /**
     * Rebuilt in every setUp, so no dialog fragment carries into the next test.
     */
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        TestHost.reset()
        // Reset comes first so the new activity starts from fresh host state.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun closeWindows() = TestHost.closeWindows()

    private fun <D : DialogFragment> show(dialog: D): D {
        dialog.show(activity.supportFragmentManager, "dialog")
        // Waits until the dialog's view exists, so callers can look up its views right after show
        // returns.
        TestHost.await { dialog.view != null }
        return dialog
    }

    /**
     * requireViewById throws when the id is absent, so a wrong id fails the test at once.
     */
    private fun <V : View> view(dialog: DialogFragment, id: Int): V = dialog.requireView().requireViewById(id)

    private fun toast(text: String) = TestHost.await { ShadowToast.getTextOfLatestToast() == text }

    /** Shows the recharge dialog, picks the first package and the pay type named, and buys. */
    private fun buy(payName: String): Pair<BuySmartBeanDialog, MutableList<String>> {
        // The dialog reads the global bean, so it is set before show; videoType 0 is the only case
        // these tests cover.
        mLiveBean = LiveBean().apply { videoType = 0 }
        val counts = mutableListOf<String>()
        val dialog = BuySmartBeanDialog()
        dialog.setOnRefreshSmartbeanCount(object : BuySmartBeanDialog.OnRefreshSmartbeanCount {
            override fun refreshSmartBeanCount(smartbeanCount: String) {
                counts.add(smartbeanCount)
            }
        })
        show(dialog)
        val beans = view<RecyclerView>(dialog, R.id.rv_smartbean)
        // Waits for both the first package row and the first count report, so counts starts with
        // the balance before buying.
        TestHost.await { beans.findViewHolderForAdapterPosition(0) != null && counts.isNotEmpty() }
        beans.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val types = view<RecyclerView>(dialog, R.id.rv_smartbean_pay)
        // The row index comes from the dialog's own list, so the test does not depend on the order
        // of pay types.
        val type = dialog.mDatas.indexOfFirst { it.payName == payName }
        TestHost.await { types.findViewHolderForAdapterPosition(type) != null }
        types.findViewHolderForAdapterPosition(type)!!.itemView.performClick()
        view<TextView>(dialog, R.id.tv_buy_smartbean).performClick()
        return dialog to counts
    }

    @Test
    fun rechargeStoresTheOrderButUnpaidCreditsNoBeans() {
        TestHost.login("20484")
        // With WeChat absent the order is still stored: the latest has goods G6001, payType 3 and
        // paid false, and qb stays 1000.
        val (dialog, _) = buy("微信支付")
        toast("没有安装微信，请安装微信！")
        val order = MallBackend.state().getJSONObject("orders").getJSONObject(MallBackend.lastOrderId())
        assertEquals("G6001", order.getString("goodsId"))
        assertEquals(3, order.getIntValue("payType"))
        assertFalse(order.getBooleanValue("paid"))
        assertEquals(1000.0, MallBackend.user("20484").getDoubleValue("qb"), 0.0)
        assertTrue(dialog.isAdded)
    }

    @Test
    fun aPaidAlipayOrderCreditsTheBeansAndClosesTheDialog() {
        TestHost.login("20484")
        // Both outcomes are primed before buying: the backend marks the next order paid and the
        // PayTask stub returns status 9000, which this test pairs with the success toast.
        MallBackend.markNextOrderPaid()
        PayTask.setNextResultStatus("9000")
        val (dialog, counts) = buy("支付宝支付")
        toast("支付成功")
        TestHost.await { !dialog.isAdded }
        // The first package adds 60 beans: qb goes from 1000 to 1060, and the callback's last
        // report matches as the string "1060".
        assertEquals(1060.0, MallBackend.user("20484").getDoubleValue("qb"), 0.0)
        assertEquals("1060", counts.last())
    }

    @Test
    fun payDialogReportsTheChosenType() {
        TestHost.login("20484")
        val chosen = mutableListOf<Int>()
        // hidePayType(2) hides one option and showPayButton adds the pay button; the listener
        // hears only when pay is pressed.
        val dialog = PayDialog(activity).hidePayType(2).showPayButton().setSelectPayListener(object : SelectPayListener {
            override fun onPayType(payType: Int) {
                chosen.add(payType)
            }
        })
        dialog.show()
        // Pay with nothing chosen only toasts; choosing Alipay reports nothing yet, and the next
        // pay reports 4 and dismisses the dialog.
        dialog.requireViewById<View>(com.pridelio.mall.logic.R.id.btnPay).performClick()
        toast("请选择支付方式")
        dialog.requireViewById<View>(com.pridelio.mall.logic.R.id.llAliPay).performClick()
        assertEquals(emptyList<Int>(), chosen)
        dialog.requireViewById<View>(com.pridelio.mall.logic.R.id.btnPay).performClick()
        assertEquals(listOf(4), chosen)
        assertFalse(dialog.isShowing)
    }

    /** Types a number into the focused phone field as a user would, digit by digit. */
    private fun typePhone(dialog: DialogFragment, digits: String) {
        val mobile = view<EditText>(dialog, R.id.et_mobile)
        mobile.requestFocus()
        // Appending one character at a time runs the formatter per keystroke, turning 13800000004
        // into 138 0000 0004.
        digits.forEach { mobile.append(it.toString()) }
    }

    /** Types the SMS code into its own field (focused, so the phone formatter leaves it alone). */
    private fun typeCode(dialog: DialogFragment, code: String) {
        val field = view<EditText>(dialog, R.id.et_code)
        field.requestFocus()
        field.setText(code)
    }

    @Test
    fun smsLoginWithTheCodeSentLogsIn() {
        val dialog = show(LiveLoginDialog())
        typePhone(dialog, "13800000004")
        assertEquals("138 0000 0004", view<EditText>(dialog, R.id.et_mobile).text.toString())
        view<TextView>(dialog, R.id.tv_get_code).performClick()
        toast("发送成功")
        // The code is read from the backend's record for that number, so it must come after the
        // send succeeds.
        typeCode(dialog, MallBackend.lastSmsCode("13800000004"))
        val next = view<View>(dialog, R.id.btn_next_step)
        assertTrue(next.isEnabled)
        next.performClick()
        TestHost.await { UserManager.getInstance().isLogin() }
        assertEquals("20484", UserManager.getInstance().get().id)
        // The backend issues tokens as tk- plus the user id.
        assertEquals("tk-20484", UserManager.getInstance().get().token)
        TestHost.await { !dialog.isAdded }
    }

    @Test
    fun aShortNumberGetsNoCodeAndAWrongCodeIsRefused() {
        val dialog = show(LiveLoginDialog())
        // Ten digits leave get-code disabled; the eleventh, appended next, makes the number
        // complete so the send goes through.
        typePhone(dialog, "1380000000")
        assertFalse(view<View>(dialog, R.id.tv_get_code).isEnabled)
        typePhone(dialog, "4")
        view<TextView>(dialog, R.id.tv_get_code).performClick()
        toast("发送成功")
        val code = MallBackend.lastSmsCode("13800000004")
        // Picks a code certain to differ from the one sent, so the refusal never depends on luck.
        typeCode(dialog, if (code == "000000") "111111" else "000000")
        view<View>(dialog, R.id.btn_next_step).performClick()
        toast("验证码错误")
        assertFalse(UserManager.getInstance().isLogin())
        assertTrue(dialog.isAdded)
    }

    @Test
    fun weChatLoginAsksForWeChat() {
        val dialog = show(LiveLoginDialog())
        view<View>(dialog, R.id.tv_wxlogin).performClick()
        toast("请安装微信")
        // Without WeChat the login stops at the install toast and no user is stored.
        assertNull(UserManager.getInstance().get())
    }

    @Test
    fun bindMobileFormatsTheNumberAndEnablesItsButtons() {
        val dialog = show(BindMobileDialog())
        typePhone(dialog, "13800000004")
        assertEquals("138 0000 0004", view<EditText>(dialog, R.id.et_mobile).text.toString())
        assertTrue(view<View>(dialog, R.id.tv_get_code).isEnabled)
        // A full number enables get-code but not next step, which waits for the code field too.
        assertFalse(view<View>(dialog, R.id.btn_next_step).isEnabled)
        typeCode(dialog, "123456")
        assertTrue(view<View>(dialog, R.id.btn_next_step).isEnabled)
    }
}
