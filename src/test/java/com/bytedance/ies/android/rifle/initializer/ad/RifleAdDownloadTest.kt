/*
 * Drives the ad landing page's download bar and the ad package's bridges under Robolectric against
 * an in-process JDK HttpServer on a free loopback port. Before each test, setUp starts the server
 * with two routes, registers the URI handlers and installs the base runtime's host context, so all
 * of it is in place before any page is built. adPage turns a landing URI carrying the download
 * parameters into the two ad param bundles and binds a RifleAdDownloadPresenter to the inflated
 * container layout. Tests click the bar, poll TTDownloader through waitFor, then read the status
 * text. tearDown opens the shared latch before stopping the server, so a stalled handler can
 * finish.
 */
package com.bytedance.ies.android.rifle.initializer.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bytedance.ies.android.base.runtime.BaseRuntimeInitializer
import com.bytedance.ies.android.base.runtime.depend.IHostContextDepend
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.initializer.ad.download.RifleAdDownloadPresenter
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdExtraParamsBundle
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdWebParamsBundle
import com.bytedance.ies.bullet.core.kit.bridge.BridgeMethod
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.params.registerUriHandlers
import com.ss.android.downloadlib.TTDownloader
import com.ss.android.socialbase.downloader.constants.DownloadStatus
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The ad landing page's download bar (RifleAdDownloadPresenter over TTDownloader) and the ad
 * package's download bridges, against a local app server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RifleAdDownloadTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: HttpServer
    /**
     * A 65536-byte body whose byte i is i cut to a byte (0 to 127, then -128 to -1, repeating);
     * the final file-length check compares against this size.
     */
    private val apk = ByteArray(64 * 1024) { it.toByte() }
    /**
     * A one-count latch shared between the slow route's handler thread and the test; only tearDown
     * counts it down, so during a test the slow route stays at half the body until its 10-second
     * wait runs out.
     */
    private val release = CountDownLatch(1)

    @Before
    fun setUp() {
        // Port 0 makes the system pick a free port, and url() later reads the bound port back from
        // server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app.apk") { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }
        // Sends half, then waits until the test lets it finish.
        server.createContext("/slow.apk") { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use {
                // Writes the first 32768 bytes and flushes them, so the client can count them and
                // report 50 percent while this thread blocks on the latch.
                it.write(apk, 0, apk.size / 2)
                it.flush()
                release.await(10, TimeUnit.SECONDS)
                // Writes the other 32768 bytes, from offset 32768, once the latch opens or the
                // wait times out.
                it.write(apk, apk.size / 2, apk.size / 2)
            }
        }
        // Without an executor the server runs handlers on its single dispatcher thread, so the
        // blocked slow handler would hold up every other request.
        server.executor = java.util.concurrent.Executors.newCachedThreadPool()
        server.start()
        registerUriHandlers()
        // Supplies the test application and fixed identity values to the base runtime; init() must
        // follow the builder for them to take effect.
        BaseRuntimeInitializer.create().hostContextDepend(object : IHostContextDepend {
            override fun getApplication() = app
            override fun getApplicationContext(): Context = app
            override fun isDebuggable() = false
            override fun getAppId() = 1128
            override fun getDeviceId() = "device-1"
            override fun getVersionName() = "2.0.27"
            override fun getSkinType() = "white"
        }).init()
    }

    @After
    fun tearDown() {
        // Counting down first lets a handler still blocked in await finish its write before
        // stop(0) closes the server without delay.
        release.countDown()
        server.stop(0)
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private fun adPage(downloadUrl: String): Pair<View, RifleAdDownloadPresenter> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Marks the page as an app ad and names the download url and app name;
        // appendQueryParameter encodes the url, and the bundles below read these parameters.
        val uri = Uri.parse("https://ad.example/landing").buildUpon()
            .appendQueryParameter("bundle_is_from_app_ad", "1")
            .appendQueryParameter("bundle_download_url", downloadUrl)
            .appendQueryParameter("bundle_download_app_name", "demo")
            .appendQueryParameter("ad_type", "app")
            .appendQueryParameter("ad_id", "42")
            .build()
        // Both bundles parse the same Uri, each taking its own fields from the query.
        val extra = RifleAdExtraParamsBundle().apply { parse(Uri::class.java, uri) }
        val web = RifleAdWebParamsBundle().apply { parse(Uri::class.java, uri) }
        val root = LayoutInflater.from(activity).inflate(R.layout.rifle_ad_container_activity_layout, null)
        val presenter = RifleAdDownloadPresenter(activity, web, extra, null, ContextProviderFactory())
        // Binding attaches the presenter to the bar inside root; draining the main looper runs any
        // UI updates it posted, so visibility and text are settled when tests read them.
        presenter.bindDownload(root, null)
        shadowOf(Looper.getMainLooper()).idle()
        return root to presenter
    }

    /**
     * Polls the condition every 20 ms for up to 10 s and fails with the given label on timeout;
     * afterwards it sleeps 50 ms so callbacks posted just after the state change are queued, then
     * drains the main looper so they reach the views.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theDownloadBarDownloadsTheAppAndOffersToInstallIt() {
        val (root, _) = adPage(url("/app.apk"))
        val bar = root.findViewById<View>(R.id.rifle_download_bar)!!
        val status = root.findViewById<TextView>(R.id.rifle_download_status)!!
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(app.getString(R.string.detail_download), status.text.toString())

        bar.performClick()

        val downloader = TTDownloader.inst(app)
        // The presenter has no role in this wait; it checks the downloader's own record for this
        // url.
        waitFor("the download") { downloader.getDownloadInfo(url("/app.apk"))?.status == DownloadStatus.SUCCESSED }
        assertEquals(app.getString(R.string.detail_download_install), status.text.toString())
        // The saved file must hold all 65536 bytes the server sent.
        assertEquals(apk.size.toLong(), File(downloader.getDownloadInfo(url("/app.apk")).targetFilePath).length())
    }

    @Test
    fun aClickWhileDownloadingPausesAndTheTaskIsReportedUntilThen() {
        val slow = url("/slow.apk")
        val (root, _) = adPage(slow)
        val bar = root.findViewById<View>(R.id.rifle_download_bar)!!
        val status = root.findViewById<TextView>(R.id.rifle_download_status)!!
        val downloader = TTDownloader.inst(app)

        bar.performClick()
        // The slow route stalls after 32768 bytes, so once curBytes reaches that the download sits
        // at exactly half.
        waitFor("half the app") { (downloader.getDownloadInfo(slow)?.curBytes ?: 0) >= apk.size / 2 }
        // 32768 of 65536 bytes is 50, the number the progress string is expected to show.
        assertEquals(app.getString(R.string.downloading_progress, 50), status.text.toString())
        assertEquals(listOf(slow), downloader.downloadingTask.map { it.downloadUrl })

        // A second click on the bar while the download runs is expected to pause it.
        bar.performClick()
        waitFor("the pause") { downloader.getDownloadInfo(slow)?.status == DownloadStatus.PAUSED }
        assertEquals(app.getString(R.string.detail_resume_download), status.text.toString())
        // After the pause the url has left the downloading list and sits in the paused list
        // instead.
        assertTrue(downloader.downloadingTask.isEmpty())
        assertEquals(listOf(slow), downloader.downloadPauseTask.map { it.downloadUrl })
    }

    @Test
    fun theAdPackageAnswersIsAppInstallAndGetDownloadingTask() {
        // The bridges get the application Context through this factory; associateBy keys them by
        // name, keeping the last on a duplicate name.
        val factory = ContextProviderFactory()
        factory.registerHolder(Context::class.java, app)
        val bridges = RifleAdPackageBundle(null).createBridges(factory).associateBy { it.name }
        val answers = mutableListOf<String>()
        val iReturn = object : BridgeMethod.IReturn {
            override fun onSuccess(data: Any?) { answers += "ok $data" }
            override fun onFailed(code: Int, msg: String?) { answers += "failed $code $msg" }
        }

        bridges.getValue("isAppInstall").handle(JSONObject().put("packageName", app.packageName), iReturn)
        bridges.getValue("isAppInstall").handle(JSONObject().put("packageName", "com.example.absent"), iReturn)
        bridges.getValue("get_downloading_task").handle(JSONObject(), iReturn)

        // Expected: the test's own package answers success with an empty object, the absent one
        // fails with -1 and its package name as message, and the task query succeeds; the check
        // runs without waiting, so each answer must arrive before handle returns.
        assertEquals(listOf("ok {}", "failed -1 com.example.absent", "ok {}"), answers)
    }
}
