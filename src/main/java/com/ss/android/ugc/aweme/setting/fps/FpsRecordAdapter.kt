/*
 * Lists the saved fps files as rows and reopens one as a chart when it is tapped. The constructor
 * reads and sorts the file names from FpsMonitor's data directory once. Each bound row passes its
 * file name to a click listener. The listener reads the file on a worker thread, joins its lines
 * with dashes and starts FpsChartActivity with the same extras FpsSaver uses.
 */
package com.ss.android.ugc.aweme.setting.fps

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.concurrent.ThreadPlus
import com.ixvonia.ActivityTracker
import com.ss.android.ugc.aweme.R
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class FpsRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Plain string order, so names are compared character by character.
     */
    class FileNameComparator : Comparator<String> {
        override fun compare(p0: String, p1: String): Int {
            return compareValues(p0, p1)
        }
    }

    private var fileNames: Array<String> = arrayOf()

    /**
     * A missing directory leaves the list empty. Names are read only here, so files saved later
     * need a new adapter.
     */
    init {
        val dir = File(FpsMonitor.getFpsDataDir())
        if (dir.exists()) {
            fileNames = dir.list()
            if (fileNames.size > 1) {
                fileNames.sortWith(FileNameComparator())
            }
        }
    }

    override fun getItemCount(): Int {
        return fileNames.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val name = fileNames[position]
        (holder as FpsRecordViewHolder).let {
            it.titleView.text = name
            // A new listener is set on each bind, so a recycled row opens the file it now shows.
            it.container.setOnClickListener(FpsRecordClickListener(name))
        }
    }

    private class FpsRecordClickListener(private val fileName: String) : View.OnClickListener {
        override fun onClick(v: View) {
            ThreadPlus.submitRunnable {
                val dir = File(FpsMonitor.getFpsDataDir())
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir, fileName)
                val reader = BufferedReader(FileReader(file))
                val builder = StringBuilder()
                try {
                    var line = reader.readLine()
                    while (line != null) {
                        builder.append(line)
                        builder.append("-")
                        line = reader.readLine()
                    }
                    reader.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    reader.close()
                }
                val fpsDataIntent = Intent(ActivityTracker.getCurrentActivity(), FpsChartActivity::class.java)
                fpsDataIntent.putExtra("fps_data", builder.toString())
                // "<date-time>_x.txt": the date-time before the last "_" is what FpsSaver sends
                val dateTimeStr = fileName.substringBeforeLast('_').removeSuffix(".txt")
                fpsDataIntent.putExtra("fps_data_timestamp", dateTimeStr)
                // The !! throws when no activity is current.
                ActivityTracker.getCurrentActivity()!!.startActivity(fpsDataIntent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FpsRecordViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.developer_fps_record_item,
                parent,
                false
            )
        )
    }

    class FpsRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both lookups throw if the item layout lacks these ids.
         */
        val titleView: TextView = view.findViewById<TextView>(R.id.fps_record_item_view)!!
        val container: View = view.findViewById<LinearLayout>(R.id.fps_record_item_layout)!!
    }
}
