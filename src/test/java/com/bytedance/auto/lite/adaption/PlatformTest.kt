package com.bytedance.auto.lite.adaption

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import androidx.lifecycle.LiveData
import com.bytedance.auto.lite.adaption.common.PlatformLoader
import com.bytedance.auto.lite.adaption.platform.DefaultKeyEventReceiver
import com.bytedance.auto.lite.adaption.platform.DefaultLimitMonitor
import com.bytedance.auto.lite.adaption.platform.DefaultPlatform
import com.bytedance.auto.lite.adaption.platform.IflytekVoiceReceiveService
import com.bytedance.auto.lite.adaption.platform.IflytekVoiceReportManager
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.voiceorders.LiveVoiceEvent
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager
import com.bytedance.cube.launch.DeviceUtils
import com.bytedance.keva.KevaBuilder
import com.bytedance.mediacenter.IDrivingLimitListener
import com.bytedance.mediacenter.IMediaController
import com.bytedance.mediacenter.MediaCenter
import com.bytedance.mediaservice.MediaKeyReceiver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The car platform as Application20 starts it: broadcasts, voice intents, keys, the driving limit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlatformTest {
    private lateinit var app: Application
    private val video = Controller()

    class Controller : IMediaController {
        val calls = CopyOnWriteArrayList<String>()
        @Volatile var latch = CountDownLatch(1)
        private fun call(name: String) { calls += name; latch.countDown() }
        override fun next() = call("next")
        override fun previous() = call("previous")
        override fun play() = call("play")
        override fun pause() = call("pause")
        override fun getType() = MediaCenter.TYPE_VIDEO
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        KevaBuilder.getInstance().setContext(app)
        AUtils.initialize(app, false)
        // The key receiver is an object on the process-wide EventBus; a test before may have left it registered.
        if (EventBus.getDefault().isRegistered(DefaultKeyEventReceiver)) DefaultKeyEventReceiver.unregister()
        // The last component, DynamicModule, loads capture's AlbumSDK by name and throws while it is missing.
        runDroppedPost(DefaultLimitMonitor.eventLiveData())
        runCatching { PlatformLoader.start(app) }
        MediaCenter.getInstance().registerController(video)
    }

    @After
    fun tearDown() = MediaCenter.getInstance().unregisterController(MediaCenter.TYPE_VIDEO)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Robolectric empties the main looper between tests. A LiveData post still queued then never runs,
     * and that LiveData queues no later post: a test before that started the platform without idling
     * leaves the process-wide limit monitor so. Run the dropped post here.
     */
    private fun runDroppedPost(data: LiveData<*>) {
        idle()
        fun field(name: String) = LiveData::class.java.getDeclaredField(name).apply { isAccessible = true }
        if (field("mPendingData").get(data) !== field("NOT_SET").get(null)) (field("mPostValueRunnable").get(data) as Runnable).run()
    }

    /** The next report to the voice assistant; the head-unit SDK of a Changan test before may still be retrying its AI service. */
    private fun nextReport() = generateSequence { shadowOf(app).nextStartedService }
        .firstOrNull { it.action == "com.iflytek.autofly.business.response" }

    @Test
    fun bootPicksThePlatformNamedInResourcesAndSetsTheDevice() {
        assertTrue(PlatformLoader.getPlatform() is DefaultPlatform)
        assertTrue(PlatformLoader.config.isSupportShooting)
        assertEquals(android.os.Build.MODEL, DeviceUtils.getVehicleType())
    }

    @Test
    fun externalBroadcastRunsItsVoiceCommand() {
        app.sendBroadcast(Intent("com.bytedance.byteautoservice.action.pause"))
        idle()
        assertEquals(listOf("pause"), video.calls)
    }

    @Test
    fun nlpIntentIsParsedAndRunOnTheActivePlayer() {
        val semantic = """{"operation":"INSTRUCTION","semantic":{"slots":{"insType":"NEXT"}}}"""
        val intent = Intent(IflytekVoiceReceiveService.VOICE_ACTION).putExtra("data", semantic)
        Robolectric.buildService(IflytekVoiceReceiveService::class.java, intent).create().startCommand(0, 1)
        assertEquals(listOf("next"), video.calls)
    }

    @Test
    fun mediaButtonGoesThroughTheKeyHandlerToTheActivePlayer() {
        // Keys closer than 500 ms to the previous one (by the wall clock, which Robolectric does not move) are dropped.
        Thread.sleep(600)
        val up = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
        MediaKeyReceiver().onReceive(app, Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, up))
        assertTrue(video.latch.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("previous"), video.calls)
    }

    @Test
    fun voiceCommandTableSearchesAndKeepsTheDefaultAfterACustomOrder() {
        VoiceTriggerManager.performOperation("SEARCH_咖啡")
        assertEquals("byted://deeplink/search?key=咖啡", shadowOf(app).nextStartedActivity.data.toString())

        val events = mutableListOf<Int>()
        val subscriber = object { @Subscribe fun on(e: LiveVoiceEvent) { events += e.cmd } }
        EventBus.getDefault().register(subscriber)
        var custom = 0
        VoiceTriggerManager.putOrders("FOLLOW_AUDIO") { custom++ }
        VoiceTriggerManager.performOperation("FOLLOW")
        EventBus.getDefault().unregister(subscriber)
        VoiceTriggerManager.resetOrdersMap("FOLLOW_AUDIO")

        assertEquals(1, custom)
        assertEquals(listOf(3), events)
        val broadcast = shadowOf(app).broadcastIntents.last()
        assertEquals("snssdk1128_SDK://control/follow", broadcast.data.toString())
    }

    @Test
    fun playStateGoesToTheVoiceAssistantOnlyWhenItChanges() {
        IflytekVoiceReportManager.init()
        idle()
        while (shadowOf(app).nextStartedService != null) Unit
        MediaCenter.getInstance().updateAudioPlaybackState(MediaCenter.STATE_PLAYING)

        IflytekVoiceReportManager.onAudioPlaybackStateChange(MediaCenter.STATE_PLAYING)
        idle()
        val report = nextReport()!!
        IflytekVoiceReportManager.onAudioPlaybackStateChange(MediaCenter.STATE_PLAYING)
        idle()
        val repeated = nextReport()
        MediaCenter.getInstance().updateAudioPlaybackState(MediaCenter.STATE_PAUSE)

        assertEquals("com.iflytek.autofly.business.response", report.action)
        assertEquals("com.iflytek.autofly.voicecoreservice", report.`package`)
        assertEquals("playing", JSONObject(report.getStringExtra("data")!!).getString("sceneStatus"))
        assertNull(repeated)
    }

    @Test
    fun speedFromTheDebugCommandLimitsVideoAndShowsTheDialog() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var limited: Boolean? = null
        // MediaCenter holds the listener weakly.
        val listener = IDrivingLimitListener { limited = it }
        var monitorValues = 0
        val counter = androidx.lifecycle.Observer<Boolean> { monitorValues++ }
        DefaultLimitMonitor.eventLiveData().observeForever(counter)
        MediaCenter.getInstance().setDrivingLimitListener(activity, MediaCenter.TYPE_VIDEO, listener)
        // The video's CREATE state reaches DefaultVideoListener on RxJava's single thread, and it resets the limit
        // monitor on the IO dispatcher; wait for that reset to land, or it would overwrite the speed's post.
        val deadline = System.currentTimeMillis() + 5000
        while (monitorValues < 2 && System.currentTimeMillis() < deadline) { Thread.sleep(10); idle() }
        DefaultLimitMonitor.eventLiveData().removeObserver(counter)
        assertEquals(2, monitorValues)

        app.sendBroadcast(Intent("com.bytedance.auto.debug_action").putExtra("cmd", 100).putExtra("arg1", 30))
        idle()

        assertEquals(true, limited)
        java.lang.ref.Reference.reachabilityFence(listener)
        assertTrue(MediaCenter.getInstance().limitDialog.isShowing)
        assertEquals(listOf("pause"), video.calls)
    }
}
