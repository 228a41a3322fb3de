/*
 * Starts the program through its real MyApplication, using two test subclasses in place of a
 * hand-made setUp. NewProcess takes the key receiver off EventBus and stores the agreement flag
 * before the app's own onCreate runs, and Agreed changes that flag to 1. With the agreement given,
 * the test checks that the application was handed to AUtils and to the short-video SDK, that one
 * settings work item was scheduled, and that the home opens with its short-video card. Without the
 * agreement, the SDK must not hold this application.
 */
package com.bytedance.auto.lite.old

import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.work.WorkManager
import com.bytedance.auto.lite.R
import com.bytedance.auto.lite.activity.MainActivity
import com.bytedance.auto.lite.adaption.platform.DefaultKeyEventReceiver
import com.bytedance.auto.lite.app.MyApplication
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite.player.service.AudioService
import com.ss.android.ugc.aweme.app.AwemeApplication
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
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

/** The older (1.5.8) start: its MyApplication in a new process, then its home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land", instrumentedPackages = ["com.bytedance.auto.lite20.app"])
class OldStartTest {
    /** A new process: the platform's key receiver of a test before is off the process-wide EventBus. */
    open class NewProcess : MyApplication() {
        /**
         * This is read only in onCreate, after construction, so the override in Agreed is already
         * in effect when the value is stored.
         */
        open val agreed = 0

        override fun onCreate() {
            // This runs before super.onCreate, so the app's boot finds the receiver unregistered
            // and can register it again.
            if (EventBus.getDefault().isRegistered(DefaultKeyEventReceiver)) DefaultKeyEventReceiver.unregister()
            // The flag is stored before super.onCreate so that any read of it during the app's
            // start-up sees this value.
            SettingsManager.keyValueStore.storeValue("user_agree", agreed)
            super.onCreate()
        }
    }

    /** A later start: the agreement given before is in the key-value store. */
    class Agreed : NewProcess() {
        override val agreed = 1
    }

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

    @Test
    @Config(application = Agreed::class)
    fun afterTheAgreementItStartsTheSdksAndItsHomeOpens() {
        val app = RuntimeEnvironment.getApplication()
        // assertSame checks identity: the start-up must have passed this very instance to AUtils
        // and to AwemeApplication.
        assertSame(app, AUtils.application)
        assertSame("short-video SDK started", app, AwemeApplication.getApplication())
        // the settings worker is scheduled on the WorkManager that the manifest's startup provider set up
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("fetch-settings-worker").get().size)
        // The home's audio bar binds the app's own audio service.
        val binder = Robolectric.buildService(AudioService::class.java).create().get().onBind(Intent())
        // The binder is registered before the activity is built, because the home binds the audio
        // service while it is being set up.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java), binder)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.shortvideo_cardview)!!.visibility)
    }

    @Test
    @Config(application = NewProcess::class)
    fun withoutTheAgreementTheSdksWait() {
        // Without the agreement the SDK holds some other application or none, so it must not be
        // the same as this one.
        assertNotSame(RuntimeEnvironment.getApplication(), AwemeApplication.getApplication())
    }
}
