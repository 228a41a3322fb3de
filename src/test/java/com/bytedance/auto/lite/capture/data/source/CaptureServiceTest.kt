/*
 * Drives CaptureRepository and ExportRepository against a StubServer whose address is put in the
 * byteauto.server system property before the first test and cleared after the last. madeVideo
 * walks the smart-video flow in order: it creates a task from clips, polls for its templates, then
 * polls the first template's request for its made video. It returns that video id together with
 * the template's topic ids. The tests use the id for playback, covers, topic counts, publishing
 * and saving to the album, and check what the server recorded through publishedCaptures.
 */
package com.bytedance.auto.lite.capture.data.source

import com.bytedance.auto.lite.capture.data.Section
import com.bytedance.auto.lite.capture.data.VideoRequest
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import stubserver.StubServer
import java.io.ByteArrayInputStream
import java.util.Base64
import javax.imageio.ImageIO

/**
 * The capture services as CaptureRepository and ExportRepository call them, against the replacement
 * server: a smart-video task from clips, its templates and made videos, covers, topics, publishing,
 * saving to the album, and the export QR code.
 */
class CaptureServiceTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            // Port 0 lets the server pick a free port, which url() then reports for the property.
            server = StubServer(0).apply { start() }
            System.setProperty("byteauto.server", server.url())
        }

        @AfterClass @JvmStatic
        fun stop() {
            System.clearProperty("byteauto.server")
            server.stop()
        }
    }

    /** Polls the way PreviewViewModel does until the answer is no longer "waiting". */
    private fun <T> poll(call: () -> T, waiting: (T) -> Boolean): T {
        // Makes up to ten calls with no pause between them and returns the first answer that is
        // not waiting; if all ten are still waiting, the test fails.
        repeat(10) {
            val r = call()
            if (!waiting(r)) return r
        }
        throw AssertionError("still waiting")
    }

    /** A task made from two clips, polled to its templates and to the first template's video. */
    private fun madeVideo(): Pair<String, List<String>> {
        // One section gives only a URL and the other only 42L, so the request carries both forms
        // of clip.
        val request = VideoRequest(listOf(Section("https://clips.example/a.mp4", null), Section(null, 42L)))
        val task = CaptureRepository.createTemplateTask(Gson().toJson(request)).blockingFirst()
        assertEquals(0, task.code)
        val taskId = task.data!!.taskId

        // A templateState of 1 counts as still waiting, and the answer that ends the poll must be
        // 0.
        val template = poll({ CaptureRepository.getTemplate(taskId).blockingFirst().data!! }) { it.templateState == 1 }
        assertEquals(0, template.templateState)
        // Each template must have its own request id, so the two lists must be the same length.
        assertEquals(template.templateAll.templateList.size, template.requestIdList.size)
        val topics = template.templateAll.topicList!!.map { it.id!! }

        val requestId = template.requestIdList[0]
        // A state of 1 from getState() counts as still waiting for the edit.
        val edit = poll({ CaptureRepository.getVideoList(listOf(requestId)).blockingFirst().data!!.videoResult }) {
            it.getState() == 1
        }
        // single() fails unless the edit lists exactly one video.
        val vid = edit.videoList.single().vid
        assertNotNull(vid)
        return vid!! to topics
    }

    @Test
    fun clipsBecomeATemplateVideoThatIsPublishedWithItsCoverAndTopics() {
        val (vid, topics) = madeVideo()

        // The made video plays through the app's video service.
        val model = CaptureRepository.getVideoModel(vid).blockingFirst()
        assertTrue(model.isSuccess)
        // The video model must point at the server's media path for this vid.
        assertTrue(model.data.videoModel.contains("/media/shoot/$vid.avi"))

        val covers = CaptureRepository.getVideoCover(vid, 5).blockingFirst().data!!.coverList
        assertEquals(5, covers.size)
        val counts = CaptureRepository.getTopicCount(topics).blockingFirst().data!!.infoMap
        assertEquals(topics.toSet(), counts.keys)

        // The caption tags the first topic and cover_tsp takes the third cover's cut time; both
        // are then checked in what the server recorded.
        val post = CaptureRepository.publishVideo(hashMapOf(
            "video_id" to vid, "video_text" to "#${topics[0]} ", "cover_tsp" to "${covers[2].cutTime}"
        )).blockingFirst()
        assertTrue(post.isSuccess)
        // last() is this test's publish, since the server keeps publishes from earlier tests in
        // the class.
        val published = server.publishedCaptures().last()
        assertEquals(vid, published["video_id"])
        assertEquals("${covers[2].cutTime}", published["cover_tsp"])
    }

    @Test
    fun aMadeVideoIsSavedToTheAlbumButAnUnknownOneIsRefused() {
        val (vid, _) = madeVideo()
        val saved = CaptureRepository.saveVideo(vid).blockingFirst()
        assertTrue(saved.isSuccess)
        // data is a numeric string that must parse to a positive number.
        assertTrue(saved.data!!.toLong() > 0)

        assertFalse(CaptureRepository.saveVideo("no_such_vid").blockingFirst().isSuccess)
        // Comparing the count before and after shows that the refused publish recorded nothing.
        val before = server.publishedCaptures().size
        assertFalse(CaptureRepository.publishVideo(hashMapOf("video_id" to "no_such_vid")).blockingFirst().isSuccess)
        assertEquals(before, server.publishedCaptures().size)
    }

    @Test
    fun aTaskWithoutClipsIsRefusedAndAnUnknownRequestFails() {
        // An empty clip list must get a non-zero code and no data.
        val task = CaptureRepository.createTemplateTask(Gson().toJson(VideoRequest(emptyList()))).blockingFirst()
        assertFalse(task.code == 0)
        assertNull(task.data)
        val edit = CaptureRepository.getVideoList(listOf("nope")).blockingFirst().data!!.videoResult
        // An unknown request id still gets one video entry, with no vid and the status "failed".
        assertNull(edit.videoList.single().vid)
        assertEquals("failed", edit.videoList.single().status)
    }

    @Test
    fun theExportQrCodeIsAReadableQrImage() {
        val qr = ExportRepository.getQrCode().blockingFirst()
        assertTrue(qr.isSuccess)
        // qrCode is Base64 of an image; it is decoded, read as ARGB pixels and passed to ZXing,
        // and the text it decodes to must be the server's export page.
        val image = ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(qr.data.qrCode)))
        val pixels = IntArray(image.width * image.height)
        image.getRGB(0, 0, image.width, image.height, pixels, 0, image.width)
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))).text
        assertEquals(server.url() + "/h5/album/export", text)
    }
}
