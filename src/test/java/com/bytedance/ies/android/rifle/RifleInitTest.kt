/*
 * Starts the base runtime and then Rifle with fixed dependencies in initRifleAsTheAppDoes, which
 * both tests call first. The runtime's host context depend is set before Rifle's initializer runs.
 * One test then inspects the core that BulletCoreManager provides. The other loads a URL into a
 * FrameLayout through a ContainerViewStrategy and reads the URL that the web kit's view loaded.
 */
package com.bytedance.ies.android.rifle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.base.runtime.BaseRuntimeInitializer
import com.bytedance.ies.android.base.runtime.depend.IHostContextDepend
import com.bytedance.ies.android.rifle.container.ContainerViewStrategy
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.android.rifle.initializer.BulletCoreManager
import com.bytedance.ies.android.rifle.initializer.depend.global.IGlobalOfflineDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.ISettingDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.OnSettingUpdateCallback
import com.bytedance.ies.bullet.core.BulletCore
import com.bytedance.ies.bullet.kit.web.IWebKitContainerApi
import com.bytedance.ies.bullet.kit.web.WebKitApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Rifle's start as RifleInitTask does it once the device id is known (after the privacy consent):
 * the runtime depends first, then Rifle's initializer with the offline and settings depends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RifleInitTest {

    /**
     * JUnit creates a new instance for each test, so each test reads the application that
     * Robolectric set up for it.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun initRifleAsTheAppDoes() {
        // The host depend answers with fixed app id, device id and version values, so nothing here
        // depends on a registered device.
        BaseRuntimeInitializer.create()
            .hostContextDepend(object : IHostContextDepend {
                override fun getApplication() = app
                override fun getApplicationContext(): Context = app
                override fun isDebuggable() = false
                override fun getAppId() = 1128
                override fun getDeviceId() = "device-1"
                override fun getVersionName() = "2.0.27"
                override fun getSkinType() = "white"
            })
            .init()
        // The offline depend keeps every default method; settings are an empty JSON object, and
        // registerSettingUpdate drops its callback, so no update is ever delivered.
        Rifle.getInitializer()
            .globalOfflineDepend(object : IGlobalOfflineDepend {})
            .settingDepend(object : ISettingDepend {
                override fun getRifleSettingsJsonString() = "{}"
                override fun registerSettingUpdate(callback: OnSettingUpdateCallback) {}
            })
            .init()
    }

    @Test
    fun initBuildsTheBulletCoreWithTheWebKitAndRifleSPackages() {
        initRifleAsTheAppDoes()

        assertNotNull(BaseRuntime.hostContextDepend)
        // The cast to BulletCore gives access to the kit list and the package registries checked
        // below.
        val core = BulletCoreManager.coreProvider.provideCore() as BulletCore
        assertTrue(core.kitApis.any { it is WebKitApi })
        assertNotNull(core.defaultPackageRegistry)
        // The rifle_ad package must be registered next to the default registry.
        assertTrue(core.packageRegistryMap.containsKey("package_rifle_ad"))
    }

    @Test
    fun aPageLoadsIntoAContainerView() {
        initRifleAsTheAppDoes()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val frame = FrameLayout(activity)
        activity.setContentView(frame)

        // The strategy's containerView tells Rifle which view to attach its container to.
        val handler = Rifle.with("https://example.com/page?x=1", object : ContainerViewStrategy() {
            override val containerView = frame
        }).load()
        // Idling runs the posted work that builds the container and starts the load.
        ShadowLooper.idleMainLooper()

        assertNotNull(handler)
        // The frame's first child must be the RifleContainerView, or the cast fails.
        val containerView = frame.getChildAt(0) as RifleContainerView
        val page = containerView.getByType(IWebKitContainerApi::class.java)
        assertNotNull(page)
        // The shadow WebView records the loaded URL; only the scheme and path are compared, so
        // query parameters do not affect the check.
        val loaded = Shadows.shadowOf(page!!.view).lastLoadedUrl
        assertEquals("https", android.net.Uri.parse(loaded).scheme)
        assertEquals("/page", android.net.Uri.parse(loaded).path)
    }
}
