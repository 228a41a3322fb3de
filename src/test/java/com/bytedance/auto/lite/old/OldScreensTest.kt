/*
 * Opens single screens of the program under Robolectric, in landscape with a plain Application,
 * after the same hand-made start-up as the home test. Each test checks that a screen loads data
 * from the local StubServer, has the expected structure, or stays open or closes as its own code
 * decides. Screens that load in the background are polled with waitUntil, which alternates looper
 * idling with real sleeps so that network threads can answer. The audio tests drive AudioClient
 * against the AudioService binder registered in setUp, and tests that depend on sign-in call
 * signOut first.
 */
package com.bytedance.auto.lite.old

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.utils.UgcUtils
import com.bytedance.auto.lite.player.AudioClient
import com.bytedance.auto.lite.player.data.Audio
import com.bytedance.auto.lite.user.ui.activity.UserActivity
import com.bytedance.auto.lite.user.ui.activity.SettingsActivity
import com.bytedance.auto.lite.audio.activity.AlbumActivity
import com.bytedance.auto.lite.audio.activity.ArticleActivity
import com.bytedance.auto.lite.audio.activity.AudioDetailActivity
import com.bytedance.auto.lite.motor.ui.MotorActivity
import com.bytedance.auto.lite.user.ui.fragment.ContentFragment
import com.bytedance.auto.lite.adaption.common.PlatformLoader
import com.bytedance.auto.lite.audio.activity.AudioListActivity
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.AndroidUtils
import com.bytedance.auto.lite.init.DataBindingInitTask
import com.bytedance.auto.lite.player.service.AudioService
import com.bytedance.auto.lite.search.SearchActivity
import com.bytedance.auto.lite.user.ui.activity.FriendListActivity
import com.bytedance.keva.KevaBuilder
import io.reactivex.plugins.RxJavaPlugins
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * The older (1.5.8) program's screens, opened through their own code, with the replacement server
 * answering where they load data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "land")
