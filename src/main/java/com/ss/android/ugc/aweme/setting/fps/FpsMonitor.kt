/*
 * Measures frame rate with a Takt overlay and adds each reported value to a shared dash-separated
 * buffer while monitoring runs. start() begins playback and stop() ends it; stop() also runs when
 * the app goes to the background. FpsSaver stops monitoring, splits the buffer and opens
 * FpsChartActivity with the values, then passes them to FpsFileWriter on a worker thread.
 * FpsFileWriter trims the data directory to at most 100 old files and writes one value per line
 * into a file named by the save time.
 */
package com.ss.android.ugc.aweme.setting.fps

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.os.Message
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.common.utility.concurrent.ThreadPlus
import com.ixvonia.ActivityTracker
import com.ss.android.ugc.aweme.ActivityMonitor
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.utils.StorageUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.Calendar
import jp.wasabeef.takt.Audience
import jp.wasabeef.takt.Seat
import jp.wasabeef.takt.Takt

object FpsMonitor : WeakHandler.IHandler {
    var running = false
    var paused = false
    var fpsLimit: Int = 30
    /**
     * The heartbeat listener appends "<fps>-" on each report, so the buffer reads like "30-58-";
     * FpsSaver splits it at its last dash.
     */
    var fpsCollection = StringBuffer()

    private val stopCallback = object : ActivityMonitor.EmptyCallback() {
        override fun onAppEnterBackGround(activity: Activity) {
            stop()
        }
    }

    /**
     * Registered once, when the object is first used, so that moving to the background stops
     * monitoring and cancels any queued save.
     */
    init {
        ActivityMonitor.getInstance().addCallback(stopCallback)
    }

    /**
     * FpsFileWriter and FpsRecordAdapter both use this path; it ends with a slash so file names
     * can follow directly.
     */
    fun getFpsDataDir() =
        StorageUtils.getAppFilesDir(AwemeApplication.getApplication()).absolutePath + "/fps_data/"

    /**
     * Samples every 250 ms and reports to FpsHeartbeatListener; play() and stop() are called from
     * start() and stop() below.
     */
    @SuppressLint("CI_StaticFieldLeak")
    private var program = Takt.stock(AwemeApplication.getApplication())
        .seat(Seat.BOTTOM_RIGHT)
        .interval(250)
        .color(Color.GREEN)
        .size(18f)
        .useCustomControl()
        .listener(FpsHeartbeatListener)

    val handler = WeakHandler(this)

    fun start() {
        // The running check keeps a second start() from calling play() again.
        if (!running) program.play()

        running = true
    }

    fun stop() {
        running = false
        paused = false
        if (program != null) {
            program.stop()
        }
        // stopRunnable is FpsSaver, so this cancels any save still waiting on the handler.
        handler.removeCallbacks(stopRunnable)
    }

    override fun handleMsg(msg: Message) {
    }

    val stopRunnable: Runnable = FpsSaver

    private object FpsHeartbeatListener : Audience {
        override fun heartbeat(avgFps: Double) {
            val fps = avgFps.toInt()
            Logger.d("Excellent!", "$fps fps")
            fpsCollection.append(fps).append("-")
        }
    }

    private object FpsSaver : Runnable {
        override fun run() {
            stop()
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                // For "30-58-" the last dash is at index 5, so dateTime is empty and fpsString is
                // "30-58". An empty buffer gives idx -1, and maxOf makes fpsString empty.
                val idx = fpsCollection.lastIndexOf("-")
                val dateTime = fpsCollection.substring(idx + 1, fpsCollection.length)
                val fpsString = fpsCollection.substring(0, maxOf(idx, 0))

                val dateTimeStr = StringBuilder().let {
                    it.append(Calendar.getInstance()[Calendar.YEAR])
                    it.append("-")
                    // Calendar months start at zero, hence the + 1. Fields are not zero-padded, so
                    // five past nine reads 9:5. Each getInstance() call reads the clock again.
                    it.append(Calendar.getInstance()[Calendar.MONTH] + 1)
                    it.append("-")
                    it.append(Calendar.getInstance()[Calendar.DAY_OF_MONTH])
                    it.append("-")
                    it.append(Calendar.getInstance()[Calendar.HOUR_OF_DAY])
                    it.append(":")
                    it.append(Calendar.getInstance()[Calendar.MINUTE])
                    it.append(":")
                    it.append(Calendar.getInstance()[Calendar.SECOND])
                    it.toString()
                }

                // The date-time sits before the last underscore, and FpsRecordAdapter recovers it
                // from there.
                val fileName = StringBuilder().run {
                    append(dateTimeStr)
                    append("_${dateTime}")
                    append(".txt")
                    toString()
                }

                val chartIntent = Intent(ActivityTracker.getCurrentActivity(), FpsChartActivity::class.java)
                chartIntent.putExtra("fps_data", fpsString)
                chartIntent.putExtra("fps_data_timestamp", dateTimeStr)

                // The !! throws when no activity is current.
                ActivityTracker.getCurrentActivity()!!.startActivity(chartIntent)

                // The file is written on a worker thread after the chart has been launched.
                ThreadPlus.submitRunnable(FpsFileWriter(fileName, fpsString))
            }
        }
    }

    private class FpsFileWriter(private val fileName: String, private val content: String) : Runnable {
        override fun run() {
            // Pruning runs before the new file is written, so at most 100 old files remain beside
            // the new one.
            removeOldFiles()
            val directory = File(getFpsDataDir(), fileName)
            try {
                val bufferedWriter =  BufferedWriter(FileWriter(directory))

                // "30-58" is written as two lines, 30 and 58.
                val split = content.split("-")
                split.forEach {
                    bufferedWriter.write(it)
                    bufferedWriter.newLine()
                }

                bufferedWriter.flush()
                bufferedWriter.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun removeOldFiles() {
            val dir = File(getFpsDataDir())
            if (!dir.exists()) {
                dir.mkdirs()
            }
            var failure = 0
            // Each pass deletes the single oldest file by lastModified. Three failed deletes end
            // the loop, so a file that cannot be deleted cannot keep it running.
            while (dir.list().size > 100 && failure < 3) {
                var oldIdx = -1
                var oldTs = -1L
                val files = dir.listFiles()
                files.forEachIndexed { index, f ->
                    val curTs = f.lastModified()
                    // The first file sets the starting minimum, and ties keep the earlier index.
                    if (oldTs == -1L) {
                        oldIdx = index
                        oldTs = curTs
                    }
                    if (curTs < oldTs) {
                        oldIdx = index
                        oldTs = curTs
                    }
                }
                if (!files[oldIdx].delete()) {
                    failure++
                }
            }
        }

    }
}
