/*
 * Writes files into folders under filesDir, has the SDK scan them on the worker thread, and checks
 * what the index holds. The first test mixes two images with a ".cache" file that the scan is told
 * to exclude. It then compares the query result with the path lookup and the local-id lookup. The
 * second test writes an EXIF capture time into a generated JPEG and expects the entry's display
 * time to equal that time, parsed in the default time zone.
 */
package cn.lorriren.sdkcloud

import android.app.Application
import androidx.exifinterface.media.ExifInterface
import cn.lorriren.sdkcommon.asset.AssetQueryBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/** Jobs 5-7: files in a scanned folder become asset entries that the query and the lookups find. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalMediaIndexTest {
    /** A file that starts with the signature of its format (the SDK sniffs the content type). */
    private fun image(signature: ByteArray, size: Int) =
        signature + ByteArray(size - signature.size) { (it * 31 + size).toByte() }

    private val JPEG = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte())
    private val PNG = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)

    @Test
    fun scannedFolderIsIndexedAndQueryable() {
        CloudAlbumEnv.init("index-user")
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "album").apply { mkdirs() }
        // 2048 bytes in total, which is checked later as the entry's size.
        val a = File(dir, "a.jpg").apply { writeBytes(image(JPEG, 2048)) }
        File(dir, "b.png").writeBytes(image(PNG, 4096))
        // Its content starts like a JPEG, so only the excluded ".cache" suffix keeps it out of the
        // index.
        File(dir, "thumb.cache").writeBytes(image(JPEG, 64))

        val entries = CloudAlbumEnv.io {
            // The scan and the query share one io block, so the query runs only after the scan
            // returns.
            LorrirenSdkCloud.assetApi().scanFolders(listOf(dir.path), listOf(".cache"))
            LorrirenSdkCloud.assetApi().queryAssets(AssetQueryBuilder.create())
        }

        // Two entries, the jpg and the png; the 64-byte ".cache" file is not among them.
        assertEquals(2, entries.size)
        val found = CloudAlbumEnv.io { LorrirenSdkCloud.assetApi().getAssetEntry(a.path) }!!
        assertEquals(2048L, found.asset.size)
        // The lookup by path and the lookup by local id must reach the same entry.
        assertEquals(found.id, CloudAlbumEnv.io { LorrirenSdkCloud.assetApi().findAssetEntry(found.asset.localId) }!!.id)
        // The excluded file was never indexed, so the lookup by its path gives null.
        assertNull(CloudAlbumEnv.io { LorrirenSdkCloud.assetApi().getAssetEntry(File(dir, "thumb.cache").path) })
    }

    @Test
    fun aPhotoIsDatedByItsExifCaptureTime() {
        CloudAlbumEnv.init("exif-user")
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "exif").apply { mkdirs() }
        val photo = CloudAlbumEnv.photo(File(dir, "p.jpg"), 3)
        ExifInterface(photo.path).apply {
            setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2021:05:06 07:08:09")
            saveAttributes()
        }

        val found = CloudAlbumEnv.io {
            LorrirenSdkCloud.assetApi().scanFolders(listOf(dir.path), null)
            LorrirenSdkCloud.assetApi().getAssetEntry(photo.path)
        }!!

        // The EXIF string carries no zone, so it is parsed in the default time zone; the
        // millisecond value must equal the entry's displayTime.
        val taken = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault()).parse("2021:05:06 07:08:09")!!
        assertEquals(taken.time, found.assetEntry.asset.displayTime)
    }
}
