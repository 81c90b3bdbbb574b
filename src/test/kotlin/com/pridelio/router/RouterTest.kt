/*
 * Routes through RouterClient with the router set up the way the app sets it up, and checks where
 * each call leads: into this plug-in's activities, into plug-ins that are not installed, or
 * through the login, real-name and MiFlour interceptors. Targets in other plug-ins are not
 * installed here, so a route's destination is read from the last log line under 路由找不到, not from a
 * started activity. setUp installs fresh options, a toast manager, a logged-out user and a plain
 * Activity before each test.
 */
package com.pridelio.router

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import com.pridelio.aop.interceptor.LoginInterceptor
import com.pridelio.aop.interceptor.MiFlourInterceptor
import com.pridelio.aop.interceptor.RealNameInterceptor
import com.pridelio.base.toast.ToastManager
import com.pridelio.mall.http.bean.UserBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.mall.router.ShopRouter
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.userPlugin.UserRouter
import com.pridelio.mall.widget.dialog.PromptDialog
import android.widget.TextView
import com.pridelio.router.plugin.PluginRouterExecutor
import com.pridelio.toast.AppToast
import com.qihoo360.replugin.RePlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * Package names of the three plug-ins, used to build the expected component names.
 */
private const val LIVE = "com.pridelio.mall.livePlugin"
private const val SHOP = "com.pridelio.mall.shopPlugin"
private const val USER = "com.pridelio.mall.userPlugin"

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouterTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // the options BaseMallApp.createRouterOptions builds
        val options = Router.RouterOptions(RePlugin.getHostContext().packageName)
        options.addInterceptor(LoginInterceptor(app, Router.getInstance()))
        options.addInterceptor(RealNameInterceptor(app, Router.getInstance()))
        options.addInterceptor(MiFlourInterceptor(app, Router.getInstance()))
        options.setRouterExecutor(PluginRouterExecutor())
        Router.initRouterOptions(options)
        // A toast implementation is installed before any route, since the real-name test reads the
        // latest toast.
        ToastManager.getInstance().initToast(AppToast())
        // Each test starts logged out; logIn replaces this user.
        UserManager.getInstance().set(null)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Builds the logged-in user from a map; the tests treat isRealName 2 as verified and 1 as not,
     * and microShop 1 as a member and 0 as not.
     */
    private fun logIn(isRealName: Int = 0, microShop: Int = 0) =
        UserManager.getInstance().set(UserBean(mapOf("id" to "7", "userId" to "7", "token" to "t7",
            "isRealName" to isRealName, "microShop" to microShop)))

    /**
     * Takes the next intent the activity started, or null when none was started.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    /** The component the last route into a plug-in that is not installed asked for. */
    private fun notInstalled() = ShadowLog.getLogsForTag("路由找不到").lastOrNull()?.msg

    // ---- routes inside this plug-in ----

    @Test
    fun liveRouteStartsTheTargetWithTheExtrasItReads() {
        RouterClient.get(ILiveRouter::class.java).startLiveNoStartActivity(activity, 0, "L1")
        val intent = started()
        assertEquals(ComponentName(LIVE, "$LIVE.live.view.activity.LiveNoStartActivity"), intent.component)
        // The default of 1 keeps a missing extra from passing as 0.
        assertEquals(0, intent.getIntExtra("state", 1))
        assertEquals("L1", intent.getStringExtra("liveId"))
    }

    @Test
    fun liveRouteWithStringExtras() {
        RouterClient.get(ILiveRouter::class.java).startLiveGiftActivity(activity, "晚会", "12", "L2")
        val intent = started()
        assertEquals(ComponentName(LIVE, "$LIVE.live.view.activity.LiveGiftActivity"), intent.component)
        assertEquals("晚会", intent.getStringExtra("liveName"))
        assertEquals("12", intent.getStringExtra("miliCount"))
        assertEquals("L2", intent.getStringExtra("liveId"))
    }

    @Test
    fun routeReturningAnIntentStartsNothing() {
        // This route only returns its intent and starts nothing, so started() is null.
        val intent = RouterClient.get(ILiveRouter::class.java).startStartLiveActivity(activity)
        assertEquals(ComponentName(LIVE, "$LIVE.radiolive.view.StartLiveActivity"), intent.component)
        assertNull(started())
    }

    @Test
    fun fragmentRouteIntoAPlugInNotInstalledGivesTheNotFoundFragment() {
        // A fragment in a plug-in that is missing comes back as NotFoundFragment, whose info_key
        // names the class that was asked for.
        val fragment = RouterClient.get(ShopRouter::class.java).categoryFragment as NotFoundFragment
        assertEquals(" this $SHOP.view.fragment.CategoryFragment Fragment NotFound！",
            fragment.requireArguments().getString("info_key"))
    }

    // ---- routes into other plug-ins ----

    @Test
    fun routeIntoAnotherPlugInGoesThroughRePluginAndOpensNothingWhenItIsNotInstalled() {
        // Nothing starts; the component asked for appears only in the log.
        RouterClient.get(ShopRouter::class.java).startAddBagGoodsActivity(activity, "B1", 2)
        assertNull(started())
        assertEquals("插件未安装或页面不存在: ComponentInfo{$SHOP/$SHOP.view.activity.AddBagGoodsActivity}", notInstalled())
    }

    @Test
    fun forResultRouteIntoAnotherPlugIn() {
        // The for-result route ends the same way: nothing started, one log line.
        RouterClient.get(UserRouter::class.java).startCheckPayPwdActivity(activity)
        assertNull(started())
        assertEquals("插件未安装或页面不存在: ComponentInfo{$USER/$USER.view.CheckPayPwdActivity}", notInstalled())
    }

    // ---- guards on ShopRouter's routes ----

    @Test
    fun loginGuardLeadsToTheLoginScreenWhenLoggedOut() {
        // Logged out, MyOrderActivity gives way to the user plug-in's LoginActivity.
        RouterClient.get(ShopRouter::class.java).startMyOrderActivity(activity)
        assertEquals("插件未安装或页面不存在: ComponentInfo{$USER/$USER.view.LoginActivity}", notInstalled())
    }

    @Test
    fun loginGuardLetsALoggedInUserThrough() {
        logIn()
        RouterClient.get(ShopRouter::class.java).startMyOrderActivity(activity)
        // With a user set, the route reaches MyOrderActivity itself.
        assertEquals("插件未安装或页面不存在: ComponentInfo{$SHOP/$SHOP.view.activity.MyOrderActivity}", notInstalled())
    }

    @Test
    fun realNameGuardToastsWhenNotRealNamed() {
        logIn(isRealName = 1)
        // isRealName 1 stops the route with a toast, and no route is logged.
        RouterClient.get(ShopRouter::class.java).startMergePayActivity(activity, "O1", 9.5f, 1, "C1")
        assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast())
        assertNull(notInstalled())
    }

    @Test
    fun realNameGuardWithATipPromptsAndItsLeftButtonLeadsToVerification() {
        logIn(isRealName = 1)
        // Without the last argument the same route shows a PromptDialog instead of a toast.
        RouterClient.get(ShopRouter::class.java).startMergePayActivity(activity, "O1", 9.5f, 1)
        val dialog = ShadowDialog.getLatestDialog() as PromptDialog
        assertEquals("组合支付需要实名认证", dialog.findViewById<TextView>(com.pridelio.mall.style.R.id.tv_content).text.toString())
        val left = dialog.findViewById<TextView>(com.pridelio.mall.style.R.id.bt_cancel)
        assertEquals("去认证?", left.text.toString())
        assertNull(notInstalled())
        // A route to WalletAuthenticationActivity is logged only after the left button is clicked.
        left.performClick()
        assertEquals("插件未安装或页面不存在: ComponentInfo{$USER/$USER.view.WalletAuthenticationActivity}", notInstalled())
    }

    @Test
    fun realNameGuardLetsARealNamedUserThrough() {
        // isRealName 2 passes the guard, so MergePayActivity is asked for.
        logIn(isRealName = 2)
        RouterClient.get(ShopRouter::class.java).startMergePayActivity(activity, "O1", 9.5f, 1, "C1")
        assertEquals("插件未安装或页面不存在: ComponentInfo{$SHOP/$SHOP.view.activity.MergePayActivity}", notInstalled())
    }

    @Test
    fun miFlourGuardLeadsANonMemberToTheUpgradeScreen() {
        // microShop 0 sends the route to UpgradePresidentActivity instead of VVMainActivity.
        logIn(microShop = 0)
        RouterClient.get(ShopRouter::class.java).startVVMainActivity(activity)
        assertEquals("插件未安装或页面不存在: ComponentInfo{$SHOP/$SHOP.view.activity.UpgradePresidentActivity}", notInstalled())
    }

    @Test
    fun miFlourGuardLetsAMemberThrough() {
        // microShop 1 lets the route through to VVMainActivity.
        logIn(microShop = 1)
        RouterClient.get(ShopRouter::class.java).startVVMainActivity(activity)
        assertEquals("插件未安装或页面不存在: ComponentInfo{$SHOP/$SHOP.view.activity.VVMainActivity}", notInstalled())
    }
}
