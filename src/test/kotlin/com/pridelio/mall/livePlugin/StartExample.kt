package com.pridelio.mall.livePlugin

import com.pridelio.base.ImageApi
import com.pridelio.http.ApiConfig
import com.pridelio.mall.BaseConfig
import com.pridelio.mall.user.UserManager
import com.qihoo360.replugin.RePlugin
import com.tencent.rtmp.TXLiveBase
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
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
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        println("plug-in application: " + app.javaClass.name)
        println("host context: " + RePlugin.getHostContext().packageName)
        println("API hosts: " + listOf("LIVE", "MALL", "APP", "USER", "PAY").map { it + "=" + ApiConfig.getApiConfig().get(it) })
        println("image host: " + ImageApi.getUrl(""))
        println("IM app key: " + BaseConfig.get("RONG_APP_KEY"))
        println("LiteAV licence url: '" + TXLiveBase.getInstance().licenceURL + "'")
        println("logged in: " + UserManager.getInstance().isLogin)
    }
}
