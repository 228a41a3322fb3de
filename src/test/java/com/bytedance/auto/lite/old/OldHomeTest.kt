/*
 * Boots the home screen's MainActivity under Robolectric in landscape with a plain Application, so
 * setUp does the start-up work by hand: key-value store, utilities, data binding, the platform
 * loader and a bound AudioService. The companion's StubServer answers whatever requests the
 * screens make, through the "byteauto.server" property. One test stores the agreement flag as
 * given and expects every home card to be visible. The other stores it as not given, then waits
 * for the AgreeDialog and checks that it will not close while its text counts as unread.
 */
package com.bytedance.auto.lite.old

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bytedance.auto.lite.R
import com.bytedance.auto.lite.activity.MainActivity
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite.base.ui.widget.dialog.AgreeDialog
import com.bytedance.auto.lite.base.util.AndroidUtils
import com.bytedance.auto.lite.init.DataBindingInitTask
import com.bytedance.auto.lite.player.service.AudioService
import com.bytedance.keva.KevaBuilder
import io.reactivex.plugins.RxJavaPlugins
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

/** The older (1.5.8) home page, opened through its own code (the default "test" channel: cd569 layout). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "land")
class OldHomeTest {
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
        // This runs first so the key-value store has a context before anything uses
        // SettingsManager.keyValueStore, including the storeValue calls in the tests.
        KevaBuilder.getInstance().setContext(app)
        AUtils.initialize(app, false)
        AndroidUtils.init(app, false)
        // An empty handler swallows RxJava errors that reach no subscriber; by default these are
        // thrown to the thread's uncaught handler and could fail a test that does not concern
        // them.
        RxJavaPlugins.setErrorHandler { }
        DataBindingInitTask.run()
        // The platform boot wires MediaCenter (audio focus), which the audio service asks for;
        // a test before may have left the platform's key receiver on the process-wide EventBus.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(com.bytedance.auto.lite.adaption.platform.DefaultKeyEventReceiver)) com.bytedance.auto.lite.adaption.platform.DefaultKeyEventReceiver.unregister()
        // runCatching keeps a failing platform start from aborting setUp, and the tests go on
        // without it.
        runCatching { com.bytedance.auto.lite.adaption.common.PlatformLoader.start(app) }
        // The home's audio bar binds the app's own audio service.
        val binder = Robolectric.buildService(AudioService::class.java).create().get().onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java), binder)
    }

    /**
     * Runs the main-looper tasks due in the next 500 ms, so posted UI work and short delayed
     * callbacks take place.
     */
    private fun idle() = ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)

    @Test
    fun theHomeOpensWithItsCards() {
        // The value 1 marks the agreement as given, so the home is expected to show its cards at
        // once.
        SettingsManager.keyValueStore.storeValue("user_agree", 1)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertFalse(activity.isFinishing)
        // Each card must exist, because !! fails on a missing view, and it must be VISIBLE.
        for (id in listOf(R.id.shortvideo_cardview, R.id.douyin_cardview2, R.id.audio_cardview,
                R.id.cinema_cardview, R.id.car_cardview, R.id.include_user)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id)!!.visibility)
        }
    }

    @Test
    fun withoutAgreementTheAgreementStaysOpenUntilReadToTheEnd() {
        SettingsManager.keyValueStore.storeValue("user_agree", 0)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var dialog: android.app.Dialog? = null
        // At most 50 rounds, each idling the looper and sleeping 50 ms of real time, so background
        // threads get time to post the dialog; once a dialog is found the remaining rounds do
        // nothing.
        repeat(50) {
            if (dialog == null) { idle(); Thread.sleep(50); dialog = ShadowDialog.getLatestDialog() }
        }
        assertTrue(dialog is AgreeDialog)
        val agree = dialog as AgreeDialog
        // Setting mScrollEnd to false makes the text count as not read to the end, so the click on
        // the sure button must leave the dialog showing and the activity open.
        agree.mScrollEnd = false
        agree.findViewById<TextView>(com.bytedance.auto.lite.base.R.id.tv_dialog_sure)!!.performClick()
        assertTrue(agree.isShowing)
        assertFalse(activity.isFinishing)
    }
}