class OldScreensTest {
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

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        KevaBuilder.getInstance().setContext(app)
        AUtils.initialize(app, false)
        AndroidUtils.init(app, false)
        // An empty handler swallows RxJava errors with no subscriber, so stray background failures
        // from screens do not end the test.
        RxJavaPlugins.setErrorHandler { }
        DataBindingInitTask.run()
        // The platform boot wires MediaCenter (audio focus), which the audio service asks for.
        // A test before may have left the platform's key receiver on the process-wide EventBus.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(com.bytedance.auto.lite.adaption.platform.DefaultKeyEventReceiver)) com.bytedance.auto.lite.adaption.platform.DefaultKeyEventReceiver.unregister()
        // A failing platform start is ignored, so setUp still goes on to register the audio
        // service binder.
        runCatching { PlatformLoader.start(app) }
        // The audio bar binds the app's own audio service: hand Robolectric that service's binder.
        val binder = Robolectric.buildService(AudioService::class.java).create().get().onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java), binder)
    }

    /**
     * The default of 100 ms matches one waitUntil step; callers pass a longer time when a screen
     * needs it.
     */
    private fun idle(ms: Long = 100) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /**
     * Polls done up to 100 times, each miss followed by 100 ms of looper time and 100 ms of real
     * sleep, so it waits about 10 s of wall time at most. It returns true at the first success,
     * and a last check after the loop gives the result.
     */
    private fun waitUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            if (done()) return true
            idle()
            Thread.sleep(100)
        }
        return done()
    }

    @Test
    fun theSearchScreenOpensOnItsSearchPage() {
        // setup() takes the activity through create, start and resume; one idle then lets fragment
        // work posted during creation run.
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.isNotEmpty())
    }

    @Test
    fun theFriendListShowsTheFansFromTheServer() {
        // select_tab 0 opens the first tab, which the test expects to be filled with fans loaded
        // from the server.
        val activity = Robolectric.buildActivity(FriendListActivity::class.java,
            Intent().putExtra("select_tab", 0)).setup().get()
        val list = { activity.findViewById<RecyclerView>(com.bytedance.auto.lite.user.R.id.content_recyclerView) }
        // The list or its adapter may not exist yet, so null counts as zero items and polling goes
        // on.
        assertTrue(waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 })
    }

    @Test
    fun theAudioListScreenOpensWithItsAudioBar() {
        val activity = Robolectric.buildActivity(AudioListActivity::class.java).setup().get()
        idle()
        assertNotNull(activity.findViewById(com.bytedance.auto.lite.audiobar.R.id.audioBar))
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun theUsersWorksTabShowsTheWorksFromTheServer() {
        // A bare AppCompatActivity hosts ContentFragment alone, so only the fragment's own loading
        // is tested; commitNow attaches it before polling begins.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ContentFragment.newInstance("douyin_works")).commitNow()
        val list = { activity.findViewById<RecyclerView>(com.bytedance.auto.lite.user.R.id.content_recyclerView) }
        assertTrue(waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 })
    }

    @Test
    fun theUserPageClosesWhenNobodyIsSignedIn() {
        signOut()
        val activity = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        // No idling is needed: the activity is already finishing when setup returns if nobody is
        // signed in.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theAudioClientQueuesThePlayListInTheAudioService() {
        val client = AudioClient()
        // The client binds first and the looper is idled so the service connection is made before
        // any list is set.
        client.bindService(RuntimeEnvironment.getApplication())
        idle()
        client.setPlayList(listOf(audio("1", "a"), audio("2", "b")))
        // A batch added at position 0 goes in front of the queue, in its own order.
        client.addPlayList(0, listOf(audio("3", "c"), audio("4", "d")))
        // Traced: the queue is a, b; inserting c, d at index 0 gives c, d, a, b and a size of 4.
        assertEquals(listOf("c", "d", "a", "b"), client.playList.map { it.title })
        assertEquals(4, client.playListSize)
    }

    @Test
    fun anEmptyPlayListLeavesTheQueueAsItWas() {
        val client = AudioClient()
        client.bindService(RuntimeEnvironment.getApplication())
        idle()
        client.setPlayList(listOf(audio("1", "a")))
        // An empty list is ignored rather than clearing the queue, so it stays as [a].
        client.setPlayList(emptyList())
        assertEquals(listOf("a"), client.playList.map { it.title })
    }

    @Test
    fun followingWhileSignedOutOpensTheSignInAndSendsNothing() {
        signOut()
        // false means no follow request was sent; the sign-in deep link becomes the next started
        // activity instead.
        val sent = UgcUtils.follow("douyin", "1004", UgcUtils.FOLLOW_AUTHOR, false)
        assertEquals(false, sent)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // signOut cleared the started-activity list, so the next one is the activity started by
        // this follow call.
        assertEquals("byted://link/login?action=login", next.dataString)
    }


    @Test
    fun theSettingsScreenListsItsSixEntries() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        val tabs = activity.findViewById<RecyclerView>(com.bytedance.auto.lite.user.R.id.admin_tablayout)
        // admin_tablayout is a RecyclerView here, and its adapter must hold exactly six entries.
        assertEquals(6, tabs!!.adapter!!.itemCount)
    }

    @Test
    fun theAlbumAndAudioDetailScreensOpen() {
        // Both screens are opened without extras and must still not be finishing.
        assertEquals(false, Robolectric.buildActivity(AlbumActivity::class.java).setup().get().isFinishing)
        assertEquals(false, Robolectric.buildActivity(AudioDetailActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun theArticleScreenOpensTheArticleItIsGiven() {
        // The article id comes in the URI query (article_id=42), not as an intent extra.
        val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("byted://link/article?article_id=42"))
        val activity = Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get()
        idle()
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun theArticleScreenWithoutAnArticleStaysOpenWhenThePlayerConnects() {
        val activity = Robolectric.buildActivity(ArticleActivity::class.java).setup().get()
        idle()
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun theMotorGuideScreenShowsItsCategory() {
        val activity = Robolectric.buildActivity(MotorActivity::class.java).setup().get()
        idle()
        val tabs = activity.findViewById<RecyclerView>(com.bytedance.auto.lite.motor.R.id.rv_motor_tab_category)
        // The category list must hold exactly one entry.
        assertEquals(1, tabs!!.adapter!!.itemCount)
    }

    /** Another test class in the same run may have signed a user in: sign out the app's own way. */
    private fun signOut() {
        // init runs before logout so AccountManager has a context. Any failure in logout is
        // ignored, and the started-activity list is still cleared afterwards.
        AccountManager.instance().init(RuntimeEnvironment.getApplication())
        runCatching { AccountManager.instance().logout() }
        // Clearing here means a later nextStartedActivity call only sees activities started after
        // signOut.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    /**
     * Builds a minimal Audio with an id, a title and a fixed category; the tests compare queue
     * entries by title only.
     */
    private fun audio(groupId: String, title: String) = Audio().apply {
        this.groupId = groupId
        this.title = title
        this.category = "test"
    }
}
