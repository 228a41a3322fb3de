/*
 * Drives PlayerActivity under BootTest.LaterRun with the player package instrumented, sending it
 * the intents that the home's short-video card and the motor guide list build. The local
 * StubServer gives the play addresses. The tests check that playback starts and moves with looper
 * time, that the title and duration are shown, that the next motor video plays after the first
 * ends, and that a driving limit pauses playback and lifting it resumes. tearDown lifts the limit
 * on the shared MediaCenter so the next test does not start under it.
 */
package com.bytedance.auto.lite.old

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.bytedance.auto.lite.base.util.AndroidUtils
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite.dataentity.motor.display.MotorVideoItemInfo
import com.bytedance.auto.lite.dataentity.shortvideo.Content
import com.bytedance.auto.lite.player.service.AudioService
import com.bytedance.auto.lite.player.utils.VideoUtils
import com.bytedance.auto.lite.video.R
import com.bytedance.auto.lite.video.ui.PlayerActivity
import com.bytedance.auto.lite.video.ui.widget.VideoPlayView
import com.bytedance.auto.lite20.app.BootTest
import com.bytedance.mediacenter.MediaCenter
import com.google.gson.Gson
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * The older (1.5.8) video player screen in the program (Application20), opened with the intent its callers send,
 * playing through the built (2.0) video player on the video engine stand-in, with the replacement server giving
 * the play addresses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.LaterRun::class, qualifiers = "land", instrumentedPackages = ["com.bytedance.auto.lite.player"])
class OldVideoPlayerTest {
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
        AndroidUtils.init(app, false)
        // The screen's audio bar binds AudioService, so its binder is registered as in the other
        // screen tests.
        val binder = Robolectric.buildService(AudioService::class.java).create().get().onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java), binder)
    }

    @After
    fun tearDown() {
        // MediaCenter is a process-wide instance, and a limit left on by one test would pause the
        // video in the next.
        MediaCenter.getInstance().onDrivingLimitUpdate(false)
    }

    private fun idle(ms: Long = 100) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /**
     * Up to 100 checks, each miss advancing the looper by 100 ms and sleeping 100 ms, returning
     * true at the first success.
     */
    private fun waitUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            if (done()) return true
            idle()
            Thread.sleep(100)
        }
        return done()
    }

    /** Opens the player the way the old home's short-video card does: one XiGua video, "video_list". */
    private fun openHomeVideo(): PlayerActivity {
        // Gson fills Content from the JSON, and VideoUtils.buildVideo turns it into the value of
        // the "video_list" extra.
        val content = Gson().fromJson("""{"group_id":3001,"video_id":"v3001","title":"智能座舱十大实用功能"}""",
            Content::class.java)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("byted://link/video"))
            .putExtra("video_list", VideoUtils.buildVideo(content))
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
    }

    /**
     * Both helpers throw at once if the view is missing, so a broken layout fails at the lookup.
     */
    private fun PlayerActivity.player() = findViewById<VideoPlayView>(R.id.video_view)!!
    private fun PlayerActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theHomesVideoOpensThePlayerAndPlays() {
        val activity = openHomeVideo()
        val player = activity.player()

        assertTrue(waitUntil { player.isPlaying })
        assertEquals("智能座舱十大实用功能", activity.text(R.id.title_textView))
        // The length comes from the server's video model through the 2.0 player (30 s placeholder).
        assertEquals(TimeUtils.formatMS(30_000), activity.text(R.id.duration_textView))
        val at = player.playPosition
        idle(2_000)
        // 2000 ms of looper time must move the position by at least 2000 ms, so a position of 1500
        // must become at least 3500.
        assertTrue(player.playPosition >= at + 2_000)
        assertTrue(MediaCenter.getInstance().isVideoPlaying)
    }

    @Test
    fun whenAMotorGuideVideoEndsTheNextInTheListPlays() {
        // The form the motor guide list sends: the whole list and the chosen index.
        val list = arrayListOf(motor(3005, "新能源车续航实测（上）"), motor(3006, "新能源车续航实测（下）"))
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("byted://link/video"))
            .putParcelableArrayListExtra("video_motor_list", list).putExtra("video_index", 0)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val player = activity.player()
        assertTrue(waitUntil { player.isPlaying })
        assertEquals("新能源车续航实测（上）", activity.text(R.id.title_textView))

        // 31 s of looper time runs past the end of the first video, which lasts 30 s, so the
        // player should move on to the next one.
        idle(31_000)

        assertTrue(waitUntil { activity.text(R.id.title_textView) == "新能源车续航实测（下）" && player.isPlaying })
        // A position under 5 s shows the second video started near its beginning and did not
        // continue from where the first one ended.
        assertTrue(player.playPosition < 5_000)
    }

    @Test
    fun aDrivingLimitPausesTheVideoUnderItsDialogAndLiftingItPlaysOn() {
        val player = openHomeVideo().player()
        assertTrue(waitUntil { player.isPlaying })

        // Turning the limit on must pause playback within one idle and show a dialog; turning it
        // off must resume playback without any user action.
        MediaCenter.getInstance().onDrivingLimitUpdate(true)
        idle()
        assertFalse(player.isPlaying)
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)

        MediaCenter.getInstance().onDrivingLimitUpdate(false)
        assertTrue(waitUntil { player.isPlaying })
    }

    /**
     * Each motor item uses "v" plus its gid as vid, so 3005 gives "v3005".
     */
    private fun motor(gid: Long, title: String) = VideoUtils.buildVideo(MotorVideoItemInfo().apply {
        this.gid = gid
        this.vid = "v$gid"
        this.title = title
    })
}
