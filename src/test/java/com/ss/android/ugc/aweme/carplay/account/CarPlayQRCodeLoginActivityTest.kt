/*
 * Drives the QR-code sign-in screen end to end under Robolectric against a StubServer whose
 * address the companion puts in the byteauto.server property for the whole class and clears
 * afterwards. Each test signs out, opens the main screen through the launch deep link's chain of
 * activities, taps its settings view and builds the QR screen from the intent that tap started.
 * QrLogin's simulate calls then act as the phone on the current token, which token() reads by
 * reflection from the QR_CODE_LOGIN fragment together with its qrStatus. shownTexts checks that
 * the code and confirm views really show text.
 */
package com.ss.android.ugc.aweme.carplay.account

import com.bytedance.auto.lite20.runUntil
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.bytedance.auto.lite20.app.BootTest
import com.bytedance.auto.lite20.uishell.ui.AwemeLaunchActivity
import com.bytedance.sdk.account.impl.QrLogin
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AdsAppActivity
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity
import com.ss.android.ugc.aweme.profile.api.UserManager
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
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** QR-code login: the code comes from the sign-in stand-in; the phone scans and confirms it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.LaterRun::class, qualifiers = "w1280dp-h720dp-land", instrumentedPackages = ["com.bytedance.auto.lite20.app"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CarPlayQRCodeLoginActivityTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StubServer(0).apply { start() }
            // The property is set only after start(), so server.url() comes from a running server;
            // it stays set until stop() clears it at the end of the class.
            System.setProperty("byteauto.server", server.url())
        }

        @AfterClass @JvmStatic
        fun stop() {
            System.clearProperty("byteauto.server")
            server.stop()
        }
    }

    /** The short-video SDK starts lazily (AwemeSdkLazyInitTask); its screens open once it ran, as AwemeLaunchActivity does. */
    @Before
    fun sdkStarted() = LazyInitTaskManager.onInitOrAction("aweme") { assertTrue(AwemeApplication.getApplication() != null) }

    /** The texts a view shows: visible, with a size, not empty. */
    private fun shownTexts(v: View?): List<String> = when {
        // A view and its whole subtree count as hidden when it is null, not shown (isShown needs
        // the view and every ancestor visible and attached), zero wide or fully transparent, even
        // if children inside are visible.
        v == null || !v.isShown || v.width == 0 || v.alpha == 0f -> emptyList()
        v is TextView -> listOfNotNull(v.text.toString().takeIf { it.isNotEmpty() })
        // Children are visited in index order, so the list follows the layout's child order; a
        // view that is neither a TextView nor a ViewGroup adds nothing.
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The code's token, or the state the screen last polled (qrStatus). */
    private fun token(activity: CarPlayQRCodeLoginActivity, field: String = "qrToken"): String {
        // The fragment tagged QR_CODE_LOGIN must already be attached; the !! throws otherwise.
        val fragment = activity.supportFragmentManager.findFragmentByTag("QR_CODE_LOGIN")!!
        // getDeclaredField sees only fields declared on the fragment's own runtime class, not
        // inherited ones, and the cast fails if the field holds null or a non-String.
        return fragment.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(fragment) as String
    }

    /** The short-video main screen as the launch link opens it (AwemeLaunchActivity, then the SDK's link activity). */
    private fun openMainByLink(): CarPlayMainActivity {
        // Each hop builds the next activity by hand from the intent the previous one started: the
        // first intent is popped from the application's shadow, the second from AdsAppActivity's
        // shadow.
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(AwemeLaunchActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("byted://deeplink/aweme?page=main"))).setup()
        val ads = Robolectric.buildActivity(AdsAppActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return Robolectric.buildActivity(CarPlayMainActivity::class.java, shadowOf(ads).nextStartedActivity).setup().get()
    }

    @Test
    fun signedOutTheMainScreensSettingsOpenTheCodeWhichIsRenewedWhenRefusedAndLogsInWhenConfirmedTillTheHostSignsOut() {
        // The login flag is cleared before the main screen opens, so the settings tap is expected
        // to start the QR screen.
        UserManager.inst().setLogin(false)
        val main = openMainByLink()
        // The settings view exists only once the main screen has built it, so the test waits for
        // it before clicking.
        assertTrue(runUntil { main.findViewById<View>(R.id.iv_setting) != null })
        main.findViewById<View>(R.id.iv_setting)!!.performClick()
        // The started intent is checked by class name and then reused to build the QR activity
        // itself.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(CarPlayQRCodeLoginActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(CarPlayQRCodeLoginActivity::class.java, opened).setup().get()
        assertTrue("a code is shown", runUntil { token(activity).isNotEmpty() })
        // the screen shows the code's picture and how to scan it
        val image = activity.findViewById<SimpleDraweeView>(R.id.qr_code_image)!!
        // The drawee must first hold its picture; the size check after it expects the laid-out
        // image to be wider than 100 pixels and visible.
        assertTrue(runUntil { image.hierarchy.hasImage() })
        assertTrue(image.width > 100 && image.isShown)
        assertTrue(shownTexts(activity.findViewById(R.id.login_qr_code_container)).isNotEmpty())

        // The lambda reads the container's visibility on every call, so it can serve as a wait
        // condition while the screen changes.
        val confirmShown = { activity.findViewById<View>(R.id.login_confirm_container)!!.visibility == View.VISIBLE }
        // The first token is kept so that the renewal below can be detected by comparing against
        // it.
        val refused = token(activity)
        assertTrue(QrLogin.simulateScan(refused))
        assertTrue("the confirm view after the scan", runUntil(done = confirmShown))
        assertTrue(runUntil { shownTexts(activity.findViewById(R.id.login_confirm_container)).isNotEmpty() })
        // the phone refuses: a new code takes the old one's place
        assertTrue(QrLogin.simulateRefuse(refused))
        // Both must hold in the same check: the token differs from the refused one and the confirm
        // container is no longer visible.
        assertTrue("a new code", runUntil { token(activity) != refused && !confirmShown() })
        assertTrue(runUntil { shownTexts(activity.findViewById(R.id.login_qr_code_container)).isNotEmpty() })
        // After polling the renewed code, the screen's qrStatus field must read new.
        assertTrue(runUntil { token(activity, "qrStatus") == "new" })

        // token(activity) is read afresh here, so the scan and the confirm act on the renewed code
        // and not on the refused one.
        assertTrue(QrLogin.simulateScan(token(activity)))
        assertTrue(runUntil(done = confirmShown))
        assertTrue(QrLogin.simulateConfirm(token(activity)))
        assertTrue("logged in", runUntil { UserManager.inst().isLogin })
        // A successful login must also make the QR activity finish.
        assertTrue(runUntil { activity.isFinishing })

        // the host signs out (its broadcast): the server ends the code's session and the SDK signs out
        val app = RuntimeEnvironment.getApplication()
        // The logout receiver is addressed by explicit component name, so the broadcast goes to
        // that one receiver.
        app.sendBroadcast(Intent().setComponent(ComponentName(app, "com.ss.android.ugc.aweme.carplay.main.superapp.login.SuperAppSyncLogoutReceiver")))
        assertTrue("signed out", runUntil { !UserManager.inst().isLogin })
        // server.received() is searched for any recorded entry that carries a logout key.
        assertTrue("the server's sign-out", server.received().any { it["logout"] != null })
    }

    @Test
    fun aCodeRenewedAfterARefusalAndScannedAtOnceShowsTheConfirmView() {
        UserManager.inst().setLogin(false)
        val main = openMainByLink()
        assertTrue(runUntil { main.findViewById<View>(R.id.iv_setting) != null })
        main.findViewById<View>(R.id.iv_setting)!!.performClick()
        val activity = Robolectric.buildActivity(CarPlayQRCodeLoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue("a code is shown", runUntil { token(activity).isNotEmpty() })
        val confirmShown = { activity.findViewById<View>(R.id.login_confirm_container)!!.visibility == View.VISIBLE }
        // The refused token is kept to tell the renewed code from it.
        val refused = token(activity)
        assertTrue(QrLogin.simulateScan(refused))
        assertTrue(runUntil(done = confirmShown))
        assertTrue(QrLogin.simulateRefuse(refused))
        assertTrue("a new code", runUntil { token(activity) != refused && !confirmShown() })
        // the phone scans the new code before the screen has polled it once
        assertEquals("refuse", token(activity, "qrStatus"))
        assertTrue(QrLogin.simulateScan(token(activity)))
        assertTrue("the confirm view after the scan", runUntil(done = confirmShown))
        assertTrue(runUntil { shownTexts(activity.findViewById(R.id.login_confirm_container)).isNotEmpty() })
    }
}
