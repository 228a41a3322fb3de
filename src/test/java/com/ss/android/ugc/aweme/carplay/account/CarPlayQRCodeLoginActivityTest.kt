package com.ss.android.ugc.aweme.carplay.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.bytedance.auto.lite20.app.BootTest
import com.bytedance.sdk.account.impl.QrLogin
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.profile.api.UserManager
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.util.concurrent.TimeUnit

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

    private fun runUntil(seconds: Int = 20, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The texts a view shows: visible, with a size, not empty. */
    private fun shownTexts(v: View?): List<String> = when {
        v == null || !v.isShown || v.width == 0 || v.alpha == 0f -> emptyList()
        v is TextView -> listOfNotNull(v.text.toString().takeIf { it.isNotEmpty() })
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun token(activity: CarPlayQRCodeLoginActivity): String {
        val fragment = activity.supportFragmentManager.findFragmentByTag("QR_CODE_LOGIN")!!
        val field = fragment.javaClass.getDeclaredField("qrToken").apply { isAccessible = true }
        return field.get(fragment) as String
    }

    @Test
    fun scanningAndConfirmingTheCodeLogsIn() {
        UserManager.inst().setLogin(false)
        val activity = Robolectric.buildActivity(CarPlayQRCodeLoginActivity::class.java).setup().get()
        assertTrue("a code is shown", runUntil { token(activity).isNotEmpty() })
        // the screen shows the code's picture and how to scan it
        val image = activity.findViewById<SimpleDraweeView>(R.id.qr_code_image)!!
        assertTrue(runUntil { image.hierarchy.hasImage() })
        assertTrue(image.width > 100 && image.isShown)
        assertTrue(shownTexts(activity.findViewById(R.id.login_qr_code_container)).isNotEmpty())

        assertTrue(QrLogin.simulateScan(token(activity)))
        val confirm = { activity.findViewById<View>(R.id.login_confirm_container)!!.visibility == View.VISIBLE }
        assertTrue("the confirm view after the scan", runUntil(done = confirm))
        assertTrue(runUntil { shownTexts(activity.findViewById(R.id.login_confirm_container)).isNotEmpty() })

        assertTrue(QrLogin.simulateConfirm(token(activity)))
        assertTrue("logged in", runUntil { UserManager.inst().isLogin })
    }
}
