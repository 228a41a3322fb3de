package com.ss.android.ugc.aweme.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.bytedance.auto.lite20.app.BootTest
import com.bytedance.auto.lite20.uishell.ui.AwemeLaunchActivity
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlEvent
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlReceiver
import com.ss.android.ugc.aweme.lifecycle.RouterFacade
import com.ss.android.ugc.aweme.setting.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/** The short-video SDK in the real Application20 after consent: boot, its links, voice control. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.LaterRun::class, qualifiers = "w1280dp-h720dp-land", instrumentedPackages = ["com.bytedance.auto.lite20.app"])
class AwemeSdkStartTest {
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

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)

    /** Lets the main looper run while the SDK's background tasks finish. */
    private fun runUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(20) }
        return done()
    }

    /** The lazy "aweme" task, as the entry activity awaits it. */
    private fun startSdk() {
        LazyInitTaskManager.onInitOrAction("aweme") {}
        idle()
        assertTrue(AwemeApplication.getInstance().isInitialized)
    }

    @Test
    fun sdkBootsAndItsRouterOpensTheCarFeed() {
        startSdk()
        // the routes come from RouteTable, which the SDK's router task hands to RouterFacade
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        assertTrue(runUntil { RouterFacade.open(from, "aweme://main/carplay/") })
        assertEquals(CarPlayMainActivity::class.java.name, shadowOf(from).nextStartedActivity.component!!.className)
        // the ad web container's task, in the boot-finish stage (15 s after the start; a stage an
        // earlier test's looper reset dropped starts again here)
        com.ss.android.ugc.aweme.lego.LegoScheduler.startBootTasks()
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.SECONDS)
        val rifle = ReflectionHelpers.getField<Any>(com.bytedance.ies.android.rifle.Rifle.instance, "rifleService")
        assertTrue(runUntil { ReflectionHelpers.getField<Boolean>(rifle, "inited") })
    }

    @Test
    fun serverSettingsReachTheSdk() {
        startSdk()
        // the refresh the SDK's main task makes once the device id is known (that task runs once per process)
        SettingsCenter.syncSettings()
        val settings = SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java)
        // the feed's top tabs, as the server's settings list them
        assertTrue(runUntil { settings.tabDataList.map { it.tabDef } == listOf("recommend", "follow", "nearby", "teen") })
        assertEquals(5000, settings.locationTimeLimit)
    }

    @Test
    fun launchLinkGoesThroughTheSdkLinkActivityToTheCarFeed() {
        startSdk()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("byted://deeplink/aweme?page=main"))
        Robolectric.buildActivity(AwemeLaunchActivity::class.java, link).setup()
        val forwarded = shadowOf(app).nextStartedActivity
        assertEquals("snssdk1128_SDK://control/aweme", forwarded.dataString)
        val target = app.packageManager.resolveActivity(forwarded, 0)!!.activityInfo.name
        assertEquals(AdsAppActivity::class.java.name, target)

        val ads = Robolectric.buildActivity(AdsAppActivity::class.java, forwarded).setup().get()
        val feed = shadowOf(ads).nextStartedActivity
        assertEquals(CarPlayMainActivity::class.java.name, feed.component!!.className)
        assertEquals("snssdk1128_SDK://control/aweme", feed.getStringExtra("carplay_control"))
    }

    private val VOICE_CMD = "bytedance.intent.action.VOICE_CMD"

    class Heard { val types = mutableListOf<String>(); @Subscribe fun on(e: VoiceControlEvent) { types += e.type } }

    @Test
    fun voiceCommandReachesTheFeedBus() {
        startSdk()
        // a process-wide run-once task state kept by an earlier test's SDK start: the SDK's main task again
        com.ss.android.ugc.aweme.startup.MainInitTask().run(app)
        val heard = Heard().also { EventBus.getDefault().register(it) }
        try {
            // the SDK's main task registers the receiver for voice commands in the background
            assertTrue(runUntil { shadowOf(app).registeredReceivers.any { it.broadcastReceiver is VoiceControlReceiver && it.intentFilter.hasAction(VOICE_CMD) } })
            app.sendBroadcast(Intent(VOICE_CMD, Uri.parse("snssdk1128_SDK://control/next_feed")))
            assertTrue(runUntil { heard.types.isNotEmpty() })
            assertEquals(setOf("next_feed"), heard.types.toSet())
        } finally {
            EventBus.getDefault().unregister(heard)
        }
    }
}
