package com.ss.android.ugc.aweme.carplay.profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bytedance.auto.lite20.app.BootTest
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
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
import java.net.URL
import java.util.concurrent.TimeUnit

/** The profile screen, another user's and one's own, with data the replacement server computed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.LaterRun::class, qualifiers = "w1280dp-h720dp-land", instrumentedPackages = ["com.bytedance.auto.lite20.app"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CarPlayUserProfileActivityTest {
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

    private fun open(uid: String) = Robolectric.buildActivity(CarPlayUserProfileActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CarPlayUserProfileActivity::class.java).putExtra("uid", uid))
        .setup().get()

    private fun serverUser(uid: String) = URL(server.url() + "/app/v1/user/?user_id=$uid").readText()

    @Test
    fun otherUsersProfileShowsTheServersUserAndFollowReachesTheServer() {
        UserManager.inst().setLogin(true)
        val activity = open("1001")
        val nickname = { activity.findViewById<TextView>(R.id.car_play_nickname)?.text?.toString() }
        assertTrue("nickname shown: ${nickname()}", runUntil { nickname() == "车载科技说" })

        activity.findViewById<View>(R.id.car_play_follow_button)!!.performClick()
        assertTrue(runUntil { serverUser("1001").contains("\"follow_status\":1") })
    }

    @Test
    fun ownProfileShowsTheSignedInUser() {
        UserManager.inst().setLogin(true)
        runUntil(5) { UserManager.inst().curUserId == "1000" }
        val activity = open("1000")
        val nickname = { activity.findViewById<TextView>(R.id.car_play_nickname)?.text?.toString() }
        assertTrue("nickname shown: ${nickname()}", runUntil { nickname() == "驾驶者小周" })
    }
}
