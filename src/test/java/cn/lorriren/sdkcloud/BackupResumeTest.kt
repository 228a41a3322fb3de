package cn.lorriren.sdkcloud

import android.app.Application
import cn.lorriren.sdkcloud.di.SdkCloudComponentHolder
import cn.lorriren.sdkcloud.model.EpBackupItemStatus
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Jobs 9-10: a manual upload picks up an interrupted one at the offset the server holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupResumeTest {
    @Test
    fun manualUploadResumesAtServerOffset() {
        val app = RuntimeEnvironment.getApplication()
        CloudAlbumEnv.init("backup-user")
        CloudAlbumEnv.startSession()

        val dir = File(app.filesDir, "camera").apply { mkdirs() }
        val photo = CloudAlbumEnv.photo(File(dir, "p.jpg"), 7)
        val part = (photo.length() / 3).toInt()
        val item = CloudAlbumEnv.io {
            LorrirenSdkCloud.assetApi().scanFolders(listOf(dir.path), null)
            LorrirenSdkCloud.assetApi().getAssetEntry(photo.path)
        }!!
        val md5 = item.assetEntry.asset.md5

        // an earlier attempt got the first third of the file to the server before it stopped
        val server = CloudAlbumEnv.server
        val first = OkHttpClient().newCall(Request.Builder()
            .url("${server.url()}/asset/upload?md5=$md5&offset=0&size=${photo.length()}")
            .header("x-lorriren-token", StubServerToken(server).getNewToken())
            .post(RequestBody.create(MediaType.parse("application/octet-stream"), photo.readBytes().copyOf(part)))
            .build()).execute().body()!!.string()
        assertTrue(first, first.contains("\"offset\":$part"))

        val id = item.asset.localId
        assertEquals(mapOf(id to EpBackupItemStatus.DONE), CloudAlbumEnv.backup(listOf(id)))

        // the upload made a cloud asset, which the next sync brings into the local entry
        CloudAlbumEnv.io { SdkCloudComponentHolder.getComponent().syncService.syncAndGetState().blockingGet() }
        assertTrue(CloudAlbumEnv.io { LorrirenSdkCloud.assetApi().findAssetEntry(id) }!!.hasCloud())
    }
}
