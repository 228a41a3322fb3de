package com.bytedance.auto.lite20.phone

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.smsCode
import com.bytedance.auto.lite.account.ui.AccountActivity
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite20.app.BootTest
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.runUntil
import com.bytedance.auto.lite20.uishell.ui.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The program on a phone of 360 x 740 dp, walked by touch from its first start: the agreement, home, the personal
 * page, sign-in and the signed-in page's following and fans, the search page, and the capture screen's first dialogs. Each touch is a real down/up at a control's centre, dispatched to
 * its window, so a control that another view covers does not get it; each screen's controls must have a size and
 * lie on the screen (those in a scrolling list may lie beyond it). Its own instrumented package gives it a sandbox
 * apart from BootTest's, whose first run checks the short-video SDK's once-only start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.FirstRun::class, qualifiers = "w360dp-h740dp-port",
    instrumentedPackages = ["com.bytedance.auto.lite20.app", "com.bytedance.auto.lite20.phone"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneWalkTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StubServer(0).apply { start() }
            System.setProperty("byteauto.server", server.url())
        }

        @AfterClass @JvmStatic
        fun stop() {
            System.clearProperty("byteauto.server")
            server.stop()
        }
    }

    private fun label(activity: FragmentActivity) =
        Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.label

    private fun View.name() = if (id == View.NO_ID) javaClass.simpleName else resources.getResourceEntryName(id)

    private fun View.inScrollingList(): Boolean {
        var p = parent
        while (p is View) {
            if (p is RecyclerView || p is ScrollView || p is HorizontalScrollView) return true
            p = p.parent
        }
        return false
    }

    /** Every shown, clickable view of the window has a size and, unless a list scrolls it, lies on the screen. */
    private fun assertControlsOnScreen(activity: Activity, root: View = activity.window.decorView) {
        val screen = activity.window.decorView
        fun check(v: View) {
            if (!v.isShown) return
            if (v.isClickable && v !== root) {
                val at = IntArray(2).also { v.getLocationOnScreen(it) }
                assertTrue("${v.name()} is 0 px", v.width > 0 && v.height > 0)
                assertTrue("${v.name()} is off the screen at ${at.toList()}", v.inScrollingList() ||
                    (at[0] >= 0 && at[1] >= 0 && at[0] + v.width <= root.width && at[1] + v.height <= root.height &&
                        at[0] + v.width <= screen.width && at[1] + v.height <= screen.height))
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) check(v.getChildAt(i))
        }
        check(root)
    }

    private fun touch(view: View, toY: Float? = null) {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val root = view.rootView
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        if (toY != null) for (i in 1..10) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30L, MotionEvent.ACTION_MOVE, x, y + (toY - y) * i / 10, 0))
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x, toY ?: y, 0))
        runUntil(1) { false }
    }

    private fun Activity.touch(id: Int) = touch(requireViewById(id))

    @Test
    fun walksFromTheAgreementToHomePersonalSignInFriendListsSearchAndCaptureByTouch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        assertTrue(runUntil { label(activity) == "AgreementFragment" })
        assertControlsOnScreen(activity)
        // the agreement is read to its end by swiping, then agreed to
        val content = activity.requireViewById<View>(R.id.sv_agreement_content)
        repeat(4) { touch(content, toY = content.height * 0.1f) }
        activity.touch(R.id.btn_agreement_agree)
        assertTrue("home after agreeing", runUntil { label(activity) == "HomeFragment" })
        assertTrue("the cards beside the player", runUntil {
            activity.requireViewById<View>(R.id.rv_home_recommend2).width > 0 })
        assertControlsOnScreen(activity)

        // the personal page, and its sign-in button opens the login screen
        activity.touch(R.id.btn_home_bar_personal)
        assertTrue("personal page", runUntil { label(activity) == "PersonalMainFragment" })
        assertControlsOnScreen(activity)
        activity.touch(R.id.bt_action)
        val login = shadowOf(activity.application).nextStartedActivity
        assertEquals(AccountActivity::class.java.name,
            activity.packageManager.resolveActivity(login, 0)!!.activityInfo.name)
        val account = Robolectric.buildActivity(AccountActivity::class.java, login).setup().get()
        assertTrue(runUntil { account.findViewById<View>(R.id.agree_checkbox) != null })
        assertControlsOnScreen(account)
        account.touch(R.id.agree_checkbox)
        assertTrue("the agreement box takes a touch", account.requireViewById<CheckBox>(R.id.agree_checkbox).isChecked)
        account.touch(R.id.mobile_login_btn)
        assertTrue(runUntil { account.findViewById<View>(R.id.send_sms_btn) != null })
        assertControlsOnScreen(account)
        // signed in by SMS (the passport stand-in logs the code it sends)
        val mobile = "13800001357"
        account.requireViewById<EditText>(R.id.mobile_edit_text).setText(mobile)
        account.touch(R.id.send_sms_btn)
        assertTrue(runUntil { smsCode(mobile) != null })
        account.requireViewById<EditText>(R.id.sms_code_edit_text).setText(smsCode(mobile))
        account.touch(R.id.bind_login_btn)
        assertTrue("signed in", runUntil { AccountManager.instance().isLogin && GlobalData.isLogin() })
        account.finish()
        try {
            // signed in, the column lists the page's tabs; the first opens the account
            assertTrue(runUntil { activity.findViewById<RecyclerView>(R.id.rv_tabs_container)?.getChildAt(0) != null })
            touch(activity.requireViewById<RecyclerView>(R.id.rv_tabs_container).getChildAt(0))
            assertTrue("signed-in account", runUntil { activity.findViewById<View>(R.id.fans_btn)?.isShown == true })
            assertControlsOnScreen(activity)
            // its following and fans areas each take their own touch
            for (area in listOf(R.id.following_btn, R.id.fans_btn)) {
                activity.touch(area)
                assertTrue("friend list", runUntil { label(activity) == "PersonalFriendListFragment" })
                assertEquals(if (area == R.id.fans_btn) 1 else 0, Navigation.findNavController(activity,
                    R.id.nav_host_fragment).currentBackStackEntry?.arguments?.getInt("tab"))
                activity.onBackPressedDispatcher.onBackPressed()
                assertTrue(runUntil { label(activity) == "PersonalMainFragment" })
            }
        } finally {
            AccountManager.instance().logout()
            runUntil { !GlobalData.isLogin() }
        }

        // back home, and the search page
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(runUntil { label(activity) == "HomeFragment" })
        activity.touch(R.id.btn_home_bar_search)
        assertTrue("search page", runUntil { label(activity) == "SearchHomeFragment" })
        assertControlsOnScreen(activity)

        // the capture screen, which home's bar opens by its link, and the dialogs it shows first
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(runUntil { label(activity) == "HomeFragment" })
        activity.touch(R.id.btn_home_bar_capture)
        val link = shadowOf(activity.application).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(activity.packageManager.resolveActivity(link, 0)!!.activityInfo.name) as Class<Activity>
        val capture = Robolectric.buildActivity(screen, link).setup().get()
        assertTrue("a dialog", runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        for (dialog in ShadowDialog.getShownDialogs()) assertControlsOnScreen(capture, dialog.window!!.decorView)
    }
}
