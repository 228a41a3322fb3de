/*
 * Loads an ad landing URL through Rifle's public entry into a real RifleContainerActivity and
 * checks the ad layout it shows. The base runtime's host context and Rifle's initializer, with an
 * empty offline depend and settings of "{}", are set up first. Rifle.with uses a
 * ContainerActivityStrategy bound to a plain activity, so load() is expected to start the
 * container from that activity; the test takes the recorded intent, builds the container from it,
 * drains the main looper and inspects the decor view. The percent-encoded download url decodes to
 * a loopback url on port 9, and since the bar is never clicked nothing is fetched from it.
 */
package com.bytedance.ies.android.rifle.initializer.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bytedance.ies.android.base.runtime.BaseRuntimeInitializer
import com.bytedance.ies.android.base.runtime.depend.IHostContextDepend
import com.bytedance.ies.android.rifle.Rifle
import com.bytedance.ies.android.rifle.container.ContainerActivityStrategy
import com.bytedance.ies.android.rifle.container.RifleContainerActivity
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.initializer.depend.global.IGlobalOfflineDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.ISettingDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.OnSettingUpdateCallback
import com.bytedance.ies.android.rifle.loader.BuiltPackageBundleType
import com.bytedance.ies.android.rifle.views.ad.RifleOpenURLHintLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** An ad landing page loads into the ad container: the open-url hint frame and the app's download bar. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RifleAdPageTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun anAppAdPageShowsItsDownloadBar() {
        // The runtime needs its host context before Rifle is initialized and before the container
        // inflates its views.
        BaseRuntimeInitializer.create().hostContextDepend(object : IHostContextDepend {
            override fun getApplication() = app
            override fun getApplicationContext(): Context = app
            override fun isDebuggable() = false
            override fun getAppId() = 1128
            override fun getDeviceId() = "device-1"
            override fun getVersionName() = "2.0.27"
            override fun getSkinType() = "white"
        }).init()
        Rifle.getInitializer()
            .globalOfflineDepend(object : IGlobalOfflineDepend {})
            .settingDepend(object : ISettingDepend {
                // Settings are an empty JSON object and update callbacks are dropped, so settings
                // never change during the test.
                override fun getRifleSettingsJsonString() = "{}"
                override fun registerSettingUpdate(callback: OnSettingUpdateCallback) {}
            })
            .init()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Rifle.with(
            "https://ad.example/landing?bundle_is_from_app_ad=1&ad_type=app&ad_id=42" +
                "&bundle_download_url=http%3A%2F%2F127.0.0.1%3A9%2Fapp.apk&bundle_download_app_name=demo",
            object : ContainerActivityStrategy() {
                // The start is recorded on this activity, which is where the test reads the intent
                // back.
                override val context: Context = activity
            }).dependBuiltPackageBundle(BuiltPackageBundleType.AD).load()
        // nextStartedActivity hands back the intent load() started, so the container is built with
        // the same extras a real launch would carry.
        val page = Robolectric.buildActivity(RifleContainerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Drains layout and binding work the container posted during setup.
        ShadowLooper.idleMainLooper()
        val frame = page.window.decorView

        // The ad bundle is expected to make the root view the open-url hint layout.
        assertTrue(frame.findViewById<View>(R.id.rifle_root_view) is RifleOpenURLHintLayout)
        assertEquals(View.VISIBLE, frame.findViewById<View>(R.id.rifle_download_bar)!!.visibility)
        // Before any click the status shows the plain download text.
        assertEquals(app.getString(R.string.detail_download), frame.findViewById<TextView>(R.id.rifle_download_status)!!.text.toString())
    }
}
