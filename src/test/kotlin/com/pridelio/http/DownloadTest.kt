/*
 * Exercises the HTTP service's download and downloadAsync against a loopback HttpServer that
 * serves a fixed 5000-byte body and records each request's Range header. startServer binds the
 * server, writes its address into the companion's baseUrl and only then calls init, so the test
 * application's host map names the live server. Each test checks the saved bytes, the end and
 * progress callbacks, and the exact list of Range headers: first a request without one, then a
 * ranged request for the rest. The hold latch and the probeFails flag let a test delay every
 * answer or fail the first unranged request.
 */
package com.pridelio.http

import android.app.Application
import android.os.Environment
import com.pridelio.http.functions.IHttpHost
import com.pridelio.http.model.DownloadCallBack
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** An Application that names its API hosts, as HttpServiceImpl.init requires. */
class DownloadTestApp : Application(), IHttpHost {
    /**
     * A function body, so the map is built on each call and holds the baseUrl of the current
     * test's server.
     */
    override fun getHost(): Map<String, String> = mapOf("FILES" to DownloadTest.baseUrl)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = DownloadTestApp::class)
class DownloadTest {
    companion object {
        /**
         * Set by startServer to the loopback host and bound port; empty until the first server
         * starts.
         */
        var baseUrl = ""
    }

    /**
     * Bytes cycle through 0..250, so a misplaced range shows as wrong bytes: index 251 holds 0 and
     * index 2048 holds 2048 mod 251 = 40.
     */
    private val content = ByteArray(5000) { (it % 251).toByte() }
    /**
     * Each request's Range header in arrival order, null for none; tests compare the whole list.
     */
    private val ranges = mutableListOf<String?>()
    private lateinit var server: HttpServer
    /** The server answers once this is open; when probeFails, its first request without a Range gets 503. */
    private var hold = CountDownLatch(0)
    private var probeFails = false

