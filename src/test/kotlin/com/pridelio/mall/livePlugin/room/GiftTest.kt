/*
 * Drives the live plug-in's gift, recharge and like flows under Robolectric, with
 * TestHost.backend() run once for the class and TestHost.reset() before each test. Helpers open
 * the viewer's room through the router (watch), open the gift panel and wait for its balance
 * (panel), turn to a page and pick a gift by name (tap), and join extra chat-room clients that
 * record what they hear (member). Assertions compare what the screens show with the backend's own
 * state: bean counts, gift records and orders. Every activity a test builds goes into screens so
 * tearDown can close it, and tearDown also resets the Rx scheduler handlers one test replaces.
 */
package com.pridelio.mall.livePlugin.room

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.MallBackend
import com.evvolor.musen.radiolive.im.message.MsgModel.GiftMessage
import com.evvolor.musen.radiolive.im.message.MsgModel.MyGiftMessage
import com.evvolor.musen.radiolive.im.message.MsgModel.UserJoinMessage
import com.pridelio.http.HttpApi
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.TestHost
import com.pridelio.mall.livePlugin.dialog.view.BuySmartBeanDialog
import com.pridelio.mall.livePlugin.gift.layout.AnimationGiftPortraitView
import com.pridelio.mall.livePlugin.gift.page.view.LiveGiftListFragment
import com.pridelio.mall.livePlugin.radiolive.view.RadioLiveActivity
import com.pridelio.mall.livePlugin.watch.view.WatchLiveActivity
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.router.RouterClient
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.rong.imlib.IMServer
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.ChatRoomInfo
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** Gifts and likes in 小美's live 30001, room 880001. */
@RunWith(RobolectricTestRunner::class)
class GiftTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            TestHost.backend()
        }
    }

    /**
     * Controllers of every activity a test builds; closed in tearDown so none outlives its test.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        TestHost.reset()
    }

    @After
    fun tearDown() {
        screens.forEach { it.close() }
        // Undoes the computation scheduler handler set in the anchor-room test.
        RxJavaPlugins.reset()
        TestHost.closeWindows()
    }

    /** The live as the viewer uid opens it through the route, once it plays and has its gift list. */
    private fun watch(uid: String): WatchLiveActivity {
        Room.login(uid)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens.add(it) }.get()
        // The router starts the watch screen from a plain host activity; Robolectric only records
        // that start, so the recorded intent is then used to build a real WatchLiveActivity.
        RouterClient.get(ILiveRouter::class.java).startWatchLiveActivity(host, "30001", null)
        val watch = Robolectric.buildActivity(WatchLiveActivity::class.java, shadowOf(host).nextStartedActivity).setup().also { screens.add(it) }.get()
        // runCatching turns a throwing read into false, so the wait ends only once the gift list
        // can be read and the player is playing.
        TestHost.await { watch.mLivePlayer.isPlaying && runCatching { watch.mFragmentLiveButton.mLiveGiftBeans }.isSuccess }
        return watch
    }

    /** The gift panel from the room's gift button, once it shows the balance. */
    private fun panel(watch: WatchLiveActivity, balance: String = "1000"): View {
        view(watch.window.decorView, R.id.iv_live_send_gift).performClick()
        lateinit var panel: View
        TestHost.await {
            // The panel is a dialog fragment tagged LiveGiftListDialog in the button fragment's
            // child manager, null until added; its view is captured before the balance is
            // compared, so panel is set whenever the condition turns true.
            val dialog = watch.mFragmentLiveButton.childFragmentManager.findFragmentByTag("LiveGiftListDialog") as DialogFragment?
            dialog?.view?.also { panel = it }?.let { text(it, R.id.tv_qiang_money) } == balance
        }
        return panel
    }

    /** Turns the panel to page (0 is the first) and taps the gift named there. */
    private fun tap(panel: View, page: Int, gift: String) {
        (view(panel, R.id.rv_gift_viewpager) as ViewPager).currentItem = page
        lateinit var cell: View
        // Waits because the pager builds the new page's cells after currentItem changes; cell
        // searches the whole panel and returns the first match in child order.
        TestHost.await { cell(panel, gift)?.also { cell = it } != null }
        cell.performClick()
    }

    /**
     * Depth-first search for a gift-name TextView with exactly that text, returning its parent as
     * the tappable cell; null when nothing in the tree matches.
     */
    private fun cell(v: View, gift: String): View? =
        if (v.id == R.id.tv_gift_name && (v as TextView).text == gift) v.parent as View
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { cell(g.getChildAt(it), gift) } }

    private fun view(root: View, id: Int): View = root.findViewById<View>(id)!!

    private fun text(root: View, id: Int) = (view(root, id) as TextView).text.toString()

    /** Runs the main looper's clock on (animations, the combo countdown) until the condition holds. */
    private fun animate(condition: () -> Boolean) = TestHost.await {
        // Each pass of the wait moves the paused main looper on by 100 ms of simulated time before
        // checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    /**
     * The viewer's bean count as the backend stores it, apart from what the panel shows.
     */
    private fun qb(uid: String) = MallBackend.user(uid).getIntValue("qb")

    /**
     * Gift records the backend has saved; tests compare its size before and after an action.
     */
    private fun records() = MallBackend.state().getJSONArray("giftRecords")

    /** Another phone in the room, as the IM user imId; what it hears. */
    private fun member(imId: String, name: String): Pair<RongIMClient, List<Message>> {
        val heard = CopyOnWriteArrayList<Message>()
        // The receive handler records every message and returns false.
        val client = IMServer.connectClient(IMServer.issueToken(imId, name, null)) { m, _ -> heard.add(m); false }!!
        client.joinChatRoom("880001", -1, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {}
            // A failed join fails the test at once.
            override fun onError(errorCode: RongIMClient.ErrorCode) = throw AssertionError(errorCode.name)
        })
        return client to heard
    }

    @Test
    fun sendingAGiftLowersTheBalanceShownByItsPriceAndTheAnchorsRoomGetsIt() {
        // The anchor's IM id joins as its own client, so what it hears is the room traffic the
        // anchor receives.
        val (_, anchor) = member("18402", "小美")
        val watch = watch("20484")
        // Waits for the viewer's join to reach the anchor, so both are in the room before the gift
        // goes out.
        TestHost.await { anchor.any { it.content is UserJoinMessage } }
        val before = records().size
        val panel = panel(watch)
        tap(panel, 0, "啤酒") // 20 beans, a single gift
        view(panel, R.id.tv_send_gift).performClick()
        // 1000 − 20 = 980 once the gift is paid.
        TestHost.await { text(panel, R.id.tv_qiang_money) == "980" }
        assertEquals(980, qb("20484"))
        // single() also checks that exactly one gift message reached the room.
        assertEquals("小王赠送了一个啤酒", anchor.map { it.content }.filterIsInstance<GiftMessage>().single().message)

        // a single gift closes the panel; the room shows it full screen and the anchor's beans go 25 → 45
        TestHost.await { watch.mFragmentLiveButton.childFragmentManager.findFragmentByTag("LiveGiftListDialog") == null }
        val room = watch.window.decorView
        TestHost.await { text(room, R.id.tv_fullscreen_gift_name) == "小王 赠送了一个 啤酒" }
        assertEquals("45", text(room, R.id.tv_smart_bean))

        // reopened, the panel has no gift chosen: 赠送 sends nothing
        view(panel(watch, "980"), R.id.tv_send_gift).performClick()
        // After things settle, the unchanged balance and one record more than before show the
        // second send did nothing.
        TestHost.quiet()
        assertEquals(980, qb("20484"))
        assertEquals(before + 1, records().size)
    }

    @Test
    fun aRechargeByBalanceIsOrderedWhenThePayPasswordPageAnswersTheRoom() {
        val watch = watch("20484")
        view(panel(watch), R.id.tv_recharge).performClick()
        val recharge = Room.shown<BuySmartBeanDialog>(watch, "BuySmartBeanDialog")
        Room.click(view(recharge.requireView(), R.id.rv_smartbean) as RecyclerView, 0)
        // Chooses the pay method by its name, so the order of the pay list doesn't matter.
        Room.click(view(recharge.requireView(), R.id.rv_smartbean_pay) as RecyclerView, recharge.mDatas.indexOfFirst { it.payName == "余额支付" })
        view(recharge.requireView(), R.id.tv_buy_smartbean).performClick()
        val orders = MallBackend.state().getJSONObject("orders").size

        // the pay-password page (the user plug-in's) answers the room's activity, once with a wrong password
        shadowOf(watch).callOnActivityResult(243, Activity.RESULT_OK, Intent().putExtra("payPwd", "111111"))
        TestHost.await { ShadowToast.getTextOfLatestToast() == "支付密码错误" }
        shadowOf(watch).callOnActivityResult(243, Activity.RESULT_OK, Intent().putExtra("payPwd", "123456"))
        TestHost.await { ShadowToast.getTextOfLatestToast() == "订单未支付" }
        TestHost.quiet()
        // Each of the two password attempts adds an order, and the balance is checked to stay at
        // 500.
        assertEquals(orders + 2, MallBackend.state().getJSONObject("orders").size)
        assertEquals(500.0, MallBackend.user("20484").getDoubleValue("balance"), 0.0)
    }

    @Test
    fun aGiftOnPage2CostingMoreThanTheBalanceSaysSoAndChangesNothing() {
        val panel = panel(watch("20484"))
        val before = records().size
        // 游艇 (2000 beans) is the third gift of page 2; without the page number the third gift of
        // page 1 (棒棒糖, a 5-bean combo) would be selected and sent
        tap(panel, 1, "游艇")
        view(panel, R.id.tv_send_gift).performClick()
        // Read right after the click, so the balance check happens before any send.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast())
        // The combo button stays hidden, as nothing was sent.
        assertEquals(View.GONE, view(panel, R.id.gift_sequent_view).visibility)
        assertEquals("1000", text(panel, R.id.tv_qiang_money))
        assertEquals(1000, qb("20484"))
        assertEquals(before, records().size)
    }

    @Test
    fun aComboShowsEachTapInTheViewersOwnBannerAndPaysItsCountWhenTheCountdownEnds() {
        val (other, heard) = member("58402", "小李")
        val watch = watch("20484")
        TestHost.await { heard.any { it.content is UserJoinMessage } }
        val panel = panel(watch)
        // another viewer's own-gift message is for that viewer's banner only
        val theirs = MyGiftMessage("""{"id":"1","name":"玫瑰","count":1}""", "小李赠送了一个玫瑰")
        theirs.userInfo = UserInfo("58402", "小李", null)
        // Sent before this viewer's own gift; the sender-name check on the own banner below shows
        // it was not taken as this viewer's.
        other.sendMessage(Message.obtain("880001", Conversation.ConversationType.CHATROOM, theirs), null, null, null, null)

        tap(panel, 0, "玫瑰") // 1 bean, a combo gift
        view(panel, R.id.tv_send_gift).performClick()
        // The first send shows the combo button; two more taps make three roses in all.
        val combo = view(panel, R.id.gift_sequent_view)
        assertEquals(View.VISIBLE, combo.visibility)
        combo.performClick()
        combo.performClick()
        // The panel lowers the shown balance by 1 per rose, 1000 − 3 = 997, while the backend
        // balance stays 1000 until the countdown ends.
        assertEquals("997", text(panel, R.id.tv_qiang_money))
        assertEquals(1000, qb("20484")) // paid when the countdown ends
        val before = records().size
        // The viewer's own banner, which counts the taps up to ×3.
        val mine = view(watch.window.decorView, R.id.animation_gift_view4)
        animate { text(mine, R.id.tv_gift_num) == "×3" }
        assertEquals("小王", text(mine, R.id.tv_send_name))
        // a higher total that comes once the counter has stopped counts on up to it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        (mine as AnimationGiftPortraitView).setCount(5)
        animate { text(mine, R.id.tv_gift_num) == "×5" }

        // When the countdown ends the three taps are paid as one record with num 3, and the send
        // button returns.
        animate { qb("20484") == 997 }
        assertEquals(before + 1, records().size)
        assertEquals(3, records().getJSONObject(before).getIntValue("num"))
        assertEquals(View.VISIBLE, view(panel, R.id.tv_send_gift).visibility)
        // the room's gift message shows in a banner for gifts received
        val received = view(watch.window.decorView, R.id.animation_gift_view1)
        // The banner for gifts received is filled from the room's gift message with the same count
        // of 3.
        animate { received.visibility == View.VISIBLE && text(received, R.id.tv_gift_num) == "×3" }
        assertEquals("小王", text(received, R.id.tv_send_name))
    }

    @Test
    fun theGiftPageShowsTheBalanceWhenItResumes() {
        Room.login("20484")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens.add(it) }.get()
        val page = LiveGiftListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The fragment alone in a plain activity; the balance must show once it resumes.
        TestHost.await { text(page.requireView(), R.id.tv_money) == "1000" }
    }

    /** A viewer's phone gives a gift in live 30001, as its gift panel does. */
    private fun give(uid: String, giftId: String, num: Int) {
        // Calls the backend's give endpoint directly, with a token built from the uid, so gifts
        // reach the anchor's room without a viewer screen.
        val url = TestHost.backend() + "live/gift/give?giftId=$giftId&num=$num&liveId=30001&uid=$uid&token=tk-$uid"
        // An empty POST body; the response is closed unread.
        OkHttpClient().newCall(Request.Builder().url(url).post(RequestBody.create(null, ByteArray(0))).build()).execute().close()
    }

    private fun members(): Int {
        var count = 0
        // count is whatever the callback has set when members returns, 0 if it hasn't run yet;
        // await keeps calling until it reads 1.
        RongIMClient.getInstance().getChatRoomInfo("880001", 0, null, object : RongIMClient.ResultCallback<ChatRoomInfo>() {
            override fun onSuccess(info: ChatRoomInfo) { count = info.totalMemberCount }
            override fun onError(errorCode: RongIMClient.ErrorCode) {}
        })
        return count
    }

    @Test
    fun theAnchorsRoomShowsGiftsReceivedAndLikesFloatUp() {
        // A TestScheduler only moves when advanced and nothing here advances it, so timed work on
        // the computation scheduler stays pending.
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() } // no 3-2-1 push
        Room.login("20481")
        // The anchor's live info comes from the live API and is handed to the room in the intent
        // extra.
        val bean = HttpApi.get(LiveApi::class.java).liveSatte.blockingFirst().data.liveInfo
        val intent = Intent(RuntimeEnvironment.getApplication(), RadioLiveActivity::class.java).putExtra("live_bean", bean)
        val activity = Robolectric.buildActivity(RadioLiveActivity::class.java, intent).setup().also { screens.add(it) }.get()
        val room = activity.window.decorView
        // One member: the anchor alone in the chat room before any gift is given.
        TestHost.await { members() == 1 }

        give("20484", "5", 1) // 啤酒, 20 beans: full screen
        TestHost.await { text(room, R.id.tv_fullscreen_gift_name) == "小王 赠送了一个 啤酒" }
        assertEquals("45", text(room, R.id.tv_smart_bean))
        // Three roses at 1 bean each lift the anchor's beans from 45 to 48.
        give("20485", "1", 3) // 3 roses, a combo gift: a banner counting up
        val banner = view(room, R.id.animation_gift_view1)
        animate { text(banner, R.id.tv_gift_num) == "×3" }
        assertEquals("小李", text(banner, R.id.tv_send_name))
        assertEquals("48", text(room, R.id.tv_smart_bean))

        // each tap on the video floats a like; seven taps, the seven pictures
        repeat(7) { view(room, R.id.txcloud_view_prepare_push).performClick() }
        // Reads the like view's private list of floating items by reflection; each item's bitmap
        // field is its picture.
        val likes: List<Any> = ReflectionHelpers.getField(view(room, R.id.thumbup_view), "mDiverges")
        // Seven distinct bitmaps show each of the seven taps used a different picture.
        assertEquals(7, likes.map { ReflectionHelpers.getField<Bitmap>(it, "bitmap") }.toSet().size)
    }
}
