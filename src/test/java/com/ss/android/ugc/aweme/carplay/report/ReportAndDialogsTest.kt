/*
 * Checks the report dialog, the privacy and speed-alert dialogs and the web report page under
 * Robolectric, all against a stub server started once for the class. The report tests go through
 * the report helper, which drives the dialog the way a user would, and then poll server.received()
 * for a request map carrying the expected fields. The dialog tests show a dialog over a bare
 * FragmentActivity, click one of its buttons, and check either for a server record or that the
 * host activity is finishing.
 */
package com.ss.android.ugc.aweme.carplay.report

import com.bytedance.auto.lite20.runUntil
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite20.app.BootTest
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.ixvonia.ActivityTracker
import com.ixvonia.runAsync
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.browser.report.CarPlayReportActivity
import com.ss.android.ugc.aweme.carplay.main.speedalert.SpeedAlertDialog
import com.ss.android.ugc.aweme.carplay.report.model.AdReportData
import com.ss.android.ugc.aweme.privacy.PrivacyDialog
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import stubserver.StubServer

/** The short-video SDK's report dialog and its other dialogs, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.LaterRun::class, qualifiers = "w1280dp-h720dp-land", instrumentedPackages = ["com.bytedance.auto.lite20.app"])
class ReportAndDialogsTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StubServer(0).apply { start() }
            // The property is global to the JVM, hence the matching clear in stop.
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

    /**
     * The report flow as CarPlayMainActivity starts it on a CarPlayReportEvent: the submitter, the dialog, the
     * options loaded in the background; then the user picks the reason at [pick], goes on, writes and submits.
     */
    private fun report(action: ReportAction, source: ReportOptionsSource, pick: Int, text: String) {
        // Each call builds its own plain FragmentActivity, so no model or dialog state carries
        // over between report tests.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val model = ReportViewModel.of(activity)
        model.reportRequest = action
        // reset runs after the action is set; the check below expects the model to sit on page 0
        // when the dialog opens.
        model.reset()
        val dialog = ReportDialogFragment().also { it.show(activity.supportFragmentManager, "Report") }
        // The options load from the given source, either the default or the ad config, and they
        // arrive later; the wait below covers that delay.
        runAsync(model, task = ReportViewModel.LoadOptions(model, source))
        val list = { dialog.view?.findViewById<RecyclerView>(R.id.report_options_list) }
        // Waits until position pick exists. With pick 1, for example, the adapter must hold at
        // least two options.
        assertTrue(runUntil { (list()?.adapter?.itemCount ?: 0) > pick })
        // The dialog's list is measured and laid out by hand at 800x600 so that it creates view
        // holders; without a layout pass, findViewHolderForAdapterPosition returns null and the !!
        // would fail.
        list()!!.run { measure(800, 600); layout(0, 0, 800, 600) }
        list()!!.findViewHolderForAdapterPosition(pick)!!.itemView.performClick()
        val confirm = dialog.requireView().findViewById<View>(R.id.report_btn_confirm)!!
        confirm.performClick()
        // One confirm after picking a reason moves from the reason page to the text page, index 1;
        // if the pick did not register, the page would still be 0.
        assertEquals(1, model.currentPage.value)
        dialog.requireView().findViewById<EditText>(R.id.report_content_text)!!.setText(text)
        // The second confirm submits the reason and text; the callers then look for the resulting
        // request at the server.
        confirm.performClick()
    }

    @Test
    fun videoReportReachesTheServer() {
        report(VideoReportAction("3001", "1001"), ReportConfigs.defaultConfig, 0, "不适合车内观看")
        // Values in received() maps are compared with equals, so reason must arrive as the Long
        // 101; an Int 101 would not match.
        assertTrue(runUntil { server.received().any { it["object_id"] == "3001" && it["reason"] == 101L && it["desc"] == "不适合车内观看" } })
    }

    @Test
    fun adReportUsesTheServersReasonsAndReachesTheServer() {
        // Of all these fields, only the "42" is checked below, where it must come back as
        // ad_report.
        val data = AdReportData("ad", "aweme", "", "", "d1", "i1", "android", "2.0.27", "1128", null, null, null, "41", "42", "{}")
        report(AdReportAction("landing_page", data, "3002"), ReportConfigs.adConfig, 1, "")
        // Unlike the video report, reason is expected as the string "202" here, taken from the ad
        // config's option at index 1.
        assertTrue(runUntil { server.received().any { it["ad_report"] == "42" && it["reason"] == "202" } })
    }

    @Test
    fun agreeingToThePrivacyDialogIsCounted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = PrivacyDialog(activity).apply { show() }
        dialog.findViewById<View>(R.id.agree)!!.performClick()
        // privacy_action is matched as the Long 1, and enter_from must name the privacy dialog.
        assertTrue(runUntil { server.received().any { it["privacy_action"] == 1L && it["enter_from"] == "privacy_dialog" } })
    }

    @Test
    fun speedAlertConfirmQuitsTheApp() {
        // the SDK's main task registered the tracker on the application of the test that first started the SDK
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = SpeedAlertDialog(activity, 0).apply { show() }
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        // isFinishing turns true as soon as finish is called, so it can be checked right after the
        // click without idling.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webReportPageLoadsTheReportAndClosesWhenDone() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CarPlayReportActivity::class.java)
            .putExtra("id", "3001").putExtra("authorId", "1001")
        val activity = Robolectric.buildActivity(CarPlayReportActivity::class.java, intent).setup().get()
        // The container fragment's root view is itself the WebView, which is why it is cast
        // directly below.
        val web = activity.supportFragmentManager.findFragmentById(R.id.fl_car_play_setting_container)!!.requireView()
        // lastLoadedUrl is Robolectric's record of the last URL passed to the WebView; the id and
        // authorId extras must show up in it as object_id and owner_id.
        assertTrue(shadowOf(web as android.webkit.WebView).lastLoadedUrl.contains("object_id=3001&owner_id=1001"))
        // Posting the finished event on the default EventBus closes the page, so the activity must
        // be subscribed by the time setup returns.
        EventBus.getDefault().post(CarPlayReportFinishedEvent(true))
        assertTrue(activity.isFinishing)
    }
}
