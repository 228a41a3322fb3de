/*
 * Checks how ThemeUtils maps day styles to night ones under the AppCompat default night mode, and
 * which drawable it gives for clickable backgrounds.
 */
package com.ss.android.theme

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import com.ss.android.newmedia.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Day themes turn into their night ones only while night mode is on; styles give their backgrounds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeUtilsTest {
    /**
     * The default night mode is process-wide, so it is put back after each test to keep it from
     * reaching other tests.
     */
    @After
    fun tearDown() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun nightModeMapsDayThemesToNightOnes() {
        // Without night mode the theme comes back unchanged.
        assertEquals(R.style.Theme_Video, ThemeUtils.adjustTheme(R.style.Theme_Video))
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        assertEquals(R.style.Theme_Night_Video, ThemeUtils.adjustTheme(R.style.Theme_Video))
        // A style with no night counterpart comes back as given.
        assertEquals(R.style.Clickable, ThemeUtils.adjustTheme(R.style.Clickable))

        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(R.drawable.iesrest_clickable, ThemeUtils.getClickableResource(app))
    }
}
