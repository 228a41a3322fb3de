/*
 * Exercises the launch framework one piece per test, each on a plain Application that setUp
 * prepares with the Keva context and AUtils. Tests reach services through ServiceManager and drive
 * posted work by idling the main looper. Where results arrive from other threads, waitFor polls
 * them with a ten-second limit. The location test replaces the platform Geocoder with
 * PlaceGeocoder so that lookups return a fixed address. The web tests find the only WebView by
 * walking the view tree level by level and read what its Robolectric shadow recorded.
 */
package com.bytedance.cube.launch

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.cube.launch.alog.ALogManager
import com.bytedance.cube.launch.app.AppInfoProvider
import com.bytedance.cube.launch.app.IPoiService
import com.bytedance.cube.launch.app.UserPrivacyService
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.bytedance.cube.launch.lifecycle.LifecycleMgr
import com.bytedance.cube.launch.location.LocationInitTask
import com.bytedance.cube.launch.location.LocationSDK
import com.bytedance.cube.launch.location.LocationService
import com.bytedance.cube.launch.webview.WebActivity
import com.bytedance.keva.KevaBuilder
import com.bytedance.news.common.service.manager.ServiceManager
import com.ss.android.agilelogger.ALog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext

/** The launch framework: the privacy gate, lazy tasks, location, the log upload, the web screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LaunchTest {
    /**
     * setUp sets this again for each test from the test's application.
     */
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Both calls run before every test body, so the code under test finds the store's context
        // and AUtils already set up.
        KevaBuilder.getInstance().setContext(app)
        AUtils.initialize(app, false)
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is ten seconds in nanoseconds (10_000_000_000); nanoTime does not jump when
        // the wall clock changes.
        val end = System.nanoTime() + 10_000_000_000L
        while (!done()) {
            // Once the deadline passes, check throws IllegalStateException with this message,
            // which fails the test instead of letting it hang.
            check(System.nanoTime() < end) { "timed out waiting for $what" }
            // Each round runs the posted main-thread work, then sleeps 20 ms so background threads
            // can progress before done() is tested again.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun untilThePolicyIsAcceptedOtherScreensCloseAndTheMainScreenOpens() {
        // Before permitPolicy is called, any activity that is created finishes at once and the
        // main deep link is started in its place.
        LifecycleMgr.init(app)
        val privacy = ServiceManager.getService(UserPrivacyService::class.java)
        val early = Robolectric.buildActivity(Activity::class.java).create().get()
        assertTrue(early.isFinishing)
        // nextStartedActivity removes the start it returns, so the later assertNull checks that no
        // further start happened.
        assertEquals("byted://deeplink/main", shadowOf(app).nextStartedActivity.data.toString())

        // After consent, the same lifecycle hooks let activities live and record the one that is
        // resumed.
        privacy.permitPolicy()
        val later = Robolectric.buildActivity(Activity::class.java).create().resume().get()
        assertFalse(later.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(LifecycleMgr.resumedActivity === later)
    }

    /** The platform's geocoder, which names every place as the one of the location test. */
    @Implements(Geocoder::class)
    class PlaceGeocoder {
        /**
         * Returns the same single address for any coordinates and ignores maxResults, with the
         * locality and feature name that the test expects.
         */
        @Implementation
        protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.CHINA).apply { locality = "杭州市"; featureName = "湖畔咖啡馆" })
    }

    @Test
    @Config(shadows = [PlaceGeocoder::class])
    fun theLocationTaskRunsOnDemandAndTheCityAndPlaceFollowTheDevice() {
        // The permission, the app's GPS preference and the provider state are all set so that none
        // of them blocks the location request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Preference.enableGps(true)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // the device reports its position while the location SDK asks for a fresh fix
        val report = {
            shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 30.259; longitude = 120.148; time = System.currentTimeMillis()
            })
        }

        // run() must register the lazy task under LAZY_TASK_NAME; onInitOrAction then invokes the
        // callback before returning, which the flag checks.
        LocationInitTask(app, EmptyCoroutineContext).run()
        var ran = false
        LazyInitTaskManager.onInitOrAction(LocationInitTask.LAZY_TASK_NAME) { ran = true }
        assertTrue(ran)
        // A fix is simulated on every poll, since the SDK may ask for a location after any single
        // report.
        waitFor("the place") { report(); LocationSDK.getPoiName().isNotEmpty() }
        assertEquals("湖畔咖啡馆", LocationSDK.getPoiName())

        val service = ServiceManager.getService(LocationService::class.java)
        var city: Pair<Boolean, String>? = null
        // observeForever needs no lifecycle owner; updateLocation must publish a pair of true and
        // the geocoded city.
        service.location.observeForever { city = it }
        service.updateLocation()
        waitFor("the city") { report(); city != null }
        assertEquals(Pair(true, "杭州市"), city)
        // The location params carry the latitude as a Double equal to the simulated fix.
        val params = ServiceManager.getService(IPoiService::class.java).getLocationParams()
        assertEquals(30.259, params["latitude"])
    }

    @Test
    fun feedbackPacksTheLastDaysOfLogsAndSaysSo() {
        // init runs before the log call so that the line lands in the ALog files that uploadLog
        // packs.
        ALogManager.init(app)
        ALog.i("LaunchTest", "a line to upload")
        ALogManager.uploadLog()
        // Idling shows the first toast; the waitFor below then waits for a different toast text
        // once the upload finishes.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("上传中...", ShadowToast.getTextOfLatestToast())
        waitFor("the upload result") { ShadowToast.getTextOfLatestToast() != "上传中..." }
        assertEquals("反馈成功!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun webScreenShowsTheTitleAndLoadsThePageInTheAppTheme() {
        val intent = Intent(app, WebActivity::class.java)
            .putExtra("url", UserPrivacyService.userAgreementUrl)
            .putExtra("title", "用户协议")
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("用户协议", activity.requireViewById<TextView>(R.id.title_text).text.toString())
        // Walks the tree breadth-first, each generation being the children of the one before, and
        // stops when a level is empty; single() fails on zero or several WebViews.
        val web = generateSequence(listOf(activity.window.decorView)) { views ->
            views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> List(g.childCount) { g.getChildAt(it) } } ?: emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<WebView>().single()
        val url = shadowOf(web).lastLoadedUrl
        // The loaded URL must be the agreement URL with a channel parameter, and it must end with
        // the dark theme parameter.
        assertTrue(url, url.startsWith("https://api.example/v1/policy/user-service?channel="))
        assertTrue(url, url.endsWith("theme=dark"))
    }

    @Test
    fun aPartOfThePageThatFailsToLoadLeavesTheLoadedPageShown() {
        val intent = Intent(app, WebActivity::class.java).putExtra("url", UserPrivacyService.userAgreementUrl)
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = generateSequence(listOf(activity.window.decorView)) { views ->
            views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> List(g.childCount) { g.getChildAt(it) } } ?: emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<WebView>().single()
        // The client that the activity installed is called directly to play out the load events.
        val client = shadowOf(web).webViewClient

        // an image of the page cannot be fetched, the page itself loads
        val image = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("https://img.example/logo.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        client.onReceivedError(web, image, object : android.webkit.WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        client.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        // After the page finishes, one second of main-looper time passes so that any delayed
        // visibility change has happened before the check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        assertEquals(android.view.View.VISIBLE, web.visibility)
    }

    @Test
    fun theAppsIdentityIsFoundThroughItsServiceProxy() {
        // Nothing registers it: ServiceManager builds it from AppInfoProvider__ServiceProxy.
        val info = ServiceManager.getService(AppInfoProvider::class.java)
        // The service must report the build's APP_ID, and its buildVersion must start with
        // VERSION_NAME followed by a hyphen.
        assertEquals(com.bytedance.auto.lite20.BuildConfig.APP_ID, info.appId)
        assertTrue(info.buildVersion.startsWith(com.bytedance.auto.lite20.BuildConfig.VERSION_NAME + "-"))
    }
}
