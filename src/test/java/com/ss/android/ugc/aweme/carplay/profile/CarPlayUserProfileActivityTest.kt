/*
 * Drives the car profile screen under Robolectric against a local stub server. It checks that
 * another user's profile and the signed-in user's own profile show the server's data, and that
 * actions on the page travel back to the server. The companion starts one server for the whole
 * class and publishes its URL as a system property before any test runs, then removes both after
 * the last test. Each test marks the user signed in through UserManager, opens the activity and
 * polls with runUntil rather than asserting once, because the shown values arrive some time after
 * setup returns.
 */
package com.ss.android.ugc.aweme.carplay.profile

import com.bytedance.auto.lite20.runUntil
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.bytedance.auto.lite20.app.BootTest
import com.bytedance.auto.lite20.uishell.ui.AwemeLaunchActivity
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.ss.android.ugc.aweme.R
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ss.android.ugc.aweme.app.AdsAppActivity
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.profile.view.CarPlayProfileBaseFragment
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

/** The profile screen, another user's and one's own, with data the replacement server computed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.LaterRun::class, qualifiers = "w1280dp-h720dp-land", instrumentedPackages = ["com.bytedance.auto.lite20.app"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CarPlayUserProfileActivityTest {
    companion object {
        /**
         * Assigned in start before any test; stop reads it, so stop depends on start having run
         * first.
         */
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StubServer(0).apply { start() }
            System.setProperty("byteauto.server", server.url())
        }

        @AfterClass @JvmStatic
        fun stop() {
            // System properties are JVM-wide, so clearing this keeps the server address from
            // leaking into test classes that run later in the same process.
            System.clearProperty("byteauto.server")
            server.stop()
        }
    }

    /** The short-video SDK starts lazily (AwemeSdkLazyInitTask); its screens open once it ran, as AwemeLaunchActivity does. */
    @Before
    fun sdkStarted() = LazyInitTaskManager.onInitOrAction("aweme") { assertTrue(AwemeApplication.getApplication() != null) }

    /**
     * Robolectric's setup takes the activity through create, start and resume before returning it,
     * so views can be looked up right away; the uid extra picks whose profile is opened.
     */
    private fun open(uid: String) = Robolectric.buildActivity(CarPlayUserProfileActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CarPlayUserProfileActivity::class.java).putExtra("uid", uid))
        .setup().get()

    /**
     * A plain HTTP GET of the server's own record for the user, so the follow state can be checked
     * at the server instead of on screen.
     */
    private fun serverUser(uid: String) = URL(server.url() + "/app/v1/user/?user_id=$uid").readText()

    @Test
    fun otherUsersProfileShowsTheServersUserAndFollowReachesTheServer() {
        UserManager.inst().setLogin(true)
        val activity = open("1001")
        val nickname = { activity.findViewById<TextView>(R.id.car_play_nickname)?.text?.toString() }
        assertTrue("nickname shown: ${nickname()}", runUntil { nickname() == "车载科技说" })

        // The !! fails the test with a null-pointer error if the layout lacks the button, instead
        // of silently skipping the click.
        activity.findViewById<View>(R.id.car_play_follow_button)!!.performClick()
        // Passes only once the follow request has reached the server and the user's record there
        // reports follow_status 1.
        assertTrue(runUntil { serverUser("1001").contains("\"follow_status\":1") })
    }

    @Test
    fun otherUsersProfileShowsTheUserAgainWhenItsPageIsPutBack() {
        UserManager.inst().setLogin(true)
        val activity = open("1001")
        val nickname = { activity.findViewById<TextView>(R.id.car_play_nickname)?.text?.toString() }
        assertTrue("nickname shown: ${nickname()}", runUntil { nickname() == "车载科技说" })
        // the page leaves the screen and comes back on a new view
        val page = activity.supportFragmentManager.findFragmentByTag("USER_PROFILE")!!
        // Detaching destroys the fragment's view but keeps the fragment, and attaching builds a
        // new view. The nickname must therefore be bound again from state the fragment kept.
        activity.supportFragmentManager.beginTransaction().detach(page).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(page).commitNow()
        assertTrue("nickname shown again: ${nickname()}", runUntil { nickname() == "车载科技说" })
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        // Both counts must stay at two; a higher count would mean re-attaching added the tab pages
        // a second time.
        assertEquals(2, tabs.tabCount)
        assertEquals(2, (page as CarPlayProfileBaseFragment).fragments.size)
    }

    @Test
    fun linkedProfileListsItsWorksAndLikes() {
        UserManager.inst().setLogin(true)
        // the signed-in user liked another author's video (as the feed's like does)
        val like = URL(server.url() + "/aweme/v1/commit/item/digg/").openConnection() as java.net.HttpURLConnection
        like.doOutput = true
        like.outputStream.use { it.write("aweme_id=3004&type=1".toByteArray()) }
        // A status_code of 0 in the reply is taken to mean the server accepted the like.
        assertTrue(like.inputStream.reader().readText().contains("\"status_code\":0"))

        // the host's link, as another app sends it, through the SDK's link activity
        Robolectric.buildActivity(AwemeLaunchActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("byted://deeplink/aweme?page=profile&item_id=1000"))).setup()
        val ads = Robolectric.buildActivity(AdsAppActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // Reading nextStartedActivity removes that intent from the shadow's queue, so each hop's
        // intent is taken from the activity that started it, exactly once.
        val activity = Robolectric.buildActivity(CarPlayUserProfileActivity::class.java, shadowOf(ads).nextStartedActivity).setup().get()
        // A lambda, so that each call looks at the current fragment list instead of a snapshot
        // taken before the page was attached.
        val profile = { activity.supportFragmentManager.fragments.filterIsInstance<CarPlayProfileBaseFragment>().first() }
        // Counts only attached rows that contain a cover image, so rows without one are ignored;
        // it yields 0 while the tab's page or its view is absent. For example, two video rows plus
        // one row without riv_cover give 2.
        val covers = { tab: Int -> profile().fragments[tab].view?.findViewById<RecyclerView>(R.id.recycler_view)
            ?.let { g -> (0 until g.childCount).count { g.getChildAt(it).findViewById<View>(R.id.riv_cover) != null } } ?: 0 }
        // the works: the user's two videos
        assertTrue("works: ${covers(0)}", runUntil { covers(0) == 2 })

        // The likes page is checked only after its tab is selected; until then covers(1) may read
        // 0 because that page has no view.
        activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        assertTrue("likes: ${covers(1)}", runUntil { covers(1) == 1 })
    }

    @Test
    fun ownProfileShowsTheSignedInUser() {
        UserManager.inst().setLogin(true)
        // Waits for the signed-in id to become 1000 so that the page opened next is the user's
        // own; the outcome of this wait is not asserted.
        runUntil(5) { UserManager.inst().curUserId == "1000" }
        val activity = open("1000")
        val nickname = { activity.findViewById<TextView>(R.id.car_play_nickname)?.text?.toString() }
        assertTrue("nickname shown: ${nickname()}", runUntil { nickname() == "驾驶者小周" })
    }
}
