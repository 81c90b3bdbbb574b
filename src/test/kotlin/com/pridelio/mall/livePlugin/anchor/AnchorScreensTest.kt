/*
 * Drives the anchor's screens end to end under Robolectric against the seeded mall backend. Each
 * test logs in a seeded uid, starts a screen through the live router or directly, clicks and types
 * into its views, and waits with TestHost.await for asynchronous answers. It then checks both what
 * the screen shows and what the backend stored. Helpers take the activity a click started and
 * build it from that intent, lay out a RecyclerView to read its rows, collect a dialog's texts,
 * and answer the photo album and crop through the Gallery provider. The backend starts once per
 * class, state resets before each test and windows close after it.
 */
package com.pridelio.mall.livePlugin.anchor

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.MallBackend
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.TestHost
import com.pridelio.mall.livePlugin.live.view.activity.BringGoodsIncomeActivity
import com.pridelio.mall.livePlugin.live.view.activity.IdentityAuthenStateActivity
import com.pridelio.mall.livePlugin.live.view.activity.LiveAddFieldControlActivity
import com.pridelio.mall.livePlugin.live.view.activity.LiveBroadcastDataActivity
import com.pridelio.mall.livePlugin.live.view.activity.LiveFieldControlsActivity
import com.pridelio.mall.livePlugin.live.view.activity.LiveGiftActivity
import com.pridelio.mall.livePlugin.live.view.activity.LiveGiftRankingFragment
import com.pridelio.mall.livePlugin.live.view.activity.LiveRecordFragment
import com.pridelio.mall.livePlugin.live.view.activity.UploadIdentityActivity
import com.pridelio.mall.livePlugin.radiolive.event.LiveFinishPreviewEvent
import com.pridelio.mall.livePlugin.radiolive.view.LiveSelectGoodsActivity
import com.pridelio.mall.livePlugin.radiolive.view.LiveSelectShoppingBagActivity
import com.pridelio.mall.livePlugin.radiolive.view.LiveStateHandleActivity
import com.pridelio.mall.livePlugin.radiolive.view.RadioLiveActivity
import com.pridelio.mall.livePlugin.radiolive.view.StartLiveActivity
import com.pridelio.mall.livehttp.model.LiveBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.router.RouterClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/** The anchor's screens, each from its route on the backend stand-in's seed (20481 小美 is an anchor). */
@RunWith(RobolectricTestRunner::class)
class AnchorScreensTest {
    companion object {
        /**
         * Started before Robolectric creates the plug-in's Application, so the host setting is
         * already present.
         */
        @JvmStatic
        @BeforeClass
        fun host() {
            TestHost.backend()
        }
    }

    @Before
    fun reset() {
        // Each test starts logged out, on a freshly seeded backend.
        TestHost.reset()
    }

    @After
    fun closeWindows() = TestHost.closeWindows()

