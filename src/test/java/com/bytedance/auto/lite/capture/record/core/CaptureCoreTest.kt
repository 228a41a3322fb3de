/*
 * Runs the Capture engine under Robolectric and records each listener callback in an Events
 * object. startCapture sets the camera permission and builds a shown activity holding a
 * SurfaceView. It then calls init, attachPreview and sets permissionGranted, in that order.
 * Finally it fires surfaceCreated with a holder that returns a real Surface and a 1280x720 frame,
 * and idles the main looper. Each test acts through capture.rec or capture.draft and idles the
 * looper for a set time before checking the callbacks and files.
 */
package com.bytedance.auto.lite.capture.record.core

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.capture.record.core.inf.ICaptureListener
import com.bytedance.keva.KevaBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The capture engine (Capture with the VE camera, recorder and draft) on the recorder stand-in: the
 * preview comes up on a render surface, a photo becomes a real image file, recorded segments make a
 * draft that is exported as video files.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptureCoreTest {

    /**
     * Keeps only the callbacks the tests check: open results, preview status codes, photo paths,
     * stop statuses and the latest draft marks; all other callbacks do nothing.
     */
    private class Events : ICaptureListener {
        val previewStatus = mutableListOf<Int>()
        val openResults = mutableListOf<Boolean>()
        val photos = mutableListOf<String>()
        val recStops = mutableListOf<Int>()
        /**
         * Each draft update replaces this list rather than adding to it, so it always holds the
         * latest marks.
         */
        var draft: List<Int> = emptyList()
        override fun onRenderCreated() {}
        override fun onRenderDestroyed() {}
        override fun onCamOpenResult(status: Boolean) { openResults += status }
        override fun onCamClose() {}
        override fun onCamPreviewStatus(cameraId: Int) { previewStatus += cameraId }
        override fun onRecStart() {}
        override fun onRecStop(status: Int) { recStops += status }
        override fun onImageFileCreated(path: String) { photos += path }
        override fun onDraftUpdate(marks: List<Int>) { draft = marks }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val events = Events()

    @Before
    fun setUp() {
        // AUtils and Keva get the application context before any Capture is built.
        AUtils.initialize(app, false)
        KevaBuilder.getInstance().setContext(app)
    }

    /** Starts the engine on a surface of a shown activity, the way CaptureActivity does. */
    private fun startCapture(permissionGranted: Boolean): Capture {
        if (permissionGranted) {
            // Either every permission listed in VeConf.permissions is granted, or only the camera
            // permission is denied.
            shadowOf(app).grantPermissions(*VeConf.permissions)
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sv = SurfaceView(activity)
        activity.setContentView(sv)
        val capture = Capture(events)
        capture.init()
        capture.attachPreview(sv)
        capture.permissionGranted = permissionGranted
        // The surface becomes available: the holder hands a real Surface to the callbacks.
        val surface = Surface(SurfaceTexture(0))
        // Delegates to the view's own holder but hands callers a Surface backed by a
        // SurfaceTexture and a 1280x720 frame.
        val holder = object : SurfaceHolder by sv.holder {
            override fun getSurface(): Surface = surface
            override fun getSurfaceFrame(): Rect = Rect(0, 0, 1280, 720)
        }
        // Calls every callback registered on the view's holder with that holder, as happens when
        // the surface is created.
        shadowOf(sv).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(holder) }
        // The 500 ms idle gives the camera time to open and the preview time to report before the
        // engine is returned.
        idle(500)
        return capture
    }

    /**
     * Runs the main-looper tasks that fall due within ms of simulated time.
     */
    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)

    @Test
    fun aPhotoTakenOnTheReadyPreviewIsAJpegOfTheConfiguredSize() {
        val capture = startCapture(permissionGranted = true)
        assertEquals(listOf(true), events.openResults)
        // After a successful open, the last preview status reported must be 102.
        assertEquals(102, events.previewStatus.last())

        capture.rec.takePhoto()
        idle(500)

        assertEquals(1, events.photos.size)
        val photo = File(events.photos[0])
        // The file name is the failure message, so a failed check shows which name was produced.
        assertTrue(photo.name, photo.name.endsWith(".jpg"))
        val bitmap = BitmapFactory.decodeFile(photo.absolutePath)
        assertNotNull(bitmap)
        assertEquals(VeConf.w, bitmap.width)
        assertEquals(VeConf.h, bitmap.height)
        // No file may remain that has the photo's path with SUFFIX_TEMP in place of .jpg.
        assertFalse(File(photo.absolutePath.replace(".jpg", SUFFIX_TEMP)).exists())
    }

    @Test
    fun recordedSegmentsMakeADraftThatIsExportedAsVideoFiles() {
        val capture = startCapture(permissionGranted = true)

        // Records two segments of about four seconds each; the 100 ms idle after startRecord lets
        // recording begin before isRecording is checked.
        repeat(2) {
            capture.rec.startRecord()
            idle(100)
            assertTrue(capture.rec.isRecording())
            idle(4000)
            capture.rec.stopRecord()
            idle(100)
        }

        assertEquals(2, events.recStops.size)
        assertEquals(2, capture.draft.getSize())
        // The draft tells the running end time of each segment.
        assertEquals(events.recStops[0] + events.recStops[1], events.draft[1])
        val dir = File(app.filesDir, "export").apply { mkdirs() }
        // Export must give one non-empty file per segment, each ending in SUFFIX_VIDEO.
        val files = capture.draft.exportAsVideoFiles(dir.absolutePath)
        assertEquals(2, files.size)
        files.forEach { assertTrue(it, it.endsWith(SUFFIX_VIDEO) && File(it).length() > 0) }
    }

    @Test
    fun deletingTheLastSegmentDropsItFromTheDraft() {
        val capture = startCapture(permissionGranted = true)
        capture.rec.startRecord()
        // A single recording of about 4100 ms makes the one segment the draft must hold.
        idle(4100)
        capture.rec.stopRecord()
        idle(100)
        assertEquals(1, capture.draft.getSize())

        // After pop the draft must be empty, and so must the marks in its last update.
        capture.draft.pop()
        idle(100)

        assertEquals(0, capture.draft.getSize())
        assertEquals(emptyList<Int>(), events.draft)
    }

    @Test
    fun withoutTheCameraPermissionThePreviewReportsAnError() {
        val capture = startCapture(permissionGranted = false)
        // The request came back granted to the activity, but the device still refuses the camera.
        capture.permissionGranted = true
        idle(500)

        // The first open must fail, and status 103 must have been reported at some point.
        assertTrue(events.openResults.isNotEmpty())
        assertFalse(events.openResults.first())
        assertTrue(events.previewStatus.contains(103))
        // A photo asked for after the failed open must not produce any file callback.
        capture.rec.takePhoto()
        idle(500)
        assertTrue(events.photos.isEmpty())
    }
}
