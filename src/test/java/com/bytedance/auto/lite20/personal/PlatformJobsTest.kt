/*
 * Runs the app in a landscape configuration against a local StubServer and checks the platform
 * SDKs' side effects through logcat, dialogs, toasts and files. The companion starts one server
 * for the whole class and passes its URL to the app through the byteauto.server system property.
 * personal() signs in, builds MainActivity as the launcher intent does and waits with runUntil for
 * each navigation step. Both tests therefore begin on the personal screen before making their own
 * checks.
 */
package com.bytedance.auto.lite20.personal

import com.bytedance.auto.lite20.runUntil
import com.bytedance.auto.lite20.app.BootTest
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.bytedance.auto.lite20.navigation.MainNavGraphDirections
import com.bytedance.auto.lite20.uishell.ui.MainActivity
import com.ss.android.agilelogger.ALog
import com.ss.android.deviceregister.DeviceRegisterManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.util.zip.ZipFile

/** The platform SDKs' jobs on the personal screens: screen events through applog, the About screen's device id and log report. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.LaterRun::class, qualifiers = "w1280dp-h720dp-land", instrumentedPackages = ["com.bytedance.auto.lite20.app", "com.bytedance.auto.lite20.applog"])
class PlatformJobsTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            // The URL is read only after start() and is published as a system property that stays
            // set for every test of the class.
            server = StubServer(0).apply { start() }
            System.setProperty("byteauto.server", server.url())
        }

        @AfterClass @JvmStatic
        fun stop() {
            // The property is cleared before the server stops, so no later test class sees a URL
            // that points at a stopped server.
            System.clearProperty("byteauto.server")
            server.stop()
        }
    }


    private fun nav(activity: FragmentActivity): NavController =
        Navigation.findNavController(activity, com.bytedance.auto.lite20.main.R.id.nav_host_fragment)

    /**
     * This is null while the controller has no current destination; the runUntil predicates
     * compare it with a label, so a null simply keeps the wait going.
     */
    private fun label(activity: FragmentActivity) = nav(activity).currentDestination?.label

    /** Signed in, the main screen started as the launcher starts it, then the personal screen. */
    private fun personal(): FragmentActivity {
        com.bytedance.auto.lite20.signInBySms("13800000000")
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // runUntil returns whether the condition came true, and the message names the step that
        // did not arrive.
        assertTrue("home", runUntil { label(activity) == "HomeFragment" })
        // A global action works from whichever destination the main graph is on.
        nav(activity).navigate(MainNavGraphDirections.actionGlobalPersonalFlow())
        assertTrue("personal", runUntil { label(activity) == "PersonalMainFragment" })
        return activity
    }

    @Test
    fun openingThePersonalScreenRecordsItsEnterPageEventInApplog() {
        personal()
        // ShadowLog captures the AppLog tag's output; each event is matched by substrings of its
        // logged JSON, so other fields and their order do not matter.
        val events = ShadowLog.getLogsForTag("AppLog").map { it.msg }
        assertTrue(events.toString(), events.any { it.contains("\"event\":\"enter_page\"") && it.contains("\"page_name\":\"PersonalHome\"") })
    }

    @Test
    fun aboutShowsTheRegisteredDeviceIdAndItsLogReportSendsTheLogFiles() {
        val activity = personal()
        // The About dialog shows the device id, so the test waits for registration to produce a
        // non-empty id before opening the screen.
        assertTrue("registered", runUntil { DeviceRegisterManager.getDeviceId().isNotEmpty() })
        nav(activity).navigate(R.id.action_to_about_fragment)
        assertTrue("about", runUntil { label(activity) == "PersonalAboutFragment" })

        // holding the logo for three seconds opens the device info
        val down = SystemClock.uptimeMillis()
        // Only ACTION_DOWN is sent and no UP follows, so the logo stays pressed while the next
        // runUntil waits for the long press to open the dialog.
        activity.findViewById<View>(R.id.iv_logo)!!.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertTrue("device info", runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        // The expected message is the fixed prefix followed by exactly the registered id.
        assertEquals("设备ID：" + DeviceRegisterManager.getDeviceId(), dialog.findViewById<TextView>(R.id.message)!!.text.toString())

        // its log report hands the ALog files to the upload
        ALog.i("PlatformJobsTest", "a line for the log report")
        dialog.findViewById<View>(R.id.left_btn)!!.performClick()
        assertTrue("reported", runUntil { ShadowToast.getTextOfLatestToast() == "反馈成功!" })
        val logDir = File(ALog.sConfig.logDirPath)
        // The newest file in alog_upload, the folder beside the log directory, is taken as this
        // report's pack.
        val pack = File(logDir.parentFile, "alog_upload").listFiles()!!.maxByOrNull { it.lastModified() }!!
        ZipFile(pack).use { zip ->
            val entries = zip.entries().toList()
            // The zip entries must match the log directory's plain files one for one, compared as
            // sorted names.
            assertEquals(logDir.listFiles { f -> f.isFile }!!.map { it.name }.sorted(), entries.map { it.name }.sorted())
            assertTrue(entries.any { zip.getInputStream(it).reader().readText().contains("a line for the log report") })
        }
        // ... and the replacement server took them
        val upload = ShadowLog.getLogsForTag("ApmAgent").map { it.msg }.last { it.contains("\"log_type\":\"alog_upload\"") }
        // server_answer is itself a JSON string inside the logged JSON, so it is parsed twice.
        val answer = org.json.JSONObject(org.json.JSONObject(upload).getString("server_answer"))
        // errno 0 together with a returned file list equal to the directory's files shows that the
        // server got every file.
        assertEquals(0, answer.getInt("errno"))
        assertEquals(logDir.listFiles { f -> f.isFile }!!.map { it.name }.sorted(), answer.getJSONObject("data").getJSONArray("files").let { a -> List(a.length()) { a.getString(it) } }.sorted())
    }
}
