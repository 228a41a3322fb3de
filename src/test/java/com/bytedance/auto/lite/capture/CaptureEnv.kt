package com.bytedance.auto.lite.capture

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.data.BindUser
import com.bytedance.auto.lite.account.data.UserInfo
import com.bytedance.auto.lite.adaption.common.PlatformLoader
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.event.AccountEvent
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.capture.album.core.AlbumMgr
import com.bytedance.auto.lite.capture.record.core.VeConf
import com.bytedance.auto.lite.init.CommonInitTask
import com.bytedance.auto.lite20.app.AppInfoProviderImpl
import com.bytedance.cube.launch.app.AppInfoProvider
import com.bytedance.cube.launch.app.UserPrivacyService
import com.bytedance.cube.launch.applog.ApplogService
import com.bytedance.cube.launch.applog.ApplogServiceImpl
import com.bytedance.keva.KevaBuilder
import com.bytedance.news.common.service.manager.ServiceManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext

/**
 * What the capture screens need from the app's start (Application20, StartupTasks, the platform boot),
 * done the same way for the tests: the replacement server, the services, the common start-up task
 * (data binding, activity tracking, the Rx error handler), a signed-in driver with the camera
 * permissions, and the platform (which starts the cloud album through AlbumSDK).
 */
object CaptureEnv {
    lateinit var server: StubServer
    private var albumServer: StubServer? = null

    fun startServer() {
        server = StubServer(0).apply { start() }
        System.setProperty("byteauto.server", server.url())
    }

    fun stopServer() {
        System.clearProperty("byteauto.server")
        server.stop()
    }

    fun boot(): Application {
        val app = RuntimeEnvironment.getApplication()
        KevaBuilder.getInstance().setContext(app)
        AUtils.initialize(app, false)
        ServiceManager.registerService(ApplogService::class.java, ApplogServiceImpl())
        // As Application20 and the services' proxies (ApplogService__ServiceProxy and
        // AppInfoProvider__ServiceProxy are not in the build) provide them.
        ServiceManager.registerService(AppInfoProvider::class.java, AppInfoProviderImpl.getInstance())
        // The driver agreed to the user agreement earlier (the gate closes other screens until then).
        ServiceManager.getService(UserPrivacyService::class.java).permitPolicy()
        CommonInitTask(app, EmptyCoroutineContext).run()
        shadowOf(app).grantPermissions(*VeConf.permissions)
        // The album SDK is process-wide, and a class before left it signed in on its own server (the SDK's own
        // tests init it directly, with their network client and token source). Once per class, sign the album
        // out the app's way (the logout event: AlbumMgr.release), so the platform start below inits it through
        // AlbumMgr on this class's server.
        if (albumServer !== server) {
            albumServer = server
            AlbumMgr.ensureWatchAccount()
            GlobalData.notifyAccountEvent(AccountEvent.LOGOUT)
            idle()
            check(!AlbumMgr.hasInit) { "the album stayed signed in" }
        }
        signIn()
        // A test before may have left the platform's key receiver on the process-wide EventBus.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(com.bytedance.auto.lite.adaption.platform.DefaultKeyEventReceiver)) com.bytedance.auto.lite.adaption.platform.DefaultKeyEventReceiver.unregister()
        runCatching { PlatformLoader.start(app) }
        idle()
        return app
    }

    /** A driver signs in, with the short-video account bound, the way the login screen ends. */
    fun signIn() {
        AccountManager.instance().setUserInfo(UserInfo(name = "Driver", screenName = "Driver", userIdStr = "7001",
            mobile = "13800000000", isLogin = true, connects = listOf(BindUser(platform = "aweme", userId = "7001"))))
        AccountManager.instance().setLoginSuccess()
    }

    fun idle(ms: Long = 300) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Waits (the looper and real time, for the server and the io threads) until [done] holds. */
    fun waitUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            if (done()) return true
            idle(100)
            Thread.sleep(100)
        }
        return done()
    }

    /** The render surface of the camera preview becomes available. */
    fun surfaceReady(activity: Activity) {
        val sv = activity.findViewById<SurfaceView>(R.id.sv)!!
        val surface = Surface(SurfaceTexture(0))
        val holder = object : SurfaceHolder by sv.holder {
            override fun getSurface(): Surface = surface
            override fun getSurfaceFrame(): Rect = Rect(0, 0, 1280, 720)
        }
        shadowOf(sv).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(holder) }
        idle(500)
    }
}
