/*
 * Exercises the cloud album end to end under Robolectric, against a server that CaptureEnv starts
 * once for the whole class. Each test boots the app environment, waits for AlbumMgr to initialise
 * and fetches a token from this server. It then drives the album through scanning, sync, deletion,
 * download or the album screens. Changes made "on another device" go straight to the server over
 * OkHttp with the same token. Results are checked through the Lorriren asset API, the album folder
 * on disk or the album list's adapter, and blocking calls run on one worker thread with a
 * 60-second limit each.
 */
package com.bytedance.auto.lite.capture.album.core

import cn.lorriren.sdkcloud.LorrirenSdkCloud
import cn.lorriren.sdkcommon.asset.AssetQueryBuilder
import com.bytedance.auto.lite.capture.CaptureEnv
import com.bytedance.auto.lite.capture.album.core.crud.FileDownloader
import com.bytedance.auto.lite.capture.album.core.data.Material
import com.bytedance.auto.lite.capture.album.ui.list.AlbumRepo
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.album.ui.gallery.AlbumGalleryActivity
import com.bytedance.auto.lite.capture.album.ui.list.AlbumAdapter
import com.bytedance.auto.lite.capture.record.core.VeConf
import com.bytedance.auto.lite.capture.record.ui.CaptureActivity
import com.google.android.material.tabs.TabLayout
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.File
import java.util.Random
import javax.imageio.ImageIO
import java.security.MessageDigest
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The cloud album as the app joins it (the platform starts AlbumSDK, AlbumMgr signs the driver's
 * album in): scan, sync from the cloud, delete and download again, on the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "land")
class AlbumMgrCloudTest {
    /**
     * The server is started before the first test and stopped after the last, so every test in the
     * class talks to the same server and sees what earlier tests left on it.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = CaptureEnv.startServer()
        @AfterClass @JvmStatic fun stop() = CaptureEnv.stopServer()
    }

    /**
     * All blocking album and asset calls go through this single thread, one at a time.
     */
    private val worker = Executors.newSingleThreadExecutor()
    /**
     * get waits at most 60 seconds; a failure inside block comes back wrapped in an
     * ExecutionException, and running out of time throws a TimeoutException.
     */
    private fun <T> io(block: () -> T): T = worker.submit(Callable { block() }).get(60, TimeUnit.SECONDS)

