/*
 * Checks that ChanganPlatform, booted on the bound car service and the head-unit SDK, derives the
 * vehicle type and turns shooting off. It also checks that it ties video playback to car speed and
 * media keys to the active source and the gear. One test drives the platform's boot,
 * setupComponent and runComponent in that order, then feeds speed and gear through
 * CarPropertyService. The latch is counted down only by the video controller's next(), so it
 * records whether a media key got through.
 */
package com.bytedance.auto.lite.adaption

import android.app.Application
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Looper
import android.view.KeyEvent
import android.car.hardware.CarSensorManager
import com.android.car.CarPropertyService
import com.android.car.ICarImpl
import com.beltenor.serversdk.source.SourceMngProxy
import com.bytedance.auto.lite.adaption.platform.ChanganPlatform
import com.bytedance.auto.lite.adaption.platform.DefaultKeyEventReceiver
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.cube.launch.DeviceUtils
import com.bytedance.keva.KevaBuilder
import com.bytedance.mediacenter.IMediaController
import com.bytedance.mediacenter.MediaCenter
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The Changan head unit's platform on the car service and head-unit SDK stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowVehiclePropertyIdDebugUtils::class])
class ChanganPlatformTest {
    /**
     * A single-count latch, so each `false` await also shows that no earlier key reached next().
     */
    private val next = CountDownLatch(1)
    private val video = object : IMediaController {
        override fun next() = next.countDown()
        override fun previous() = Unit
        override fun play() = Unit
        override fun pause() = Unit
        override fun getType() = MediaCenter.TYPE_VIDEO
    }

    @Test
    fun bootsOnTheCarServiceLimitsVideoBySpeedAndShieldsKeysWithoutTheSourceOrInReverse() {
        val app = RuntimeEnvironment.getApplication()
        KevaBuilder.getInstance().setContext(app)
        AUtils.initialize(app, false)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_AUTOMOTIVE, true)
        // Binding the car service's component returns the ICarImpl instance, which
        // CarPropertyService values then reach.
        shadowOf(app).setComponentNameAndServiceForBindService(ICarImpl.COMPONENT, ICarImpl.getInstance())
        // No AI camera service on this host.
        shadowOf(app).declareActionUnbindable("hobot.intent.action.START_AI_SERVICE")
        // EventBus is process-wide, so a receiver registered by an earlier test would still be
        // subscribed.
        if (EventBus.getDefault().isRegistered(DefaultKeyEventReceiver)) DefaultKeyEventReceiver.unregister()
        val platform = ChanganPlatform()
        platform.boot(app)
        platform.setupComponent()
        platform.runComponent()
        // Runs the work the boot queued on the main looper, before any assertion reads its
        // results.
        shadowOf(Looper.getMainLooper()).idle()
        MediaCenter.getInstance().registerController(video)

        // The type joins the device name, Build.MODEL and a trailing 0 with underscores.
        assertEquals("${AUtils.deviceName}_${Build.MODEL}_0", DeviceUtils.getVehicleType())
        assertFalse(platform.config.isSupportShooting)

        // The key handler drops keys within 500 ms of the last by the wall clock, which Robolectric does not move.
        Thread.sleep(600)
        MediaCenter.getInstance().onKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT)
        // No source is held yet, so the key is dropped.
        assertFalse(next.await(500, TimeUnit.MILLISECONDS))

        val focus = MediaCenter.getInstance().audioFocus
        focus.init(app, MediaCenter.TYPE_VIDEO, AudioManager.OnAudioFocusChangeListener { })
        // above 7 km/h the driving limit refuses video the audio focus
        CarPropertyService.setProperty(CarSensorManager.SENSOR_TYPE_CAR_SPEED, 0, 30f)
        // At 30 km/h the driving limit refuses focus; once the speed is back to 0, it is granted.
        assertFalse(focus.requestAudioFocus())
        CarPropertyService.setProperty(CarSensorManager.SENSOR_TYPE_CAR_SPEED, 0, 0f)
        assertTrue(focus.requestAudioFocus())
        // Focus being granted leaves the SDK holding this source value.
        assertEquals(9, SourceMngProxy.getInstance().currentSource)

        // holding the media source, keys reach the player, unless the car is in reverse
        CarPropertyService.setProperty(CarSensorManager.SENSOR_TYPE_GEAR, 0, 2)
        Thread.sleep(600)
        MediaCenter.getInstance().onKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT)
        // With gear value 2, the key is still dropped even though the source is held.
        assertFalse(next.await(500, TimeUnit.MILLISECONDS))
        CarPropertyService.setProperty(CarSensorManager.SENSOR_TYPE_GEAR, 0, 4)
        Thread.sleep(600)
        MediaCenter.getInstance().onKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT)
        // With gear value 4, the key reaches the controller and next() counts the latch down.
        assertTrue(next.await(5, TimeUnit.SECONDS))
    }
}
