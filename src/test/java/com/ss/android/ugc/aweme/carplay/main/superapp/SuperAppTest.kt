package com.ss.android.ugc.aweme.carplay.main.superapp

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PermissionInfo
import android.widget.TextView
import android.os.Looper
import android.view.KeyEvent
import com.bytedance.auto.lite20.app.BootTest
import com.bytedance.cube.launch.app.IAwemeService
import com.bytedance.cube.launch.app.OnSyncResult
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.bytedance.mediacenter.MediaCenter
import com.bytedance.news.common.service.manager.ServiceManager
import com.ss.android.account.session.AccountManager
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.CarPlayHelper
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlEvent
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.web.jsbridge.JsBridgeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/** The short-video SDK as the car's super app: account sync from the host, the media centre's keys and speed block. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.LaterRun::class, qualifiers = "w1280dp-h720dp-land", instrumentedPackages = ["com.bytedance.auto.lite20.app"])
class SuperAppTest {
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

    private fun runUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS); Thread.sleep(20)
        }
        return done()
    }

    private fun startSdk() {
        LazyInitTaskManager.onInitOrAction("aweme") {}
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AwemeApplication.getInstance().isInitialized)
    }

    class Results : OnSyncResult {
        val list = java.util.concurrent.CopyOnWriteArrayList<Boolean>()
        override fun onResult(success: Boolean, code: Int, errorMsg: String) { list += success }
    }

    private fun signedIn() = UserManager.inst().isLogin && AccountManager.getInstance().loggedIn.get()

    @Test
    fun hostTokenSignsTheSdkAccountInAndLogoutSignsItOut() {
        startSdk()
        val service = ServiceManager.getService(IAwemeService::class.java)
        // a test class before this one may have signed the SDK in (the sandbox is shared): start signed out
        if (signedIn()) Results().let { out -> service.logout(out); assertTrue(runUntil { out.list.isNotEmpty() }) }
        UserManager.inst().setLogin(false) // some classes set only this flag

        val refused = Results()
        service.syncLogin("used-token", refused)
        assertTrue(runUntil { refused.list.isNotEmpty() })
        assertFalse(refused.list[0])
        assertFalse(UserManager.inst().isLogin)

        // a login token as the host's passport issues it
        EventBus.getDefault().removeStickyEvent(JsBridgeEvent::class.java)
        val login = Results()
        service.syncLogin("3f9a0c1d2e4b5a6978c0d1e2", login)
        assertTrue(runUntil { login.list.isNotEmpty() })
        assertEquals(listOf(true), login.list)
        assertTrue(signedIn())
        assertEquals(1000L, AccountManager.getInstance().userId)
        // the sign-in ends when the user query it started has answered and the app has told its pages ("userLogin")
        assertTrue(runUntil { EventBus.getDefault().getStickyEvent(JsBridgeEvent::class.java)?.eventName == "userLogin" })

        val logout = Results()
        service.logout(logout)
        assertTrue(runUntil { logout.list.isNotEmpty() })
        assertEquals(listOf(true), logout.list)
        assertFalse(UserManager.inst().isLogin)
        assertFalse(AccountManager.getInstance().loggedIn.get())
    }

    @Test
    fun aRefusedHostTokenIsReportedOnceWithTheServersReason() {
        startSdk()
        val codes = java.util.concurrent.CopyOnWriteArrayList<Int>()
        ServiceManager.getService(IAwemeService::class.java).syncLogin("used-token", object : OnSyncResult {
            override fun onResult(success: Boolean, code: Int, errorMsg: String) { codes += code }
        })
        assertTrue(runUntil { codes.isNotEmpty() })
        // a later report would come within moments
        val until = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        assertEquals(listOf(1009), codes.toList())
    }

    @Test
    fun theSuperAppsBroadcastsReachTheSyncReceiversAndItsSyncScreenOpens() {
        startSdk()
        val app = RuntimeEnvironment.getApplication()
        val pm = app.packageManager
        // another app reaches them, if it is signed as this one (it holds the sync permission)
        for (name in listOf("SuperAppSyncLoginReceiver", "SuperAppSyncLoginStateReceiver", "SuperAppSyncLogoutReceiver")) {
            val info = pm.getReceiverInfo(ComponentName(app, "com.ss.android.ugc.aweme.carplay.main.superapp.login.$name"), 0)
            assertTrue(name, info.exported)
            assertEquals(PermissionInfo.PROTECTION_SIGNATURE, pm.getPermissionInfo(info.permission, 0).protection)
        }
        val screen = ComponentName(app, "com.ss.android.ugc.aweme.carplay.main.superapp.login.SuperAppSyncLoginActivity")
        assertTrue(pm.getActivityInfo(screen, 0).exported)
        if (signedIn()) Results().let { out -> ServiceManager.getService(IAwemeService::class.java).logout(out); assertTrue(runUntil { out.list.isNotEmpty() }) }

        // the super app's sign-in with its token, as its broadcast arrives
        val token = Intent().setComponent(ComponentName(app, "com.ss.android.ugc.aweme.carplay.main.superapp.login.SuperAppSyncLoginReceiver"))
            .putExtra("token", "3f9a0c1d2e4b5a6978c0d1e2")
        app.sendBroadcast(token)
        assertTrue(runUntil { signedIn() })
        app.sendBroadcast(Intent().setComponent(ComponentName(app, "com.ss.android.ugc.aweme.carplay.main.superapp.login.SuperAppSyncLogoutReceiver")))
        assertTrue(runUntil { !signedIn() })

        // its sign-in screen, started with the token, shows the outcome
        val activity = Robolectric.buildActivity(
            com.ss.android.ugc.aweme.carplay.main.superapp.login.SuperAppSyncLoginActivity::class.java,
            Intent().setComponent(screen).putExtra("token", "3f9a0c1d2e4b5a6978c0d1e2")).setup().get()
        val state = activity.findViewById<TextView>(com.ss.android.ugc.aweme.R.id.login_state_text)!!
        assertTrue("state: ${state.text}", runUntil { state.text.toString() == activity.getString(com.ss.android.ugc.aweme.R.string.login_success) })
    }

    class Heard { val types = mutableListOf<String>(); @Subscribe fun on(e: VoiceControlEvent) { types += e.type } }

    @Test
    fun videoWaitsWhileDrivingForbidsItAndSteeringKeysReachTheFeed() {
        startSdk()
        // the SDK's main task tracks activities on the Application of the SDK's first start, which in a
        // test run may be an earlier test's: its tracker on this test's, to name the screen the video plays in
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(com.ixvonia.ActivityTracker)
        val screen = Robolectric.buildActivity(android.app.Activity::class.java).setup()
        // a video start goes through the gate the super app sets up (as PlayerController.startPlay does)
        var started = false
        CarPlayHelper.post { started = true }
        MediaCenter.getInstance().onDrivingLimitUpdate(true)
        assertFalse(started)
        MediaCenter.getInstance().onDrivingLimitUpdate(false)
        assertTrue(started)

        shadowOf(Looper.getMainLooper()).idle()
        val heard = Heard().also { EventBus.getDefault().register(it) }
        try {
            // the steering wheel's "next" key, as the host's media-button receiver gets it with the app behind (in
            // front, the keys go to the window)
            screen.pause().stop()
            assertTrue(runUntil { !com.bytedance.auto.lite.base.AUtils.isAppForeground })
            val key = Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT))
            RuntimeEnvironment.getApplication().sendBroadcast(key)
            assertTrue(runUntil { heard.types.isNotEmpty() })
            assertEquals(listOf("next_feed"), heard.types)
        } finally {
            EventBus.getDefault().unregister(heard)
            CarPlayHelper.release()
        }
    }
}
