/*
 * Drives a viewer's WatchLiveActivity against the test backend and IM server. The viewer logs in
 * as mall user 20485, and the anchor joins chat room 880001 as a separate Room.Member. Each test
 * works the screen through its views, then checks two things: what that member hears and what the
 * chat list shows. The backend starts once per class. setUp resets host state, logs in, opens live
 * 30001 and finds the chat list; tearDown closes the activity and any open windows, so no test
 * inherits another's room. Waits on asynchronous results all go through TestHost.await, directly
 * or via heard.
 */
package com.pridelio.mall.livePlugin.room

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import backend.MallBackend
import com.evvolor.musen.radiolive.im.message.MsgModel.DanmuMessage
import com.evvolor.musen.radiolive.im.message.MsgModel.RemindedMessage
import com.evvolor.musen.radiolive.im.message.MsgModel.ThumbUpMessage
import com.evvolor.musen.radiolive.im.message.MsgModel.UserJoinMessage
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.TestHost
import com.pridelio.mall.livePlugin.dialog.view.LivePersonalHomePagerDialog
import com.pridelio.mall.livePlugin.im.MessageManager
import com.pridelio.mall.livePlugin.watch.view.WatchLiveActivity
import com.pridelio.mall.http.bean.UserBean
import com.pridelio.mall.user.UserManager
import io.rong.imlib.IMServer
import io.rong.message.InformationNotificationMessage
import io.rong.message.TextMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** A viewer (小李) in live 30001 chatting with the anchor, who is another IM member. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            TestHost.backend()
        }
    }

    /**
     * All four are assigned anew by setUp before every test and are only valid inside one test.
     */
    private lateinit var anchor: Room.Member
    private lateinit var room: ActivityController<WatchLiveActivity>
    private lateinit var watch: WatchLiveActivity
    private lateinit var list: RecyclerView

    @Before
    fun setUp() {
        // Reset comes before login so this test's login, member and room are built on fresh host
        // state rather than the previous test's.
        TestHost.reset()
        Room.login("20485")
        // The anchor member joins the IM room before the watch screen opens, so it is already
        // listening when the viewer's arrival messages go out.
        anchor = Room.Member("20481", "小美(主播)", "880001")
        room = Room.watch("30001")
        watch = room.get()
        list = Room.chat(watch)
    }

    @After
    fun tearDown() {
        room.close()
        TestHost.closeWindows()
    }

    /**
     * Looked up on every call; the !! fails the test at once if the layout has no such view.
     */
    private fun input(): EditText = watch.findViewById(R.id.et_chat_input)!!

    /** Types text in the chat input and sends it from the keyboard. */
    private fun send(text: String) {
        input().setText(text)
        input().onEditorAction(EditorInfo.IME_ACTION_SEND)
    }

    /**
     * Passes TestHost.await a predicate over anchor.heard, which keeps growing as messages arrive,
     * so the wait ends at the first matching message of any type.
     */
    private fun heard(match: (Any) -> Boolean) = TestHost.await { anchor.heard.any(match) }

    @Test
    fun theViewerArrivesWithTheNoticeAndChatsWithTheRoom() {
        // The join carries the viewer's display name and the text "来了", not an id.
        heard { it is UserJoinMessage && it.message == "来了" && it.userInfo.name == "小李" }
        assertTrue(anchor.heard.any { it is InformationNotificationMessage })
        assertTrue(Room.rows(list)[0].startsWith("系统消息：欢迎来到直播间！"))
        // the rows stand on screen, between the header and the bottom bar
        fun top(view: View) = IntArray(2).also(view::getLocationInWindow)[1]
        // getLocationInWindow fills [x, y], so index 1 is the list's top in window coordinates;
        // the list must start no higher than the header's bottom and end no lower than the bottom
        // bar's top.
        assertTrue(top(list) >= watch.findViewById<View>(R.id.fragment_head_portrait_list)!!.bottom)
        assertTrue(top(list) + list.height <= top(watch.findViewById(R.id.rl_chat_text_bottom_panel)!!))

        // the anchor's text is a row; tapping it opens the anchor's card
        anchor.send(TextMessage.obtain("欢迎小李"))
        // Anchor rows read "name：text" with the member's IM name, suffix included.
        TestHost.await { Room.rows(list).contains("小美(主播)：欢迎小李") }
        // The anchor's text is the newest row, so it sits at itemCount - 1.
        Room.click(list, list.adapter!!.itemCount - 1)
        val card = Room.shown<LivePersonalHomePagerDialog>(watch, "LivePersonalHomePagerDialog")
        // The card is keyed by the anchor's mall uid in the "userid" argument; its name is loaded
        // afterwards, hence the wait, and comes without the IM name's suffix.
        assertEquals("20481", card.requireArguments().getString("userid"))
        TestHost.await { card.requireView().findViewById<TextView>(R.id.tv_personal_name)!!.text == "小美" }
        card.dismiss()

        // the viewer's own text: empty is refused, over 50 characters is cut, a text reaches the room
        watch.findViewById<View>(R.id.tv_live_chat)!!.performClick()
        send("")
        assertEquals("发送内容不能为空！", ShadowToast.getTextOfLatestToast())
        // Setting the text alone raises the limit toast, with no send; of the 51 characters the
        // field keeps 50.
        input().setText("好".repeat(51))
        assertEquals("超出字数限制", ShadowToast.getTextOfLatestToast())
        assertEquals(50, input().length())
        send("主播好")
        // The outgoing message carries the viewer's IM user id 58402, not the mall uid 20485 used
        // to log in.
        heard { it is TextMessage && it.content == "主播好" && it.userInfo.userId == "58402" }
        TestHost.await { Room.rows(list).contains("小李：主播好") }

        // a touch on the chat list closes the input panel and plays no like
        watch.findViewById<View>(R.id.tv_live_chat)!!.performClick()
        val keyboard = shadowOf(watch.getSystemService(InputMethodManager::class.java))
        assertTrue(keyboard.isSoftInputVisible)
        // A down event at x 10 and y = height - 2, two pixels above the list's bottom edge, so it
        // lands under the rows rather than on one.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, list.height - 2f, 0)) // below the rows
        assertFalse(keyboard.isSoftInputVisible)
        // mDiverges, read by reflection, is the thumb-up view's list of floating likes; empty
        // means the touch started none.
        assertTrue(ReflectionHelpers.getField<List<*>>(watch.findViewById(R.id.thumbup_view), "mDiverges").isEmpty())

        // a tap on the video floats a like and tells the room
        watch.findViewById<View>(R.id.video_view)!!.performClick()
        heard { it is ThumbUpMessage }
    }

    @Test
    fun danmakuMentionsAndTheOtherPlugInsMessages() {
        // Opens the input panel first; the danmaku switch lives on it.
        watch.findViewById<View>(R.id.tv_live_chat)!!.performClick()
        watch.findViewById<View>(R.id.iv_chat_danmu_setting)!!.performClick()
        // The hint shows the mode is on and its price, one 米粒 per message.
        assertEquals("已开启弹幕评论，1米粒/条", input().hint.toString())
        send("弹幕来了")
        heard { it is DanmuMessage && it.message == "弹幕来了" }
        TestHost.await { watch.findViewById<View>(R.id.sv_danmaku)!!.visibility == View.VISIBLE }
        // The charge lands on the backend: after one danmaku, user 20485's qb stands at 4.0.
        assertEquals(4.0, MallBackend.user("20485").getDoubleValue("qb"), 0.0)

        // a long press on the anchor's row writes to the anchor
        anchor.send(TextMessage.obtain("有人吗"))
        TestHost.await { Room.rows(list).contains("小美(主播)：有人吗") }
        // A long press on the anchor's row, the last one, fills the input with "@name" plus a tab.
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.performLongClick()
        assertEquals("@小美(主播)\t", input().text.toString())
        send(input().text.toString() + "我在")
        // The text after the name, tab included, becomes the content; the named member goes in
        // remindedUserName.
        heard { it is RemindedMessage && it.remindedUserName == "小美(主播)" && it.content == "\t我在" }
        // with the name taken out again, the text goes to the room as a plain message
        list.findViewHolderForAdapterPosition(Room.rows(list).indexOf("小美(主播)：有人吗"))!!.itemView.performLongClick()
        send("我也在")
        heard { it is TextMessage && it.content == "我也在" }

        // the other plug-ins' "send_message": a text, then a free danmaku
        val broadcast = LocalBroadcastManager.getInstance(watch)
        // Other plug-ins post a local broadcast "send_message" whose message_type_key picks the
        // kind and message_content_key holds the text; text_message goes out as a TextMessage.
        broadcast.sendBroadcast(Intent("send_message").putExtra("message_type_key", "text_message").putExtra("message_content_key", "商品已上架"))
        heard { it is TextMessage && it.content == "商品已上架" }
        broadcast.sendBroadcast(Intent("send_message").putExtra("message_type_key", "dan_mu_message").putExtra("message_content_key", "限时优惠"))
        // dan_mu_message goes out as a DanmuMessage under the viewer's name.
        heard { it is DanmuMessage && it.message == "限时优惠" && it.userInfo.name == "小李" }
    }

    @Test
    fun theAudienceShowsInTheHeader() {
        val wang = Room.Member("20484", "小王", "880001")
        // The notification puts the member into the header's avatar list; the join then fills the
        // arrival banner with "name 来了".
        wang.send(InformationNotificationMessage.obtain(""))
        wang.send(UserJoinMessage.obtain("来了"))
        assertEquals("小王 来了", watch.findViewById<TextView>(R.id.tv_user_join_message)!!.text.toString())
        val heads = watch.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The new member is the first avatar; the card opened from it is keyed by that member's
        // mall uid.
        Room.click(heads, 0)
        assertEquals("20484", Room.shown<LivePersonalHomePagerDialog>(watch, "LivePersonalHomePagerDialog").requireArguments().getString("userid"))

        // Another user entering changes the live's countHot on the backend. The header is read
        // back against the backend value plus "人气", so no count is fixed in the test.
        MallBackend.enterLive("30001", "20483")
        TestHost.await { watch.findViewById<TextView>(R.id.iv_radio_live_user_count)!!.text == MallBackend.live("30001").getString("countHot") + "人气" }
    }

    @Test
    fun theImConnectionFollowsTheUserAndSigningInElsewhereClosesTheRoom() {
        // lastQuery gives the last token request's query parameters, each as a list of values; the
        // token is asked for with the viewer's IM id and display name.
        assertEquals(listOf("58402"), MallBackend.lastQuery("live/im/token")!!["userId"])
        assertEquals(listOf("小李"), MallBackend.lastQuery("live/im/token")!!["name"])

        // A second client connected under the same IM id makes the watch screen finish.
        IMServer.connectClient(IMServer.issueToken("58402", "小李", null)) { _, _ -> false }
        TestHost.await { watch.isFinishing }

        // Deleting the user makes the IM identity fall back to the guest name 游客, and a new token
        // is requested under it.
        UserManager.getInstance().delete()
        TestHost.await { MessageManager.getInstance().currentUser.name == "游客" && MallBackend.lastQuery("live/im/token")!!["name"] == listOf("游客") }

        // a user without a nickname goes by the masked phone number
        UserManager.getInstance().set(UserBean(MallBackend.user("20484")).apply { remove("nickName") })
        // The user is built from backend record 20484 with nickName removed; the token request
        // then carries the masked phone number.
        TestHost.await { MallBackend.lastQuery("live/im/token")!!["name"] == listOf("138****0004") }
    }
}