    /**
     * Writes a 160x120 JPEG of random pixels into dir, which defaults to the album folder, and
     * creates the folder if needed; the same seed always gives the same pixels, so different seeds
     * give different files.
     */
    private fun photo(name: String, seed: Int, dir: String = VeConf.albumPath): File {
        val pixels = BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB)
        val random = Random(seed.toLong())
        for (x in 0 until 160) for (y in 0 until 120) pixels.setRGB(x, y, random.nextInt())
        return File(dir, name).apply { parentFile!!.mkdirs(); ImageIO.write(pixels, "jpg", this) }
    }

    /**
     * Posts body as JSON to /sf/8/v4/<op> with the album's current token and parses the reply body
     * as JSON.
     */
    private fun http(op: String, body: JSONObject): JSONObject {
        val rsp = OkHttpClient().newCall(Request.Builder().url("${CaptureEnv.server.url()}/sf/8/v4/$op")
            .header("x-lorriren-token", AlbumMgr.token)
            .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()).execute()
        return JSONObject(rsp.body()!!.string())
    }

    /** Another device of the same driver uploads a photo; returns its cloud id. */
    private fun uploadElsewhere(bytes: ByteArray): Long {
        // The lower-case hex MD5 names the bytes in both the raw upload and the AssetUpload call
        // that follows, which ties the two together.
        val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        // The whole file goes up as one chunk, from offset 0 with size equal to its length, and
        // the response is closed unread.
        OkHttpClient().newCall(Request.Builder().url("${CaptureEnv.server.url()}/asset/upload?md5=$md5&offset=0&size=${bytes.size}")
            .header("x-lorriren-token", AlbumMgr.token)
            .post(RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build()).execute().close()
        // Registers the uploaded bytes as a JPEG asset and reads its cloud id from data.id.
        return http("AssetUpload", JSONObject().put("md5", md5).put("size", bytes.size).put("mime", "image/jpeg"))
            .getJSONObject("data").getLong("id")
    }

    /**
     * Searches the local asset list for an entry with this cloud id; it stays null until a sync
     * has brought the asset in, which is why callers poll it.
     */
    private fun cloudItem(cloudId: Long) =
        LorrirenSdkCloud.assetApi().queryAssets(AssetQueryBuilder.create()).firstOrNull { it.asset.cloudId == cloudId }

    private fun boot() {
        CaptureEnv.boot()
        // Nothing touches the album until AlbumMgr reports hasInit.
        assertTrue(CaptureEnv.waitUntil { AlbumMgr.hasInit })
        // A test class before may have left the album a token from its own server; fetch one from this server.
        io { com.bytedance.auto.lite.capture.album.core.dep.AlbumTokenImpl.getNewToken() }
        // The token must not be blank, because http and uploadElsewhere send it in every request.
        assertTrue(AlbumMgr.token.isNotBlank())
    }

    @Test
    fun aFileScannedInTheAlbumFolderHasItsAssetEntry() {
        boot()
        val file = photo("scanned.jpg", 1)
        val outer = photo("outer.jpg", 3, outerPath)
        // blockingFirst waits for the scan's first emission before the entries are looked up by
        // path.
        io { AlbumMgr.scan().blockingFirst() }
        assertNotNull(io { LorrirenSdkCloud.assetApi().getAssetEntry(file.path) })
        // The file written to outerPath must get an entry too, not only the one in the album
        // folder.
        assertNotNull(io { LorrirenSdkCloud.assetApi().getAssetEntry(outer.path) })
    }

    @Test
    fun syncBringsAPhotoUploadedElsewhere() {
        boot()
        // Filling the bytes with it*7 makes this asset's MD5 differ from the other uploads, which
        // use other lengths or multipliers.
        val cloudId = uploadElsewhere(ByteArray(3000) { (it * 7).toByte() })
        // startSync does not wait for the sync, so the next line polls until the asset shows up
        // locally.
        AlbumMgr.startSync()
        assertTrue(CaptureEnv.waitUntil(20) { io { cloudItem(cloudId) } != null })
    }

    @Test
    fun deleteRemovesThePhotoHereAndInTheCloud() {
        boot()
        val file = photo("deleted.jpg", 2)
        // One path goes in, so exactly one id must come out.
        val ids = io { AlbumMgr.scanAndUploadFiles(listOf(file.path)).timeout(60, TimeUnit.SECONDS).blockingFirst() }
        assertEquals(1, ids.size)
        val item = io { LorrirenSdkCloud.assetApi().getAssetEntry(file.path) }!!
        val cloudId = item.asset.cloudId
        // A non-zero cloud id shows the file reached the server before it is deleted.
        assertTrue(cloudId != 0L)

        // The local file is checked right after this call, while the cloud side is polled below.
        io { AlbumRepo.deleteMaterials(listOf(Material(item))).blockingFirst() }

        assertFalse(file.exists())
        assertTrue(CaptureEnv.waitUntil(20) {
            // GetUpdates from cursor 0 lists asset changes on the server; the test waits until
            // this cloud id is listed with deleted set to true.
            val assets = http("GetUpdates", JSONObject().put("cursor", "0")).getJSONObject("data")
                .getJSONObject("user_data").getJSONArray("asset_list")
            (0 until assets.length()).map { assets.getJSONObject(it) }.any { it.getLong("id") == cloudId && it.getBoolean("deleted") }
        })
    }

    @Test
    fun aCloudOnlyPhotoDownloadsBackToTheAlbumFolder() {
        boot()
        // A 13-byte step over 5000 bytes gives contents unlike the other uploads, so the byte
        // comparison below shows which file was written.
        val bytes = ByteArray(5000) { (it * 13).toByte() }
        val cloudId = uploadElsewhere(bytes)
        AlbumMgr.startSync()
        assertTrue(CaptureEnv.waitUntil(20) { io { cloudItem(cloudId) } != null })

        // The folder is read as soon as this call returns, so the file must already be on disk by
        // then.
        io { FileDownloader.downloadOriginalFile(cloudItem(cloudId)!!) }

        // The album folder also holds the photos of the capture tests before (SmartPhoto_<millis>.jpg), whose
        // names may contain this server's small cloud id: look for the downloader's own name, album_file_<id>.
        val saved = File(VeConf.albumPath).listFiles()!!.firstOrNull { it.name.startsWith("album_file_$cloudId.") }
        assertNotNull(saved)
        assertArrayEquals(bytes, saved!!.readBytes())
        // The download must land directly in the album folder, not in a subfolder.
        assertEquals(VeConf.albumPath, saved.parent)
    }

    /**
     * Builds a JPEG in memory filled with one colour whose red part depends on the seed (seed 1
     * gives 40), so the album has a real picture to decode.
     */
    private fun jpeg(seed: Int): ByteArray {
        val pixels = BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB)
        pixels.graphics.apply { color = java.awt.Color(seed * 40 % 256, 90, 160); fillRect(0, 0, 160, 120) }
        return java.io.ByteArrayOutputStream().also { ImageIO.write(pixels, "jpg", it) }.toByteArray()
    }

    /** The capture screen from its link, on its album tab. */
    private fun openAlbum(): Pair<CaptureActivity, RecyclerView> {
        // The deep link opens CaptureActivity in image mode; setup() takes it through create,
        // start and resume.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("byted://deeplink/capture?type=camera&mode=image"))
        val activity = Robolectric.buildActivity(CaptureActivity::class.java, intent).setup().get()
        CaptureEnv.idle()
        val tabs = activity.findViewById<TabLayout>(R.id.tl)!!
        // Selecting the tab at index 2 and idling the looper lets the album list fill before
        // R.id.rv is looked up.
        tabs.selectTab(tabs.getTabAt(2))
        CaptureEnv.idle()
        return activity to activity.findViewById(R.id.rv)!!
    }

    /**
     * Gives the adapter position of the item with this cloud id, or -1 while the adapter's current
     * list does not hold it.
     */
    private fun RecyclerView.position(cloudId: Long) = (adapter as AlbumAdapter).currentList.indexOfFirst { it.cloudId == cloudId }

    /**
     * Only a BitmapDrawable that holds a bitmap counts as showing a picture.
     */
    private fun ImageView.showsPicture() = (drawable as? BitmapDrawable)?.bitmap != null

    @Test
    fun aCloudOnlyPhotoShowsInTheAlbumAndTheGallery() {
        boot()
        val cloudId = uploadElsewhere(jpeg(1))
        AlbumMgr.startSync()
        assertTrue(CaptureEnv.waitUntil(20) { io { cloudItem(cloudId) } != null })
        val (activity, list) = openAlbum()
        assertTrue(CaptureEnv.waitUntil { list.position(cloudId) >= 0 })
        // Scrolling to the row first makes sure it has a bound view holder, because
        // findViewHolderForAdapterPosition returns null for rows that are not bound.
        list.scrollToPosition(list.position(cloudId))
        CaptureEnv.idle()
        val item = list.findViewHolderForAdapterPosition(list.position(cloudId))!!.itemView
        // The thumbnail loads in the background, so the test polls until the row's image view
        // holds a bitmap.
        assertTrue(CaptureEnv.waitUntil(20) { item.findViewById<ImageView>(R.id.iv_content)!!.showsPicture() })

        item.performClick()
        var gallery: Intent? = null
        // The click only records an Intent on the activity's shadow; the gallery is then built
        // from that Intent by hand.
        assertTrue(CaptureEnv.waitUntil { gallery = shadowOf(activity).nextStartedActivity; gallery != null })
        val screen = Robolectric.buildActivity(AlbumGalleryActivity::class.java, gallery).setup().get()
        assertTrue(CaptureEnv.waitUntil(20) { screen.findViewById<ImageView>(R.id.iv_gallery)!!.showsPicture() })
    }

    @Test
    fun anUploadFromAnotherDeviceAppearsInTheOpenAlbum() {
        boot()
        val (_, list) = openAlbum()
        // The album is in step with the cloud: a sync has brought what was there.
        val earlier = uploadElsewhere(ByteArray(4000) { (it * 11).toByte() })
        AlbumMgr.startSync()
        // The list has to show the first upload after an explicit sync before the second upload is
        // made.
        assertTrue(CaptureEnv.waitUntil(20) { list.position(earlier) >= 0 })

        // No startSync follows this upload: the open list must pick it up without being asked
        // again.
        val cloudId = uploadElsewhere(ByteArray(4000) { (it * 17).toByte() })
        assertTrue(CaptureEnv.waitUntil(20) { list.position(cloudId) >= 0 })
    }
}
