/*
 * Drives CaptureActivity from its deep links with CaptureEnv. Each test boots, opens the screen,
 * and usually makes the camera surface ready before it acts through clicks or a voice order.
 * Results are checked in three places: the files in VeConf.albumPath, the cloud album's asset API,
 * and the album tab's adapter list. Files stay in the album directory from one test to the next,
 * so counts are compared against a snapshot taken at the start. The last test builds a
 * MarkProgressBar on its own, with no boot.
 */
package com.bytedance.auto.lite.capture

import com.bytedance.auto.lite.capture.record.ui.widget.onMarks
import com.bytedance.auto.lite.capture.record.ui.widget.MarkProgressBar
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.lorriren.sdkcloud.LorrirenSdkCloud
import cn.lorriren.sdkcommon.asset.AssetQueryBuilder
import com.bytedance.auto.lite.capture.album.core.data.Material
import com.bytedance.auto.lite.capture.album.core.watcher.MaterialWatcher
import com.bytedance.auto.lite.capture.album.ui.list.AlbumAdapter
import com.bytedance.auto.lite.capture.record.core.VeConf
import com.bytedance.auto.lite.capture.record.ui.CaptureActivity
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The capture screen on byted://deeplink/capture: photos, videos, the count-down, voice orders, the
 * guide, the beauty menu and the album tab, on the recorder stand-in and the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "land")
class CaptureScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = CaptureEnv.startServer()
        @AfterClass @JvmStatic fun stop() = CaptureEnv.stopServer()
    }

    /**
     * setup() takes the activity through create, start and resume, and the idle lets its posted
     * start-up work run.
     */
    private fun open(link: String): CaptureActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val activity = Robolectric.buildActivity(CaptureActivity::class.java, intent).setup().get()
        CaptureEnv.idle()
        return activity
    }

    /**
     * listFiles gives null when the directory does not exist, and orEmpty turns that into an empty
     * list.
     */
    private fun files(suffix: String) = File(VeConf.albumPath).listFiles().orEmpty().filter { it.name.endsWith(suffix) }

    @Test
    fun twoPhotosTakenWithTheShutterAreKeptAndBackedUpToTheCloudAlbumAsTwoItems() {
        CaptureEnv.boot()
        // Photos left by earlier tests are remembered, so only the two new ones are counted.
        val before = files(".jpg").toSet()
        val activity = open("byted://deeplink/capture?type=camera&mode=image")
        CaptureEnv.surfaceReady(activity)
        val shutter = activity.findViewById<View>(R.id.btn_capture)!!

        shutter.performClick()
        assertTrue(CaptureEnv.waitUntil { files(".jpg").size == before.size + 1 })
        Thread.sleep(1100) // taps within a second of the last are dropped
        shutter.performClick()
        assertTrue(CaptureEnv.waitUntil { files(".jpg").size == before.size + 2 })
        // The set difference leaves just the two files taken here.
        val photos = files(".jpg") - before
        // Two cloud assets (the album keys them by content), then two items in the album tab.
        val assets = { photos.mapNotNull { LorrirenSdkCloud.assetApi().getAssetEntry(it.path) } }
        assertTrue(CaptureEnv.waitUntil(20) { assets().size == 2 && assets().all { it.hasCloud() } })
        // Two distinct cloud ids show that the two photos were not merged into one asset.
        assertEquals(2, assets().map { it.asset.cloudId }.toSet().size)
        val list = albumList(activity)
        // Album items are identified by file path, so each new photo must appear under its own
        // path.
        assertTrue(CaptureEnv.waitUntil { photos.all { photo -> list.materials().any { it.id == photo.path } } })
    }

    @Test
    fun aPendingVoicePhotoIsTakenAsSoonAsTheCameraIsReady() {
        CaptureEnv.boot()
        val photos = files(".jpg").size
        // pending=photo asks for a photo without a tap. The only trigger left is the surface
        // becoming ready.
        val activity = open("byted://deeplink/capture?type=camera&mode=image&pending=photo")
        CaptureEnv.surfaceReady(activity)
        assertTrue(CaptureEnv.waitUntil { files(".jpg").size == photos + 1 })
    }

    @Test
    fun theCountDownOrderTakesThePhotoWhenItEnds() {
        CaptureEnv.boot()
        val photos = files(".jpg").size
        val activity = open("byted://deeplink/capture?type=camera&mode=image")
        CaptureEnv.surfaceReady(activity)
        // The voice order is run straight from the trigger map. After the 300 ms idle no photo
        // exists yet, which shows the shot waits for the count-down.
        VoiceTriggerManager.mapOrderAction["TAKE_PHOTO_DELAY"]!!.invoke()
        CaptureEnv.idle()
        assertEquals(photos, files(".jpg").size)
        assertTrue(CaptureEnv.waitUntil { files(".jpg").size == photos + 1 })
    }

    @Test
    fun aVideoRecordedInTheVideoModeBecomesAClipThatIsListedAndBackedUp() {
        CaptureEnv.boot()
        // The clips already on disk are recorded so the new one can be told apart.
        val clips = files(".mp4")
        val activity = open("byted://deeplink/capture?type=camera&mode=video")
        CaptureEnv.surfaceReady(activity)
        val shutter = activity.findViewById<View>(R.id.btn_capture)!!
        shutter.performClick()
        // The recording must last longer than the 3 s minimum before the second press stops it: the
        // recorder's clock moves on, then the screen's duration poll (every 200 ms) reads it.
        CaptureEnv.idle(3600)
        Thread.sleep(1200)
        CaptureEnv.idle()
        shutter.performClick()
        assertTrue(CaptureEnv.waitUntil { files(".mp4").size == clips.size + 1 })
        // single() fails if more than one new clip appeared, which would make the checks below
        // ambiguous.
        val clip = (files(".mp4") - clips.toSet()).single()
        // Backed up, then listed in the album tab.
        assertTrue(CaptureEnv.waitUntil(20) { LorrirenSdkCloud.assetApi().getAssetEntry(clip.path)?.hasCloud() == true })
        val list = albumList(activity)
        // On failure, the message lists the ids the album tab holds.
        assertTrue(list.materials().joinToString { it.id }, CaptureEnv.waitUntil { list.materials().any { it.id == clip.path && it.isVideo } })
    }

    @Test
    fun aSmartVideoOfRecordedSegmentsGoesToThePreview() {
        CaptureEnv.boot()
        val activity = open("byted://deeplink/capture?type=camera&mode=smart")
        CaptureEnv.surfaceReady(activity)
        val shutter = activity.findViewById<View>(R.id.btn_capture)!!
        shutter.performClick()
        CaptureEnv.idle(3600)
        Thread.sleep(1200)
        CaptureEnv.idle()
        shutter.performClick()
        // One segment is kept as a draft; the finish button makes the smart video of it.
        val finish = activity.findViewById<View>(R.id.btn_handle_record)!!
        assertTrue(CaptureEnv.waitUntil { finish.isEnabled })
        Thread.sleep(1000)
        finish.performClick()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the result is kept in next for the
        // checks below.
        assertTrue(CaptureEnv.waitUntil { next = shadowOf(activity).nextStartedActivity; next != null })
        assertEquals("/video_preview", next!!.data!!.path)
        // A recording made on this screen goes to the preview with from_album set to false.
        assertEquals("false", next!!.data!!.getQueryParameter("from_album"))
    }

    @Test
    fun theGuideIsClickedThroughOnceAndNotShownAgain() {
        CaptureEnv.boot()
        val first = open("byted://deeplink/capture?type=camera&mode=image")
        // On this first open, the guide is a dialog fragment tagged guide, and five taps on
        // v_click step through it to the end.
        val guide = first.supportFragmentManager.findFragmentByTag("guide") as DialogFragment
        repeat(5) { guide.requireView().findViewById<View>(R.id.v_click)!!.performClick() }
        CaptureEnv.idle()
        assertNull(first.supportFragmentManager.findFragmentByTag("guide"))
        first.finish()

        val second = open("byted://deeplink/capture?type=camera&mode=image")
        // The second open finds no guide, because finishing it the first time is remembered.
        assertNull(second.supportFragmentManager.findFragmentByTag("guide"))
    }

    @Test
    fun refusingThePermissionsClosesTheScreen() {
        CaptureEnv.boot()
        val activity = open("byted://deeplink/capture")
        // The results follow the order of VeConf.permissions. A single denial, here the second
        // one, is enough to finish the screen.
        activity.onRequestPermissionsResult(0, VeConf.permissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theBeautyMenuSetsTheGradeChosen() {
        CaptureEnv.boot()
        val activity = open("byted://deeplink/capture?type=camera&mode=image")
        CaptureEnv.surfaceReady(activity)
        activity.findViewById<View>(R.id.btn_change_face_beauty)!!.performClick()
        CaptureEnv.idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fcv_face_beauty)!!.visibility)
        val grades = activity.findViewById<RecyclerView>(R.id.rv_face_beauty)!!
        // The menu offers four grades. After a tap on position 2, only that row is selected and
        // position 1 is not.
        assertEquals(4, grades.adapter!!.itemCount)
        grades.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.v_bg_item_face_beauty)!!.performClick()
        fun selected(position: Int) =
            grades.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.v_bg_item_face_beauty)!!.isSelected
        assertTrue(CaptureEnv.waitUntil { selected(2) })
        assertFalse(selected(1))
    }

    @Test
    fun theAlbumTabListsThePhotoJustTaken() {
        CaptureEnv.boot()
        val activity = open("byted://deeplink/capture?type=camera&mode=image")
        CaptureEnv.surfaceReady(activity)
        activity.findViewById<View>(R.id.btn_capture)!!.performClick()
        assertTrue(CaptureEnv.waitUntil(20) {
            LorrirenSdkCloud.assetApi().queryAssets(AssetQueryBuilder.filterCloud()).isNotEmpty()
        })

        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tl)!!
        // Tab index 2 opens the album. It is page 1 of the ViewPager, as the next check confirms.
        tabs.selectTab(tabs.getTabAt(2))
        CaptureEnv.idle()
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.vp)!!.currentItem)
        val list = activity.findViewById<RecyclerView>(R.id.rv)!!
        // Every item of the album and the end row.
        assertTrue(CaptureEnv.waitUntil {
            // The album tab shows one row for each asset the SDK knows, plus one end row.
            list.adapter!!.itemCount == LorrirenSdkCloud.assetApi().queryAssets(AssetQueryBuilder.create()).size + 1
        })
        assertTrue(list.adapter!!.itemCount >= 2)
    }

    private fun albumList(activity: CaptureActivity): RecyclerView {
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tl)!!
        tabs.selectTab(tabs.getTabAt(2))
        CaptureEnv.idle()
        return activity.findViewById(R.id.rv)!!
    }

    /**
     * The album items as the adapter currently holds them.
     */
    private fun RecyclerView.materials() = (adapter as AlbumAdapter).currentList

    @Test
    fun aDeletedLocalOnlyItemLeavesTheAlbumAtOnce() {
        CaptureEnv.boot()
        // A red PNG is written straight into the album directory. It is never taken with the
        // shutter, and the wait below expects it listed without a cloud copy.
        val file = File(VeConf.albumPath, "local_only.png").apply {
            parentFile!!.mkdirs()
            val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val activity = open("byted://deeplink/capture?type=camera&mode=image")
        val list = albumList(activity)
        assertTrue(CaptureEnv.waitUntil { list.materials().any { it.id == file.path && !it.hasCloud } })
        // Every list the album is handed from the first one without the item on (the delete's own refresh or the
        // watcher's). A list the watcher read before the delete dropped the entry can still come in after the file
        // is gone, while the delete runs.
        val after = java.util.concurrent.CopyOnWriteArrayList<List<Material>>()
        // The watcher's callback is process-wide, so the original is kept, wrapped here and put
        // back in finally.
        val show = MaterialWatcher.onUpdate
        MaterialWatcher.onUpdate = {
            if (!file.exists() && (after.isNotEmpty() || it.none { item -> item.id == file.path })) after += it
            show(it)
        }
        try {
            // Edit mode must be on before the item's delete mark appears.
            activity.findViewById<View>(R.id.btn_edit_start)!!.performClick()
            CaptureEnv.idle()
            val position = list.materials().indexOfFirst { it.id == file.path }
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tv_select_delete_mark)!!.performClick()
            CaptureEnv.idle()
            activity.findViewById<View>(R.id.btn_confirm)!!.performClick()
            assertTrue(CaptureEnv.waitUntil { after.isNotEmpty() && list.materials().none { it.id == file.path } })
            // No list kept after the delete may bring the item back.
            assertTrue(after.none { update -> update.any { it.id == file.path } })
        } finally {
            MaterialWatcher.onUpdate = show
        }
    }

    @Test
    fun draftMarksBoundBeforeTheBarIsMeasuredSetItsProgress() {
        // A plain Activity serves as the context, and the bar is built with the horizontal
        // progress style.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val bar = MarkProgressBar(activity, Robolectric.buildAttributeSet()
            .setStyleAttribute("@android:style/Widget.ProgressBar.Horizontal").build())
        // The marks 25 and 50 are bound before the bar is ever measured, and the progress must
        // still come out as 50.
        onMarks(bar, listOf(25, 50))
        assertEquals(50, bar.progress)
    }
}
