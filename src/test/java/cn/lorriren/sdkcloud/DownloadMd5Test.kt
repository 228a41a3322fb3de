/*
 * Puts an asset on the replacement server over raw HTTP, then downloads its original twice through
 * the SDK's DownloadExecutor: once with the content's real md5 and once with a different one.
 * cloudAsset uploads the bytes and registers them, returning the id that fills the original-media
 * URL template. download runs one task on its own thread and turns the listener's two callbacks
 * into one result. The mismatched run must end in an EpError and leave neither the target file nor
 * its ".evertmp" file behind.
 */
package cn.lorriren.sdkcloud

import android.app.Application
import android.os.Environment
import cn.lorriren.domain.core.entity.AssetEntryPresenter
import cn.lorriren.download.entity.DownloadExecutor
import cn.lorriren.download.entity.DownloadListener
import cn.lorriren.download.entity.DownloadProgress
import cn.lorriren.utils.FileDigest
import cn.lorriren.utils.error.EpError
import cn.lorriren.utils.property.AppSettings
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** Job 11: a cloud original is downloaded to its path only when its md5 matches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadMd5Test {
    /**
     * A fixed pattern, the same on every run: byte i is the low 8 bits of i*17+3, so byte 1 is 20.
     * The upload and the post-download comparison both use this same content.
     */
    private val bytes = ByteArray(50_000) { (it * 17 + 3).toByte() }

    /** Puts bytes into the cloud as a new asset (as an earlier upload would) and returns its id. */
    private fun cloudAsset(md5: String): Long {
        val server = CloudAlbumEnv.server
        val token = StubServerToken(server).getNewToken()
        AppSettings.getInstance().setSessionToken(token)
        val http = OkHttpClient()
        // The whole content goes up in one request at offset 0 with the full size, so the server
        // holds all of it before the asset is registered. The response is closed unread.
        http.newCall(Request.Builder().url("${server.url()}/asset/upload?md5=$md5&offset=0&size=${bytes.size}")
            .header("x-lorriren-token", token)
            .post(RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build()).execute().close()
        // Registers the uploaded content as an asset by its md5, size and mime type. The id under
        // data in the JSON reply is what cloudAsset returns.
        val rsp = http.newCall(Request.Builder().url("${server.url()}/sf/8/v4/AssetUpload")
            .header("x-lorriren-token", token)
            .post(RequestBody.create(MediaType.parse("application/json"),
                JSONObject().put("md5", md5).put("size", bytes.size).put("mime", "image/jpeg").toString())).build()).execute()
        return JSONObject(rsp.body()!!.string()).getJSONObject("data").getLong("id")
    }

    /**
     * Returns null when the listener reports success, and the exception when it reports an error.
     * If neither callback comes within 30 seconds, get throws TimeoutException and the test fails.
     */
    private fun download(url: String, target: File, md5: String): Exception? {
        val done = CompletableFuture<Exception?>()
        val task = DownloadExecutor().createTask(url, target.path, bytes.size.toLong(), md5, object : DownloadListener {
            override fun onProgress(progress: DownloadProgress) {}
            override fun onError(e: Exception) { done.complete(e) }
            override fun onSuccess() { done.complete(null) }
        })
        // The task's futureTask runs on a new thread so that this thread can block on the future.
        Thread(task.futureTask).start()
        return done.get(30, TimeUnit.SECONDS)
    }

    @Test
    fun downloadIsKeptOnlyWhenMd5Matches() {
        // Robolectric's external storage is marked mounted and its directory created before the
        // SDK is initialised.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Environment.getExternalStorageDirectory().mkdirs()
        CloudAlbumEnv.init("download-user")
        val source = File(RuntimeEnvironment.getApplication().cacheDir, "src.bin").apply { writeBytes(bytes) }
        val md5 = FileDigest.md5File(source.path)
        // The asset id from cloudAsset is formatted into the presenter's original-media URL
        // template.
        val url = String.format(AssetEntryPresenter.templateMediaOriginal, cloudAsset(md5))
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "download").apply { mkdirs() }

        val good = File(dir, "good.jpg")
        assertEquals(null, download(url, good, md5))
        assertArrayEquals(bytes, good.readBytes())

        val bad = File(dir, "bad.jpg")
        // A well-formed 32-hex-digit md5 that differs from the content's, so the bytes arrive but
        // the check rejects them.
        val error = download(url, bad, "0123456789abcdef0123456789abcdef")
        assertEquals(18004, (error as EpError).errorCode)
        // After the mismatch, neither the target nor the temporary file beside it may remain.
        assertFalse(bad.exists())
        assertFalse(File(bad.path + ".evertmp").exists())
    }
}