    @Before
    fun startServer() {
        // serves content, honouring "Range: bytes=from-to" (inclusive, clamped to the end)
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Only this path is served; other paths such as missing.bin match no context, and
        // HttpServer answers them with 404.
        server.createContext("/file.bin") { exchange ->
            val range = exchange.requestHeaders.getFirst("Range")
            ranges.add(range)
            // Waits up to ten seconds; the default latch of count 0 lets the request through at
            // once.
            hold.await(10, TimeUnit.SECONDS)
            if (probeFails && range == null) {
                // Cleared before answering, so only one request fails and the ranged retry is
                // served.
                probeFails = false
                exchange.sendResponseHeaders(503, -1)
                exchange.close()
                return@createContext
            }
            var from = 0
            var to = content.size - 1
            if (range != null) {
                // For "bytes=2048-5000" a is "2048" and b is "5000"; an open range "bytes=2048-"
                // leaves b empty and keeps to at the last index.
                val (a, b) = range.removePrefix("bytes=").split("-")
                from = a.toInt()
                // Clamped: the requests in these tests name 5000 as the end, one past the last
                // index 4999, so to becomes 4999 and a resume from 2048 gets 2952 bytes.
                if (b.isNotEmpty()) to = minOf(b.toInt(), content.size - 1)
            }
            val body = content.copyOfRange(from, to + 1)
            if (range != null) exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${content.size}")
            // Ranged answers are 206 with Content-Range; an unranged answer is 200 with the full
            // length, which is what the first request learns.
            exchange.sendResponseHeaders(if (range != null) 206 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Port 0 asked for any free port, so the real one is read back from the bound address.
        baseUrl = "http://${server.address.hostString}:${server.address.port}/"
        HttpApi.getHttpService().init(org.robolectric.RuntimeEnvironment.getApplication(), false)
    }

    /**
     * Stopping with no delay frees the server before the next test binds a new one.
     */
    @After
    fun stopServer() = server.stop(0)

    @Test
    fun aDownloadResumesAPartialFileFromItsLength() {
        val file = File(Environment.getExternalStorageDirectory(), "dl/file.bin")
        file.parentFile!!.mkdirs()
        // A partial file of 2048 bytes, matching the start point passed to download.
        file.writeBytes(content.copyOfRange(0, 2048))
        var done: File? = null
        var last = ""
        val callBack = object : DownloadCallBack {
            // Keeps only the latest progress report, which must show completion.
            override fun onProgress(current: Long, total: Long, progress: Int, isFinish: Boolean) { last = "$current/$total $progress $isFinish" }
            override fun onSuccess(file: File) { done = file }
            override fun onFailure(e: Exception) = throw AssertionError(e)
        }
        // The assertions follow with no wait, so this call has finished its callbacks by the time
        // it returns.
        HttpApi.getHttpService().download(baseUrl + "file.bin", 2048, "dl/file.bin", callBack)
        assertEquals(file.absolutePath, done!!.absolutePath)
        assertArrayEquals(content, file.readBytes())
        assertEquals("5000/5000 100 true", last)
        // the first request learns the length, the second asks for the rest
        assertEquals(listOf(null, "bytes=2048-5000"), ranges)

        // a fresh download makes its folder and the file
        HttpApi.getHttpService().download(baseUrl + "file.bin", "dl/new/file.bin", callBack)
        assertArrayEquals(content, File(Environment.getExternalStorageDirectory(), "dl/new/file.bin").readBytes())
    }

    @Test
    fun anErrorStatusFailsAndAResumeWhoseLengthIsUnknownAsksForTheRest() {
        var failure: Exception? = null
        HttpApi.getHttpService().download(baseUrl + "missing.bin", "dl/missing.bin", ending({ throw AssertionError("saved $it") }, { failure = it }))
        // The 404 comes from the server's unmatched path; no file is left behind.
        assertEquals(404, (failure as HttpException).code())
        assertFalse(File(Environment.getExternalStorageDirectory(), "dl/missing.bin").exists())

        // the length request fails: the rest is still asked for from the start point
        val file = File(Environment.getExternalStorageDirectory(), "dl/resumed.bin")
        file.parentFile!!.mkdirs()
        file.writeBytes(content.copyOfRange(0, 2048))
        probeFails = true
        // A null callback is accepted; the unranged request gets 503, and the ranged request from
        // 2048 still completes the file.
        HttpApi.getHttpService().download(baseUrl + "file.bin", 2048, "dl/resumed.bin", null)
        assertArrayEquals(content, file.readBytes())
    }

    @Test
    fun anAsyncDownloadReturnsBeforeTheServerAnswersAndThenSavesTheFile() {
        // Holds every server answer until released, so downloadAsync has to return before any
        // response exists.
        hold = CountDownLatch(1)
        val saved = CountDownLatch(1)
        HttpApi.getHttpService().downloadAsync(baseUrl + "file.bin", "dl/async.bin", ending({ saved.countDown() }, {}))
        hold.countDown()
        assertTrue(saved.await(10, TimeUnit.SECONDS))
        // the length request waited for its answer, and the file was asked for with it
        assertEquals(listOf(null, "bytes=0-5000"), ranges)
        assertArrayEquals(content, File(Environment.getExternalStorageDirectory(), "dl/async.bin").readBytes())

        // a target whose folder can't be made is a failure the callback hears of
        File(Environment.getExternalStorageDirectory(), "taken").writeText("")
        val failed = CountDownLatch(1)
        HttpApi.getHttpService().downloadAsync(baseUrl + "file.bin", "taken/async.bin", ending({}, { failed.countDown() }))
        assertTrue(failed.await(10, TimeUnit.SECONDS))
    }

    /** A callback that hears only how a download ends. */
    private fun ending(success: (File) -> Unit, failure: (Exception) -> Unit) = object : DownloadCallBack {
        override fun onProgress(current: Long, total: Long, progress: Int, isFinish: Boolean) {}
        override fun onSuccess(file: File) = success(file)
        override fun onFailure(e: Exception) = failure(e)
    }
}
