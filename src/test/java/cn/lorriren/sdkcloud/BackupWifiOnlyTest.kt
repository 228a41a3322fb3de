/*
 * Checks the SDK's Wi-Fi-only setter against AppSettings. The setter is called with false and then
 * true, and each call's effect is read from the cellular-backup flag. The Wi-Fi auto-backup flag,
 * read before either call, must come out unchanged.
 */
package cn.lorriren.sdkcloud

import android.app.Application
import cn.lorriren.utils.property.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Wi-Fi-only option is kept as cellular backup off, and leaves the auto-backup switch alone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupWifiOnlyTest {
    @Test
    fun wifiOnlyTurnsCellularBackupOffAndOn() {
        CloudAlbumEnv.init("wifi-user")
        val settings = AppSettings.getInstance()
        // Read before either setter call, so the last assertion shows that neither call wrote this
        // flag.
        val autoBackup = settings.isBackupAutoWifi

        LorrirenSdkCloud.backupApi().setWifiOnly(false)
        assertTrue(settings.isBackupAutoMobile)
        LorrirenSdkCloud.backupApi().setWifiOnly(true)
        assertFalse(settings.isBackupAutoMobile)
        assertEquals(autoBackup, settings.isBackupAutoWifi)
    }
}