    /**
     * A getter, so each access returns the current test's Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val router get() = RouterClient.get(ILiveRouter::class.java)

    /** The screen the last route (or screen) started, brought up. */
    private fun <T : Activity> started(cls: Class<T>, from: Activity? = null): T {
        // nextStartedActivity removes the intent it returns, so each call takes the next start.
        // When from is given, the start is looked up on that activity instead of the Application.
        val intent = (if (from == null) shadowOf(app) else shadowOf(from)).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // Built from the started intent, so its extras reach the new screen.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The views with this id in the rows a list shows, in order. */
    private fun rows(list: RecyclerView, id: Int): List<TextView> {
        // The list is measured and laid out at 1080 by 1920 so it has row children even if its
        // screen has not laid it out. Only rows that fit are returned, and mapNotNull skips
        // children without the id.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id) }
    }

    /**
     * Collects texts depth-first in child order. EditText and buttons count as TextView, and views
     * that are neither TextView nor ViewGroup add nothing.
     */
    private fun textIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun dialogTexts(dialog: Dialog) = textIn(dialog.window!!.decorView)

    /** The album: one picture, the file its DATA column names. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        // Every query, whatever its URI or projection, gets one row whose DATA is the path of
        // card.png in the cache folder, which is the file pickPhoto writes.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
                MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(File(context!!.cacheDir, "card.png").path)) }
        // Writes store nothing: insert gives no URI, and delete and update change no rows.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** Picks a photo from the album for one side of the card: crop, compression and upload follow. */
    private fun pickIdCard(upload: UploadIdentityActivity, side: Int, mask: Int) {
        // The click on the card side opens the album, which pickPhoto then answers.
        upload.findViewById<View>(side).performClick()
        pickPhoto(upload)
        // The test takes the side's mask being hidden as a sign that this side's picture is done.
        TestHost.await { upload.findViewById<View>(mask).visibility == View.GONE }
    }

    /** The album answers the screen with a picture, and the crop with its square. */
    private fun pickPhoto(upload: Activity) {
        val png = File(upload.cacheDir, "card.png")
        // A 40 by 30 bitmap saved as PNG. It must exist before the album's answer is read.
        FileOutputStream(png).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        // Delivers the album's answer as request code 1000. The screen then starts the crop for a
        // result.
        shadowOf(upload).callOnActivityResult(1000, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/1")))
        val crop = shadowOf(upload).nextStartedActivityForResult
        assertEquals(6709, crop.requestCode)
        // The crop writes nothing here, so the PNG is copied to the output URI the screen asked
        // for, replacing any earlier copy. The crop's OK result is then delivered with no data.
        png.copyTo(File(crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!), true)
        shadowOf(upload).callOnActivityResult(6709, Activity.RESULT_OK, null)
    }

    /**
     * The name is checked on confirm: with both card sides, the number and the agreement set but
     * no name, confirming only shows a toast asking for the name. Once a name is given, the screen
     * finishes after the backend has stored the application under the uid. The started state
     * screen then shows the data masked. An 18-digit number keeps its first 4 and last 4 digits
     * with 10 asterisks between. A three-character name keeps its first character followed by two
     * asterisks.
     */
    @Test
    fun identityVerificationIsCheckedThenStoredAndShownUnderReview() {
        TestHost.login("20484")
        router.startUploadIdentityActivity(app, 1)
        val upload = started(UploadIdentityActivity::class.java)
        pickIdCard(upload, R.id.fl_left_idcard, R.id.fl_left_mask)
        pickIdCard(upload, R.id.fl_right_idcard, R.id.fl_right_mask)
        upload.findViewById<EditText>(R.id.et_input_number).setText("110101199901011111")
        upload.findViewById<CheckBox>(R.id.cb_buying_agree).isChecked = true

        upload.findViewById<View>(R.id.btn_confirm_enty).performClick()
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast())

        upload.findViewById<EditText>(R.id.et_input_name).setText("王小明")
        upload.findViewById<View>(R.id.btn_confirm_enty).performClick()
        TestHost.await { upload.isFinishing }
        val application = MallBackend.state().getJSONObject("applications").getJSONObject("20484")
        assertEquals("王小明", application.getString("cardName"))
        assertTrue(application.getString("leftPic").contains("upload/idcard/"))

        val state = started(IdentityAuthenStateActivity::class.java, upload)
        // The state screen fills its texts from a backend answer, so they are awaited before
        // reading.
        TestHost.await { state.findViewById<TextView>(R.id.tv_idcard_name).text.isNotEmpty() }
        assertEquals("王**", state.findViewById<TextView>(R.id.tv_idcard_name).text.toString())
        assertEquals("1101**********1111", state.findViewById<TextView>(R.id.tv_idcard_number).text.toString())
        assertEquals(R.mipmap.icon_idcard_certification, shadowOf(state.findViewById<ImageView>(R.id.iv_authen_state).drawable).createdFromResId)
        assertEquals(View.GONE, state.findViewById<View>(R.id.btn_re_enty).visibility)
    }

    /**
     * For uid 20485 the backend answers with a refused application. The state screen shows the
     * reason and the re-entry button only after that answer. The apply type 3 given to the route
     * is passed on to the upload screen that the button opens.
     */
    @Test
    fun aRefusedApplicationShowsTheReasonAndLeadsBackToVerification() {
        TestHost.login("20485")
        router.startIdentityAuthenStateActivity(app, 3)
        val state = started(IdentityAuthenStateActivity::class.java)
        TestHost.await { state.findViewById<View>(R.id.btn_re_enty).visibility == View.VISIBLE }
        assertEquals("身份证照片不清晰，请重新上传", state.findViewById<TextView>(R.id.tv_refuse_reason).text.toString())
        state.findViewById<View>(R.id.btn_re_enty).performClick()
        assertEquals(3, started(UploadIdentityActivity::class.java, state).intent.getIntExtra("applyType", 0))
    }

    @Test
    fun dashboardShowsTheTotalsThePastLivesAndTheGiftsOfEach() {
        TestHost.login("20481")
        // The controller is kept so the dashboard can be paused and stopped once the gifts screen
        // is in front.
        val screen = Robolectric.buildActivity(LiveBroadcastDataActivity::class.java).setup()
        val data = screen.get()
        // The live count is awaited, and the profit total is then read straight away.
        TestHost.await { data.findViewById<TextView>(R.id.tv_live_count).text.toString() == "2" }
        assertEquals("¥80.60", data.findViewById<TextView>(R.id.tv_profit_total).text.toString())

        // Each hint opens a dialog, recognised by its title among all the dialog's texts.
        data.findViewById<View>(R.id.tv_wait_profit_hint).performClick()
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("待入账说明"))
        data.findViewById<View>(R.id.tv_refund_hint).performClick()
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("已退款说明"))

