/*
 * Exercises the settings tab, the older settings activity and its container, and the debug pages
 * under Robolectric, with a stub server that answers account and sign-out requests. Fragments are
 * added to bare FragmentActivity hosts with commitNow. Rows are pressed through tap, which clicks
 * the row and then drains the main looper so that pages and dialogs are in place before the next
 * assertion. Moves between activities are followed by building each next activity from
 * shadowOf(...).nextStartedActivity. Usage access is denied through the shadow AppOpsManager
 * wherever the data usage page is involved. FpsMonitor's shared running flag is checked as its
 * buttons start and stop it, and it is left stopped when each test ends.
 */
package com.ss.android.ugc.aweme.carplay.setting

import com.bytedance.auto.lite20.runUntil
import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixvonia.ActivityTracker
import com.bytedance.auto.lite20.app.BootTest
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.setting.view.AboutAwemeFragment
import com.ss.android.ugc.aweme.carplay.setting.view.CarPlayPrivacyPolicyFragment
import com.ss.android.ugc.aweme.carplay.setting.view.CarPlaySettingFragment
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayAboutFragment
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import com.ss.android.ugc.aweme.carplay.setting.view.FlowStatisticFragment
import com.ss.android.ugc.aweme.lifecycle.RouterFacade
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.setting.SettingItem
import com.ss.android.ugc.aweme.setting.fps.FpsMonitor
import com.ss.android.ugc.aweme.setting.fps.FpsMonitorActivity
import com.ss.android.ugc.aweme.setting.fps.FpsChartActivity
import com.ss.android.ugc.aweme.setting.ui.FlavorSettingActivity
import com.ss.android.ugc.aweme.setting.ui.TestSettingActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The short-video SDK's settings: the settings tab, the older settings screens and the debug pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.LaterRun::class, qualifiers = "w1280dp-h720dp-land", instrumentedPackages = ["com.bytedance.auto.lite20.app"])
class SettingsScreensTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StubServer(0).apply { start() }
            // Published for the whole class and cleared in stop, because system properties outlive
            // a single test.
            System.setProperty("byteauto.server", server.url())
        }

        @AfterClass @JvmStatic
        fun stop() {
            System.clearProperty("byteauto.server")
            server.stop()
        }
    }

    @Before
    fun sdkStarted() = LazyInitTaskManager.onInitOrAction("aweme") { assertTrue(AwemeApplication.getApplication() != null) }

    /** A settings row is tapped on its row layout, as SettingItem listens there. */
    private fun tap(item: View?) {
        (item as SettingItem).findViewById<View>(R.id.root_layout)!!.performClick()
        // Click handlers may post their work to the main looper; idling runs that work now, so the
        // caller sees the new page or dialog at once.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns null when no child fragment carries the tag, for example before its row has been
     * tapped.
     */
    private fun child(parent: Fragment, tag: String) = parent.childFragmentManager.findFragmentByTag(tag)

    @Test
    fun settingsTabShowsItsPages() {
        UserManager.inst().setLogin(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val settings = CarPlaySettingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        // commitNow adds the fragment synchronously; idling afterwards runs anything it posted,
        // such as adding its first child page.
        shadowOf(Looper.getMainLooper()).idle()
        // The common-settings child page must be resumed with no tap at all, which makes it the
        // tab's default page.
        assertTrue(child(settings, CarPlaySettingFragment.TAG_COMMON_SETTING)!!.isResumed)

        tap(settings.requireView().findViewById<View>(R.id.item_about))
        val about = child(settings, CarPlaySettingFragment.TAG_ABOUT) as CarplayAboutFragment
        val version = { about.view?.findViewById<TextView>(R.id.tv_version)?.text?.toString() ?: "" }
        // Polled because the version text may be set after the page appears; startsWith allows any
        // suffix after the prefix.
        assertTrue("version: ${version()}", runUntil { version().startsWith("Version 2.0.27") })

        // clearing the cache asks first; the confirm button reads as a label
        tap(about.requireView().findViewById<View>(R.id.item_clear_cache))
        // The confirmation is the newest dialog Robolectric has tracked, and its tv_right view is
        // the confirm button.
        val confirm = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_right)!!
        assertEquals("Clear", confirm.text.toString())
        confirm.performClick()
        // After the confirm, the cache row's right-hand text must read 0.00MB.
        assertEquals("0.00MB", about.requireView().findViewById<View>(R.id.item_clear_cache)!!.findViewById<TextView>(R.id.tv_right_text)!!.text.toString())

        // signed in, the account page shows the user's id from the server (fetched as the profile tab does)
        UserManager.inst().queryUser()
        // Waiting for shortId 1000 makes sure the account page has the server's user to show
        // before its row is tapped.
        assertTrue(runUntil { UserManager.inst().curUser?.shortId == "1000" })
        tap(settings.requireView().findViewById<View>(R.id.item_account_and_safety))
        val account = child(settings, CarPlaySettingFragment.TAG_ACCOUNT_SAFETY)!!.requireView()
        assertEquals("1000", account.findViewById<View>(R.id.item_awe_id)!!.findViewById<TextView>(R.id.tv_right_text)!!.text.toString())

        // in the super-app build the host signs out; the tab's exit row stays hidden
        assertEquals(View.INVISIBLE, settings.requireView().findViewById<View>(R.id.item_exit)!!.visibility)
    }

    @Test
    fun aboutAndDataUsagePagesBackStillWorksAfterTheirViewIsRecreated() {
        // without usage access the data usage page reads no figures (the host has no usage service)
        val app = RuntimeEnvironment.getApplication()
        // MODE_IGNORED for the usage-stats op makes the permission check fail for this app's uid
        // and package.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode("android:get_usage_stats", Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        // Each pair holds a page and the id of its back button. Every page gets a fresh activity,
        // so one page finishing its host does not affect the next.
        for ((page, back) in listOf(AboutAwemeFragment() to R.id.car_item_about_awe_back, FlowStatisticFragment() to R.id.community_regulation_back)) {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fm = activity.supportFragmentManager
            fm.beginTransaction().add(android.R.id.content, page).commitNow()
            fm.beginTransaction().detach(page).commitNow()
            // Detach and attach give the page a new view, so the back click only works if its
            // listener is set on every view creation, not just the first.
            fm.beginTransaction().attach(page).commitNow()
            // with no parent page, back finishes the activity
            page.requireView().findViewById<View>(back)!!.performClick()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun signingInWhileOnTheSettingsTabShowsTheAccountRowButNoExitRow() {
        // Starts signed out so that the account row begins invisible; the assertion just below
        // checks that starting state.
        UserManager.inst().setLogin(false)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val settings = CarPlaySettingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.INVISIBLE, settings.requireView().findViewById<View>(R.id.item_account_and_safety)!!.visibility)

        // the sign-in finishes while the tab is open
        UserManager.inst().setLogin(true)
        // The open tab must react to this sign-in callback, once the main looper has idled,
        // without being recreated.
        UserManager.inst().onUserLoginSuccess(UserManager.inst().curUser)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, settings.requireView().findViewById<View>(R.id.item_account_and_safety)!!.visibility)
        // in the super-app build the host signs out, so the exit row stays hidden here too
        assertEquals(View.INVISIBLE, settings.requireView().findViewById<View>(R.id.item_exit)!!.visibility)
    }

    @Test
    fun olderSettingsOpenThePrivacyPolicyAndSignOutAtTheServer() {
        UserManager.inst().setLogin(true)
        val settings = Robolectric.buildActivity(CarplaySettingActivity::class.java).setup().get()
        tap(settings.findViewById<View>(R.id.si_car_play_privacy))
        val intent = shadowOf(settings).nextStartedActivity
        // from_type 5 is what the container is expected to map to the privacy policy page, as the
        // next lines check.
        assertEquals(5, intent.getIntExtra("from_type", 0))

        val container = Robolectric.buildActivity(CarplayContainerActivity::class.java, intent).setup().get()
        val page = container.supportFragmentManager.findFragmentById(R.id.fl_car_play_setting_container)
        assertTrue(page is CarPlayPrivacyPolicyFragment)
        val web = page!!.requireView().findViewById<WebView>(R.id.privacy_policy_web_view)!!
        // Only the end of the loaded URL is checked, so any path in front of privacy_policy.html
        // passes.
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("privacy_policy.html"))

        // the log-out row asks to confirm; confirming signs out at the server and here
        tap(settings.findViewById<View>(R.id.si_car_play_log_out))
        // Confirms the newest dialog, the sign-out prompt. The test then waits for a request with
        // a logout field at the server and for isLogin to turn false.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_right)!!.performClick()
        assertTrue(runUntil { server.received().any { it["logout"] != null } })
        assertTrue(runUntil { !UserManager.inst().isLogin })
    }

    @Test
    fun dataUsagePageAsksForUsageAccessFirst() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode("android:get_usage_stats", Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        // from_type 8 selects the data usage page here, as the next assertion checks.
        val intent = Intent(app, CarplayContainerActivity::class.java).putExtra("from_type", 8)
        val container = Robolectric.buildActivity(CarplayContainerActivity::class.java, intent).setup().get()
        assertTrue(container.supportFragmentManager.findFragmentById(R.id.fl_car_play_setting_container) is FlowStatisticFragment)
        // With access denied, the page starts the system's usage-access settings screen as soon as
        // it is set up.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(container).nextStartedActivity.action)
    }

    @Test
    fun debugRouteOpensTestSettingsAndItsPages() {
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // runUntil retries open until it reports that the route was handled, which covers any
        // delay before the route is available.
        assertTrue(runUntil { RouterFacade.open(from, "aweme://test_setting") })
        val testIntent = shadowOf(from).nextStartedActivity
        // Only the class name of the started component is compared, so the intent's extras are
        // free to vary.
        assertEquals(TestSettingActivity::class.java.name, testIntent.component!!.className)
        val test = Robolectric.buildActivity(TestSettingActivity::class.java, testIntent).setup().get()

        tap(test.findViewById<View>(R.id.flavor_choice))
        val flavorIntent = shadowOf(test).nextStartedActivity
        // the release build lists no check items; the page opens with an empty list
        val flavor = Robolectric.buildActivity(FlavorSettingActivity::class.java, flavorIntent).setup().get()
        // The adapter!! also requires an adapter to be set even when the list is empty.
        assertEquals(0, flavor.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.flavor_recyclerview)!!.adapter!!.itemCount)

        tap(test.findViewById<View>(R.id.local_fps_monitor))
        val fps = Robolectric.buildActivity(FpsMonitorActivity::class.java, shadowOf(test).nextStartedActivity).setup().get()
        fps.findViewById<View>(R.id.turn_on_fps)!!.performClick()
        assertTrue(FpsMonitor.running)
        // Once monitoring is running the on button is disabled, so it cannot be started a second
        // time.
        assertFalse(fps.findViewById<View>(R.id.turn_on_fps)!!.isEnabled)
        // the meter counts frames while the main looper runs on (and idles between frames)
        assertTrue(runUntil { FpsMonitor.fpsCollection.isNotEmpty() })
        fps.findViewById<View>(R.id.turn_off_fps)!!.performClick()
        // running is shared global state, and switching it off here keeps later tests from
        // starting with the monitor already on.
        assertFalse(FpsMonitor.running)
    }

    @Test
    fun recordingWithoutADurationAsksForOne() {
        val fps = Robolectric.buildActivity(FpsMonitorActivity::class.java).setup().get()
        // An empty duration is the input under test; the record button must refuse it.
        fps.findViewById<TextView>(R.id.fps_duration)!!.text = ""
        fps.findViewById<View>(R.id.turn_on_fps_and_record)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The refusal appears as a toast, which can only be read after the looper has idled.
        assertEquals("Enter a duration first", ShadowToast.getTextOfLatestToast())
        assertFalse(FpsMonitor.running)
        // The button stays enabled after the refusal, so the user can enter a duration and try
        // again.
        assertTrue(fps.findViewById<View>(R.id.turn_on_fps_and_record)!!.isEnabled)
    }

    @Test
    fun aZeroSecondRecordingEndsOnItsChart() {
        // Reports external storage as mounted for the recording step.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // the SDK's main task registered the tracker on the application of the test that first started the SDK
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker)
        val fps = Robolectric.buildActivity(FpsMonitorActivity::class.java).setup().get()
        // With a duration of 0 the recording ends at once. After a single idle the monitor has
        // already stopped, and the chart activity has been started.
        fps.findViewById<TextView>(R.id.fps_duration)!!.text = "0"
        fps.findViewById<View>(R.id.turn_on_fps_and_record)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(FpsMonitor.running)
        assertEquals(FpsChartActivity::class.java.name, shadowOf(fps).nextStartedActivity.component!!.className)
    }
}
