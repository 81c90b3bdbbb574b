/*
 * Starts the plug-in under Robolectric with the backend already running, so LivePluginApp is
 * created from the manifest against it. The test checks that its onCreate ran to the end, and that
 * a LiveApi call carries the common query parameters of the logged-in user.
 */
package com.pridelio.mall.livePlugin

import backend.MallBackend
import com.pridelio.base.ImageApi
import com.pridelio.http.HttpApi
import com.pridelio.mall.livehttp.LiveApi
import com.tencent.rtmp.TXLiveBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PluginStartTest {
    companion object {
        /**
         * Runs before Robolectric creates the Application, so the mall.host setting is already in
         * place.
         */
        @JvmStatic
        @BeforeClass
        fun host() {
            TestHost.backend()
        }
    }

    @Test
    fun startsUnderItsHostAndCallsTheBackendWithTheCommonParams() {
        assertTrue(RuntimeEnvironment.getApplication() is LivePluginApp)
        // onCreate ran to its end: its last step gives ImageApi the host's image address
        assertEquals(MallBackend.url() + "img/a.png", ImageApi.getUrl("img/a.png"))
        // the settings file reached the licence call (no licence is issued to this build)
        assertEquals("", TXLiveBase.getInstance().licenceKey)

        TestHost.login("20484")
        // blockingFirst waits on this thread for the first answer. After that, the backend holds
        // the query it received under live/qb/count.
        val beans = HttpApi.get(LiveApi::class.java).qbCountByRoomId.blockingFirst()
        assertEquals(200, beans.code)
        val query = MallBackend.lastQuery("live/qb/count")
        assertEquals(listOf("3708"), query["updateVersion"])
        assertEquals(listOf("1"), query["clientType"])
        assertEquals(listOf("20484"), query["uid"])
        assertEquals(listOf("tk-20484"), query["token"])
    }
}
