/*
 * Runs the plug-in as its host would and prints what it set up. The backend starts before
 * Robolectric creates the Application, then start() prints the Application class, the host
 * context's package, the API and image hosts, the IM key, the licence URL and the login state. It
 * then opens LiveMainActivity, runs the main looper until the category pager and the first
 * category's room list are filled, and prints both. Nothing is asserted beyond what await and
 * single enforce.
 */
package com.pridelio.mall.livePlugin

import androidx.viewpager.widget.ViewPager
import com.pridelio.base.ImageApi
import com.pridelio.http.ApiConfig
import com.pridelio.mall.BaseConfig
import com.pridelio.mall.livePlugin.live.view.activity.LiveCategoryListFragment
import com.pridelio.mall.livePlugin.live.view.activity.LiveListFragment
import com.pridelio.mall.livePlugin.live.view.activity.LiveMainActivity
import com.pridelio.mall.user.UserManager
import com.qihoo360.replugin.RePlugin
import com.tencent.rtmp.TXLiveBase
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The README's start command: plays the host's part (the backend stand-in on this machine and the
 * host setting pointing at it), lets Robolectric create the plug-in's Application from the
 * manifest as the host would, and prints what the plug-in set up.
 * Not a test: run it with  mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            println("host setting mall.host = " + TestHost.backend())
        }
    }

    @Test
    fun start() {
        // Idling the main looper first lets work posted during onCreate run before its results are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        println("plug-in application: " + app.javaClass.name)
        println("host context: " + RePlugin.getHostContext().packageName)
        println("API hosts: " + listOf("LIVE", "MALL", "APP", "USER", "PAY").map { it + "=" + ApiConfig.getApiConfig().get(it) })
        println("image host: " + ImageApi.getUrl(""))
        println("IM app key: " + BaseConfig.get("RONG_APP_KEY"))
        println("LiteAV licence url: '" + TXLiveBase.getInstance().licenceURL + "'")
        println("logged in: " + UserManager.getInstance().isLogin)

        // the plug-in's main screen: the category tabs and the first page of live rooms served
        val main = Robolectric.buildActivity(LiveMainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager>(R.id.vp_live_list)
        // The categories arrive asynchronously, so the main looper runs until the pager has an
        // adapter.
        TestHost.await { pager.adapter != null }
        println("live categories: " + (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        // single fails unless exactly one LiveListFragment is attached.
        val list = main.supportFragmentManager.fragments.filterIsInstance<LiveListFragment>().single()
        val first = list.childFragmentManager.fragments.filterIsInstance<LiveCategoryListFragment>().first { it.getClassId() == "1" }
        TestHost.await { first.mAdapter!!.data.isNotEmpty() }
        // A room with liveState 0 is printed with one label. Any other state gets the other label
        // plus its countHot.
        println("live rooms of " + pager.adapter!!.getPageTitle(0) + ": " + first.mAdapter!!.data.map { it.liveName + (if (it.liveState == 0) " (预约)" else " (直播中, 人气 " + it.countHot + ")") })
    }
}