        val records = data.supportFragmentManager.fragments.first { it is LiveRecordFragment }.requireView().findViewById<RecyclerView>(R.id.xv_live_record)
        // The record rows come from the backend, so their count is awaited before the names are
        // read.
        TestHost.await { rows(records, R.id.tv_live_room_name).size == 2 }
        assertEquals(listOf("小美的美妆课堂", "春季底妆教程"), rows(records, R.id.tv_live_room_name).map { it.text.toString() })
        // The gift button of the second live opens that live's gifts screen.
        rows(records, R.id.tv_gift)[1].performClick()
        val gifts = started(LiveGiftActivity::class.java, data)
        screen.pause().stop() // under the live's gifts
        assertEquals("140", gifts.findViewById<TextView>(R.id.tv_mili).text.toString())
        val givers = gifts.findViewById<RecyclerView>(R.id.xv_live_record)
        TestHost.await { rows(givers, R.id.tv_live_gift_name).size == 2 }
        assertEquals(listOf("小王", "阿强"), rows(givers, R.id.tv_live_gift_name).map { it.text.toString() })
    }

    @Test
    fun contributorRankingFollowsAndUnfollowsFromTheRow() {
        TestHost.login("20481")
        val data = Robolectric.buildActivity(LiveBroadcastDataActivity::class.java).setup().get()
        // Row order comes from the backend, so the follow button is taken at the index of the
        // contributor's name rather than at a fixed position.
        val ranking = data.supportFragmentManager.fragments.first { it is LiveGiftRankingFragment }.requireView().findViewById<RecyclerView>(R.id.xv_live_record)
        TestHost.await { rows(ranking, R.id.tv_live_gift_name).isNotEmpty() }
        val names = rows(ranking, R.id.tv_live_gift_name).map { it.text.toString() }
        val follow = rows(ranking, R.id.tv_live_gift_follow)[names.indexOf("小李")]
        assertEquals("关注", follow.text.toString())
        follow.performClick()
        // Rows are read again after each click, since the list may rebind its views when the state
        // changes. Between the two clicks, the backend lists 20485 among the follows of 20481.
        TestHost.await { rows(ranking, R.id.tv_live_gift_follow)[names.indexOf("小李")].text.toString() == "已关注" }
        assertTrue(MallBackend.user("20481").getJSONArray("follows").contains("20485"))
        rows(ranking, R.id.tv_live_gift_follow)[names.indexOf("小李")].performClick()
        TestHost.await { rows(ranking, R.id.tv_live_gift_follow)[names.indexOf("小李")].text.toString() == "关注" }
    }

    @Test
    fun bringGoodsIncomeIsListedByStatus() {
        TestHost.login("20481")
        val screen = Robolectric.buildActivity(LiveBroadcastDataActivity::class.java).setup()
        val data = screen.get()
        data.findViewById<View>(R.id.tv_look_detail).performClick()
        val income = started(BringGoodsIncomeActivity::class.java, data)
        screen.pause().stop() // under the income
        // Each income list is the fragment whose type argument matches. The type -2 list is
        // awaited with 4 rows before any page change.
        fun list(type: Int) = income.supportFragmentManager.fragments.first { it.requireArguments().getInt("type") == type }
                .requireView().findViewById<RecyclerView>(R.id.rlv_bring_goods)
        TestHost.await { rows(list(-2), R.id.tv_profit_money).size == 4 }
        // Page 3 is selected before the type-2 list is awaited. That list holds one entry of
        // -19.90.
        income.findViewById<ViewPager>(R.id.vp_income).currentItem = 3
        TestHost.await { rows(list(2), R.id.tv_profit_money).size == 1 }
        assertEquals("-19.90", rows(list(2), R.id.tv_profit_money)[0].text.toString())
    }

    /**
     * The add screen looks up an account, and its state button makes the found user a manager,
     * after which the button offers cancelling. The controls list shows the new manager only after
     * the screen goes through stop, restart and resume. Revoking the second row through the
     * confirm dialog leaves the backend with 20484 as the only manager.
     */
    @Test
    fun aManagerAddedByAccountIsListedAndRevokingRemovesHim() {
        TestHost.login("20481")
        val screen = Robolectric.buildActivity(LiveFieldControlsActivity::class.java).setup()
        val controls = screen.get()
        val list = controls.findViewById<RecyclerView>(R.id.xv_field_controls)
        TestHost.await { rows(list, R.id.tv_controls_name).map { it.text.toString() } == listOf("小王") }

        controls.findViewById<View>(R.id.btn_add_control).performClick()
        val add = started(LiveAddFieldControlActivity::class.java, controls)
        add.findViewById<EditText>(R.id.ed_search).setText("13800000005")
        add.findViewById<View>(R.id.iv_search).performClick()
        TestHost.await { add.findViewById<View>(R.id.field_search_result).visibility == View.VISIBLE }
        assertEquals("小李", add.findViewById<TextView>(R.id.tv_controls_name).text.toString())
        add.findViewById<View>(R.id.tv_controls_state).performClick()
        TestHost.await { add.findViewById<TextView>(R.id.tv_controls_state).text.toString() == "取消场控" }
        assertEquals("已设置场控！", ShadowToast.getTextOfLatestToast())

        // Bringing the controls screen back to resumed makes it load its list again.
        screen.pause().stop().restart().resume()
        TestHost.await { rows(list, R.id.tv_controls_name).size == 2 }
        rows(list, R.id.tv_controls_state)[1].performClick()
        // Revoking first asks for confirmation in a dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_confirm).performClick()
        TestHost.await { rows(list, R.id.tv_controls_name).map { it.text.toString() } == listOf("小王") }
        assertEquals(listOf("20484"), MallBackend.user("20481").getJSONArray("managers").toJavaList(String::class.java))
    }

    /**
     * An unmatched number shows the empty view and keeps the result block hidden.
     */
    @Test
    fun searchingAnUnknownAccountShowsNotFound() {
        TestHost.login("20481")
        router.startLiveAddFieldControlActivity(app)
        val add = started(LiveAddFieldControlActivity::class.java)
        add.findViewById<EditText>(R.id.ed_search).setText("13899999999")
        add.findViewById<View>(R.id.iv_search).performClick()
        TestHost.await { add.findViewById<View>(R.id.search_empty).visibility == View.VISIBLE }
        assertEquals(View.GONE, add.findViewById<View>(R.id.field_search_result).visibility)
    }

    @Test
    fun onlyABagWithGoodsCanBeChosen() {
        TestHost.login("20481")
        // The basket B7001 is passed to the route. Confirming with no bag chosen only shows a
        // toast and keeps the screen open.
        router.startLiveSelectShoppingBagActivity(app, "B7001")
        val bags = started(LiveSelectShoppingBagActivity::class.java)
        val list = bags.findViewById<RecyclerView>(R.id.rlv_shopping_pacakge)
        TestHost.await { rows(list, R.id.tv_name).size == 2 }
        bags.findViewById<View>(R.id.btn_create_package).performClick()
        assertEquals("请选择要添加的购物包", ShadowToast.getTextOfLatestToast())
        // the empty bag cannot be chosen, the one with goods can
        list.getChildAt(1).findViewById<View>(R.id.iv_select_bag).performClick()
        // Both bags are clicked, the empty one first. Afterwards the basket holds only the three
        // models of the bag that has goods.
        list.getChildAt(0).findViewById<View>(R.id.iv_select_bag).performClick()
        bags.findViewById<View>(R.id.btn_create_package).performClick()
        TestHost.await { bags.isFinishing }
        assertEquals(listOf("501", "502", "503"),
                MallBackend.state().getJSONObject("baskets").getJSONObject("B7001").getJSONArray("models").toJavaList(String::class.java))
    }
    /**
     * For uid 20483 the backend has a booked live, so the state handler finishes and opens the
     * start screen with that live's title filled in.
     */
    @Test
    fun preparingALiveWithATitleAndTypeCreatesItAndOpensTheRoomWithIt() {
        TestHost.login("20483")
        val handle = Robolectric.buildActivity(LiveStateHandleActivity::class.java).setup().get()
        TestHost.await { handle.isFinishing }
        // her booked live comes to the start screen
        val start = started(StartLiveActivity::class.java, handle)
        assertEquals("丽丽的护肤小课堂", start.findViewById<EditText>(R.id.et_title).text.toString())
        start.findViewById<EditText>(R.id.et_title).setText("夏日护肤")
        start.findViewById<View>(R.id.tv_select_live_type).performClick()
        lateinit var types: List<TextView>
        // The type dialog is a DialogFragment found by tag. Its list is read only once it shows
        // all three types.
        TestHost.await {
            val dialog = start.supportFragmentManager.findFragmentByTag("SelectLiveTypeDialog") as DialogFragment?
            types = dialog?.view?.findViewById<RecyclerView>(R.id.rv_select_live_type)?.let { rows(it, R.id.tv_live_type) } ?: emptyList()
            types.size == 3
        }
        (types[2].parent as View).performClick()
        assertEquals("服饰", start.findViewById<TextView>(R.id.tv_select_live_type).text.toString())
        // The cover dialog opens the album, which pickPhoto answers. The dialog goes away once the
        // cover is done.
        start.findViewById<View>(R.id.fl_add_cover).performClick()
        TestHost.await { start.supportFragmentManager.findFragmentByTag("AddLiveCoverDialog") != null }
        pickPhoto(start)
        TestHost.await { start.supportFragmentManager.findFragmentByTag("AddLiveCoverDialog") == null }

        start.findViewById<View>(R.id.tv_start_live).performClick()
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity can take it
        // below.
        TestHost.await { shadowOf(start).peekNextStartedActivity()?.component?.className == RadioLiveActivity::class.java.name }
        assertEquals("直播创建成功", ShadowToast.getTextOfLatestToast())
        val room = shadowOf(start).nextStartedActivity
        val live = room.getSerializableExtra("live_bean") as LiveBean
        // The created live gets id 30004 and the title typed above. On the backend it is live and
        // stores the uploaded cover path.
        assertEquals("30004", live.liveId)
        assertEquals("夏日护肤", live.liveName)
        assertEquals("live", MallBackend.live("30004").getString("state"))
        assertEquals("3", MallBackend.live("30004").getString("classId"))
        assertTrue(MallBackend.live("30004").getString("livePic").contains("upload/cover/"))
        // the live room's start ends this screen's preview
        EventBus.getDefault().post(LiveFinishPreviewEvent())
        // Checked straight after the post with no await, so the screen must react during the post
        // itself.
        assertTrue(start.isFinishing)
    }

    /**
     * For uid 20481 the backend has an unfinished live. The handler asks whether to continue, and
     * confirming opens the room with live 30001 and finishes the handler.
     */
    @Test
    fun anUnfinishedLiveIsResumedInTheRoom() {
        TestHost.login("20481")
        val handle = Robolectric.buildActivity(LiveStateHandleActivity::class.java).setup().get()
        TestHost.await { ShadowDialog.getLatestDialog() != null }
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("您有未结束的直播，是否继续？"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_confirm).performClick()
        val room = shadowOf(handle).nextStartedActivity
        assertEquals(RadioLiveActivity::class.java.name, room.component!!.className)
        assertEquals("30001", (room.getSerializableExtra("live_bean") as LiveBean).liveId)
        assertTrue(handle.isFinishing)
    }

    @Test
    fun goodsOfAShoppingBagGoIntoTheNewBasketAndALongPressTakesOneOut() {
        TestHost.login("20483")
        // router.startStartLiveActivity returns the intent the screen is built from. The
        // controller is kept so the screen can be cycled later.
        val screen = Robolectric.buildActivity(StartLiveActivity::class.java, router.startStartLiveActivity(app)).setup()
        val start = screen.get()
        start.findViewById<View>(R.id.fl_add_goods).performClick()
        // The goods screen's start is awaited with peek, so it is not taken until started() below.
        TestHost.await { shadowOf(start).peekNextStartedActivity() != null }
        val select = started(LiveSelectGoodsActivity::class.java, start)
        // The basket id given to the goods screen is kept for checking the backend at the end.
        val basket = select.intent.getStringExtra("bagId")!!
        select.findViewById<View>(R.id.tv_choose_shopping_bag).performClick()
        val bags = started(LiveSelectShoppingBagActivity::class.java, select)
        val list = bags.findViewById<RecyclerView>(R.id.rlv_shopping_pacakge)
        TestHost.await { rows(list, R.id.tv_name).size == 1 }
        list.getChildAt(0).findViewById<View>(R.id.iv_select_bag).performClick()
        bags.findViewById<View>(R.id.btn_create_package).performClick()
        TestHost.await { bags.isFinishing }

        // Bringing the start screen back to resumed makes it show the basket's goods.
        screen.pause().stop().restart().resume()
        val goods = start.findViewById<RecyclerView>(R.id.rv_goods_list)
        TestHost.await { rows(goods, R.id.tv_goods_number).size == 2 }
        // A long press on the first row offers removal, which the dialog confirms. Afterwards both
        // the remaining row and the backend basket hold only model 506.
        goods.getChildAt(0).performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_confirm).performClick()
        TestHost.await { rows(goods, R.id.tv_goods_number).map { it.text.toString() } == listOf("NZ-006") }
        assertEquals(listOf("506"), MallBackend.state().getJSONObject("baskets").getJSONObject(basket).getJSONArray("models").toJavaList(String::class.java))
    }
}
