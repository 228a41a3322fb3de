/*
 * Checks the settings that the Preference content provider serves to other apps and the key-value
 * store behind them, under Robolectric. Before each test, setUp gives the store its context and
 * registers the provider on its authority. The tests then either go through the content resolver
 * on the gps path or call Preference and SettingsManager directly, and read the results back the
 * other way. The restart test flushes pending writes and makes the backing preferences file load
 * again before it reads a setting.
 */
package com.bytedance.auto.lite.base

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.keva.KevaBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar

/** Settings kept in Keva (repo kv_settings) and handed to other apps by the Preference provider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest {
    /**
     * Every content URI in these tests is built on this authority, and the provider is registered
     * under the same string, so a resolver call reaches it only if the two match.
     */
    private val authority = "com.bytedance.byteautoservice.preference"

    @Before
    fun setUp() {
        // The store needs the application context before any Preference call reads or writes a
        // setting.
        KevaBuilder.getInstance().setContext(RuntimeEnvironment.getApplication())
        Robolectric.setupContentProvider(Preference::class.java, authority)
    }

    @Test
    fun gpsConsentGivenThroughTheProviderLastsTwoYearsToTheEndOfTheDay() {
        // The test starts with consent off, so the update below is what turns it on and sets a new
        // deadline.
        Preference.enableGps(false)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val gps = Uri.parse("content://$authority/gps")

        // Putting true under "enable" is how another app gives consent through the provider.
        resolver.update(gps, ContentValues().apply { put("enable", true) }, null, null)

        resolver.query(gps, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            // While consent is on, the query answers one row whose result column holds 1.
            assertEquals(1, it.getInt(it.getColumnIndexOrThrow("result")))
        }
        // The expected deadline is two years from now, moved to the last millisecond of that day:
        // a consent given at 10:15 on some day gives 23:59:59.999 on the same calendar day two
        // years later.
        val expected = Calendar.getInstance().apply {
            add(Calendar.YEAR, 2)
            set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)
        }.timeInMillis
        // An exact match works because the time of day is cut off, so the moments between the
        // update and this line make no difference.
        assertEquals(expected, Preference.gpsDeadline)
    }

    @Test
    fun turningGpsOffKeepsTheDeadlineAndUnknownPathsAnswerNothing() {
        Preference.enableGps(true)
        val deadline = Preference.gpsDeadline
        // Turning consent off clears the flag but, as the next two checks show, leaves the
        // deadline as it was.
        Preference.enableGps(false)

        assertFalse(Preference.isGpsEnabled)
        assertEquals(deadline, Preference.gpsDeadline)
        // A path other than gps gives a null cursor instead of an empty one.
        assertNull(RuntimeEnvironment.getApplication().contentResolver
            .query(Uri.parse("content://$authority/other"), null, null, null, null))
    }

    @Test
    fun theStoreKeepsItsFourTypesAndRefusesOthers() {
        val store = SettingsManager.keyValueStore
        // The value 5,000,000,000 is beyond the Int range, so reading it back unchanged shows that
        // longs are not narrowed.
        store.storeValue("t_long", 5_000_000_000L)
        store.storeValue("t_text", "douyin,xigua")

        assertEquals(5_000_000_000L, store.getValue("t_long", 0L))
        assertEquals("douyin,xigua", store.getValue("t_text", ""))
        // Double is not one of the store's four types. Both the write and a read with a Double
        // default throw IllegalArgumentException, so the type is checked from the default value as
        // well.
        assertThrows(IllegalArgumentException::class.java) { store.storeValue("t_double", 1.5) }
        assertThrows(IllegalArgumentException::class.java) { store.getValue("t_double", 1.5) }
    }

    @Test
    fun aSettingOutlivesARestart() {
        // The value written here must come back only from the file, after the reload below.
        Preference.enablePersonalization(false)

        // a restart: the pending writes reach the file, then the store drops what it holds and reads the file again
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null)
        // The store keeps this repo in a shared-preferences file with this name, and mode 0 is the
        // private mode.
        val file = RuntimeEnvironment.getApplication().getSharedPreferences("keva_kv_settings", 0)
        // The method is not public, so it is reached by reflection and run on the same instance
        // that getSharedPreferences returns.
        file.javaClass.getDeclaredMethod("startLoadFromDisk").apply { isAccessible = true }.invoke(file)

        assertFalse(Preference.isPersonalizationEnabled)
    }
}
