package com.bytedance.auto.lite20.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.bytedance.auto.lite.adaption.common.PlatformLoader
import com.bytedance.auto.lite.adaption.platform.DefaultKeyEventReceiver
import com.bytedance.auto.lite.adaption.platform.DefaultPlatform
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite20.UserPrivacyServiceImpl
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.uishell.ui.MainActivity
import com.bytedance.cube.launch.app.UserPrivacyService
import com.bytedance.cube.launch.applog.ApplogService
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.auto.lite.base.settings.SettingsManager
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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
import java.util.concurrent.TimeUnit

/**
 * A new process as Android starts it: the manifest's Application20, then the launcher MainActivity. The whole
 * start leaves process-wide state (the short-video SDK, schedulers, singletons) that would follow the next test
 * classes in a shared Robolectric sandbox; an instrumented package of their own gives the test classes that start
 * the real program (this one, the short-video SDK's, the older start) a sandbox (class loader) apart from the rest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land", instrumentedPackages = ["com.bytedance.auto.lite20.app"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BootTest {
    /**
     * Application20 in a new process after installing: no consent is stored, the process-wide privacy service has
     * seen none, and the platform's key receiver of a test before is off the process-wide EventBus. The swipe-up guide drags the
     * feed frame by frame, reposting itself at once; a paused test looper lets no time pass between those posts,
     * so the guide counts as already seen here.
     */
    open class FirstRun : Application20() {
        /** The consent stored before this start. */
        protected open val agreed = 0

        override fun onCreate() {
            SettingsManager.keyValueStore.storeValue("user_agree", agreed)
            ServiceManager.registerService(UserPrivacyService::class.java, UserPrivacyServiceImpl())
            if (EventBus.getDefault().isRegistered(DefaultKeyEventReceiver)) DefaultKeyEventReceiver.unregister()
            Preference.updateSwipeUpGuide(false)
            super.onCreate()
        }
    }

    /** Application20 on a later start: the consent given before is in the key-value store. */
    class LaterRun : FirstRun() {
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

    private fun runUntil(seconds: Int = 20, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    private fun label(activity: FragmentActivity) =
        Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.label

    private fun <T : View> FragmentActivity.view(id: Int): T? = window.decorView.findViewById(id)

    @Test
    @Config(application = FirstRun::class)
    fun firstRunShowsTheAgreementAndAgreeingStartsTheBusinessTasksAndHome() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, AUtils.application)
        assertTrue(PlatformLoader.getPlatform() is DefaultPlatform)
        assertNotNull(ServiceManager.getService(ApplogService::class.java))
        val guide = app.getSharedPreferences("MainTabPreferences", 0)

        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        assertTrue(runUntil { label(activity) == "AgreementFragment" })
        assertTrue("the short-video SDK waits for the consent", guide.getBoolean("shouldShowSwipeUpGuide2", true))

        val content = activity.view<TextView>(R.id.tv_agreement_content)!!
        activity.view<View>(R.id.sv_agreement_content)!!.scrollTo(0, content.bottom)
        activity.view<View>(R.id.btn_agreement_agree)!!.performClick()
        assertTrue("home after agreeing", runUntil { label(activity) == "HomeFragment" })
        // onAgreed ran the business tasks and the lazy short-video SDK start (AwemeSdkLazyInitTask)
        assertTrue("short-video SDK started", runUntil { !guide.getBoolean("shouldShowSwipeUpGuide2", true) })
    }

    @Test
    @Config(application = LaterRun::class)
    fun laterRunOpensTheLaunchLink() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("byted://deeplink/personal"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertTrue(runUntil { label(activity) == "PersonalMainFragment" })
        assertFalse(label(activity) == "AgreementFragment")
    }
}
