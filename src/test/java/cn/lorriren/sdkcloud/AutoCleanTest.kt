/*
 * Backs up three photos, syncs, then starts the SDK again with keepBackedUp set to 1. The test
 * expects the local files of all but one backed-up asset to be deleted while every asset keeps its
 * cloud copy. CloudAlbumEnv sets up the SDK per user and runs blocking work through io. Its backup
 * returns each asset's final status.
 */
package cn.lorriren.sdkcloud

import android.app.Application
import cn.lorriren.sdkcloud.di.SdkCloudComponentHolder
import cn.lorriren.sdkcloud.model.EpBackupItemStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Job 8: with keepBackedUpAssetSize N, the local copies past the first N backed-up assets go. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoCleanTest {
    @Test
    fun backedUpLocalCopiesBeyondKeepSizeAreDeleted() {
        CloudAlbumEnv.init("clean-user")
        CloudAlbumEnv.startSession()
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "camera").apply { mkdirs() }
        // Makes three photos in one folder, passing each one's index as the second argument.
        val files = (1..3).map { CloudAlbumEnv.photo(File(dir, "p$it.jpg"), it.toLong()) }
        // Scanning registers the folder's files as assets; each local id is then looked up by
        // path, and the entry must exist.
        val ids = CloudAlbumEnv.io {
            LorrirenSdkCloud.assetApi().scanFolders(listOf(dir.path), null)
            files.map { LorrirenSdkCloud.assetApi().getAssetEntry(it.path)!!.asset.localId }
        }
        // Every asset has to finish backup as DONE before the cleaning applies to it.
        assertEquals(ids.associateWith { EpBackupItemStatus.DONE }, CloudAlbumEnv.backup(ids))
        // Waits for one sync to finish before the SDK is started again.
        CloudAlbumEnv.io { SdkCloudComponentHolder.getComponent().syncService.syncAndGetState().blockingGet() }

        // the host starts the SDK again, now asking to keep one backed-up local copy
        CloudAlbumEnv.init("clean-user", keepBackedUp = 1)
        // Deletion is expected some time after init, so the test polls every 200 ms, for at most
        // 20 s, until at most one file remains.
        val deadline = System.currentTimeMillis() + 20_000
        while (files.count { it.exists() } > 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(200)
        }

        // Exactly one local copy has to remain: the cleaning must stop at the keep size rather
        // than delete all three.
        assertEquals(1, files.count { it.exists() })
        // the cloud copies stay
        assertTrue(CloudAlbumEnv.io { ids.all { LorrirenSdkCloud.assetApi().findAssetEntry(it)!!.hasCloud() } })
    }
}
