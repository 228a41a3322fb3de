/*
 * Tests the capture module's secondary screens from their links against a stub server. The server
 * is started once for the whole class, and its URL is published as a system property. Each test
 * first calls CaptureEnv.boot, then opens its screen through open, and polls with
 * CaptureEnv.waitUntil, because images, templates and posts arrive from the server and from io
 * threads rather than on the main looper. madeVideo calls the repository directly to get a
 * finished video id, so the publish test does not have to go through the preview screen.
 */
package com.bytedance.auto.lite.capture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.capture.album.core.AlbumMgr
import com.bytedance.auto.lite.capture.album.ui.gallery.AlbumGalleryActivity
import com.bytedance.auto.lite.capture.data.DouYinTopic
import com.bytedance.auto.lite.capture.data.Section
import com.bytedance.auto.lite.capture.data.VideoRequest
import com.bytedance.auto.lite.capture.data.source.CaptureRepository
import com.bytedance.auto.lite.capture.export.ExportActivity
import com.bytedance.auto.lite.capture.preview.PreviewActivity
import com.bytedance.auto.lite.capture.publish.PublishActivity
import com.bytedance.auto.lite.capture.record.core.VeConf
import com.google.gson.Gson
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/**
 * The capture module's other screens, each opened from its link: the gallery (a stored photo), the
 * export QR code, the smart-video preview (templates made from album clips, one saved to the album)
 * and publishing a made video to the short-video account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "land")
class CaptureLinksTest {
    companion object {
        /**
         * One server serves every test in the class. CaptureEnv.boot compares it by identity to
         * sign the album out only once per class.
         */
        @BeforeClass @JvmStatic fun start() = CaptureEnv.startServer()
        @AfterClass @JvmStatic fun stop() = CaptureEnv.stopServer()
    }

    /**
     * The extras lambda runs on the intent before launch. setup() takes the activity through
     * create, start and resume, and the idle afterwards runs what those steps posted on the main
     * looper.
     */
    private fun <T : Activity> open(cls: Class<T>, link: String, extras: Intent.() -> Unit = {}): T {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply(extras)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        CaptureEnv.idle()
        return activity
    }

    /** A template video made by the server from two album clips, as the preview asks for it. */
    private fun madeVideo(): String {
        // Asks the server for a template task made from two sections, with ids 1 and 2, and blocks
        // on the first answer to get its task id.
        val task = CaptureRepository.createTemplateTask(Gson().toJson(VideoRequest(listOf(Section(null, 1L), Section(null, 2L)))))
            .blockingFirst().data!!.taskId
        var template = CaptureRepository.getTemplate(task).blockingFirst().data!!
        // Asks again, with no delay and no limit, for as long as templateState is 1. The loop ends
        // only when the server reports another state.
        while (template.templateState == 1) template = CaptureRepository.getTemplate(task).blockingFirst().data!!
        var vid: String? = null
        // Asks again for the video of the first request id until its first entry has a vid.
        while (vid == null) vid = CaptureRepository.getVideoList(template.requestIdList.take(1)).blockingFirst().data!!.videoResult.videoList[0].vid
        return vid
    }

    @Test
    fun theGalleryShowsAStoredPhoto() {
        CaptureEnv.boot()
        val photo = File(VeConf.albumPath, "SmartPhoto_gallery.jpg")
        // A real JPEG of 64x36 pixels is written, so the album has a file it can decode.
        FileOutputStream(photo).use { Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Subscribing starts the scan and upload. The result is not awaited here but polled below
        // through the SDK's asset query.
        AlbumMgr.scanAndUploadFiles(listOf(photo.absolutePath)).subscribe()
        var entries = emptyList<cn.lorriren.sdkcommon.asset.AssetEntryItem>()
        // Polls for up to 20 s and keeps the latest query, so the entries are at hand once the
        // list is no longer empty.
        assertTrue(CaptureEnv.waitUntil(20) {
            entries = cn.lorriren.sdkcloud.LorrirenSdkCloud.assetApi().queryAssets(cn.lorriren.sdkcommon.asset.AssetQueryBuilder.create())
            entries.isNotEmpty()
        })
        val entry = entries.first()
        // The gallery link names the photo by the asset's local id, passed as the source
        // parameter.
        val gallery = open(AlbumGalleryActivity::class.java, "byted://link/gallery?source=${entry.asset.localId}")
        val image = gallery.findViewById<ImageView>(R.id.iv_gallery)!!
        // The image loads asynchronously, so the test waits for a drawable instead of checking it
        // at once.
        assertTrue(CaptureEnv.waitUntil { image.drawable != null })
        // The photo is on this car, so there is no cloud original to ask for.
        assertEquals(View.GONE, gallery.findViewById<View>(R.id.btn_show_original)!!.visibility)
    }

    @Test
    fun theExportScreenShowsTheServersQrCodeForThePhone() {
        CaptureEnv.boot()
        val export = open(ExportActivity::class.java, "byted://link/export")
        val qr = export.findViewById<ImageView>(R.id.iv_qr)!!
        // The QR code is drawn from the server's answer, so the check waits until the drawable is
        // a BitmapDrawable that has a bitmap.
        assertTrue(CaptureEnv.waitUntil { (qr.drawable as? BitmapDrawable)?.bitmap != null })
        // The number shown is the mobile number of the driver that CaptureEnv.signIn puts in.
        assertTrue(export.findViewById<TextView>(R.id.tv_phone)!!.text.contains("13800000000"))
    }

    @Test
    fun clipsBecomeTemplateVideosAndTheChosenOneIsSavedToTheAlbum() {
        CaptureEnv.boot()
        val preview = open(PreviewActivity::class.java,
            "byted://link/video_preview?play_url=file:///album/clip.jpg&mini_type=image&video_preview=false&from_album=true&album_token=t") {
            putExtra("source_list", arrayOf("11", "12"))
        }
        val templates = preview.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The server's three templates replace the four loading rows, and the first one is made.
        assertTrue(CaptureEnv.waitUntil(20) { templates.adapter?.itemCount == 3 })
        val save = preview.findViewById<View>(R.id.btn_save_video)!!
        // Saving succeeds only once the chosen template is made, so the tap is repeated on each
        // poll until the success toast appears.
        assertTrue(CaptureEnv.waitUntil(20) {
            save.performClick()
            ShadowToast.getTextOfLatestToast() == preview.getString(R.string.video_saved_success)
        })

        preview.findViewById<View>(R.id.btn_next)!!.performClick()
        // Next hands the video on to the publish link, which must carry the vid of the saved
        // video.
        val next = shadowOf(preview).nextStartedActivity
        assertEquals("/video_publish", next.data!!.path)
        assertNotNull(next.data!!.getQueryParameter("vid"))
    }

    @Test
    fun aMadeVideoIsPublishedWithTheChosenTopic() {
        CaptureEnv.boot()
        val vid = madeVideo()
        val topic = DouYinTopic("1600002", "My car and me", 2f, null)
        // The topic goes in as a parcelable list extra under PublishActivity.TOPIC_LIST, alongside
        // the vid in the link.
        val publish = open(PublishActivity::class.java, "byted://link/video_publish?vid=$vid") {
            putParcelableArrayListExtra(PublishActivity.TOPIC_LIST, arrayListOf(topic))
        }
        val labels = publish.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue(CaptureEnv.waitUntil { labels.adapter?.itemCount ?: 0 >= 1 })
        // The row is found by its title text, because its position among the labels is not fixed.
        val topicRow = (0 until labels.adapter!!.itemCount).map { labels.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.title)!!.text.contains(topic.title!!) }
        topicRow.performClick()
        // The covers come from the server before the post may go.
        val publishButton = publish.findViewById<View>(R.id.btn_publish)!!
        // The tap is repeated until the stub server has recorded a post for this video id, because
        // publishing waits for the covers.
        assertTrue(CaptureEnv.waitUntil {
            publishButton.performClick()
            CaptureEnv.server.publishedCaptures().any { it["video_id"] == vid }
        })
        val post = CaptureEnv.server.publishedCaptures().last { it["video_id"] == vid }
        // The post's text must carry the topic title in hashtag form. The text itself is the
        // failure message.
        assertTrue(post["video_text"].toString(), post["video_text"].toString().contains("#${topic.title}"))
        // Back on the capture screen, which tells that the video was published.
        val started = mutableListOf<String?>()
        assertTrue(started.toString(), CaptureEnv.waitUntil {
            // Each round drains every activity started so far (generateSequence stops at the first
            // null), so the capture link is found even when other screens were started before it.
            started += generateSequence { shadowOf(publish).nextStartedActivity }.map { it.dataString }
            "byted://deeplink/capture?publish_tip=true" in started
        })
    }
}
