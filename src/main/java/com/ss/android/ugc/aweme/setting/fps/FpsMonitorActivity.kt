/*
 * Control screen for FpsMonitor. Its buttons start a run, start a timed recording run, stop a run
 * or open the record history. The buttons and the duration field are enabled or disabled to match
 * FpsMonitor.running after every action. Only the record button stores the entered duration and
 * schedules the automatic stop.
 */
package com.ss.android.ugc.aweme.setting.fps

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.common.utility.UIUtils
import com.ixvonia.ActivityTracker
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

class FpsMonitorActivity : AmeSSActivity() {

    private var topLayout: View? = null

    var durationInput: TextView? = null
    private var turnOnButton: Button? = null
    private var turnOnRecordButton: Button? = null
    private var turnOffButton: Button? = null
    private var historyButton: Button? = null

    /**
     * Must be called after each start or stop, because the buttons do not watch FpsMonitor
     * themselves.
     */
    fun updateButtonStates() {
        if (FpsMonitor.running) {
            turnOnButton?.isEnabled = false
            turnOnRecordButton?.isEnabled = false
            turnOffButton?.isEnabled = true
            durationInput?.isEnabled = false
        } else {
            turnOnButton?.isEnabled = true
            turnOnRecordButton?.isEnabled = true
            turnOffButton?.isEnabled = false
            durationInput?.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.developer_fps_monitor_activity)
        topLayout = findViewById<LinearLayout>(R.id.developer_top_layout)
        turnOnButton = findViewById<Button>(R.id.turn_on_fps)
        turnOnRecordButton = findViewById<Button>(R.id.turn_on_fps_and_record)
        turnOffButton = findViewById<Button>(R.id.turn_off_fps)
        historyButton = findViewById<Button>(R.id.view_fps_record_history)
        durationInput = findViewById<EditText>(R.id.fps_duration)
        // Tapping the top layout behaves like the back key.
        topLayout?.setOnClickListener{
            onBackPressed()
        }
        // The field is prefilled only when a positive limit is already stored. A limit of 0 leaves
        // it empty.
        val duration = FpsMonitor.fpsLimit
        if (duration > 0) {
            durationInput?.text = duration.toString()
        }
        updateButtonStates()
        turnOnButton?.setOnClickListener {
            // An empty field is allowed here. A typed value is only range-checked and is not
            // stored, so "75" shows the toast and "30" starts without any limit. Non-integer text
            // makes toInt throw.
            val durationStr = durationInput?.text.toString()
            if (!TextUtils.isEmpty(durationStr)) {
                val durationVal = durationStr.toInt()
                if (durationVal > 60 || durationVal < 0) {
                    UIUtils.displayToast(this, R.string.developer_fps_monitor_duration_alert)
                    return@setOnClickListener
                }
            }
            FpsMonitor.start()
            updateButtonStates()
        }
        turnOnRecordButton?.setOnClickListener {
            // This path needs an integer from 0 to 60 in the field.
            val durationVal = durationInput?.text.toString().toIntOrNull()
            if (durationVal == null || durationVal > 60 || durationVal < 0) {
                UIUtils.displayToast(this, R.string.developer_fps_monitor_duration_alert)
                return@setOnClickListener
            }
            // The buffer is reset and the limit and paused flag are set before start() is called.
            FpsMonitor.fpsCollection = StringBuffer()
            FpsMonitor.fpsLimit = durationVal
            FpsMonitor.paused = true
            FpsMonitor.start()
            // Schedules stopRunnable after the limit, in milliseconds. For 30 that is 30000 ms,
            // and for 0 it runs at the next handler turn.
            FpsMonitor.handler.postDelayed(FpsMonitor.stopRunnable, FpsMonitor.fpsLimit * 1000L)
            updateButtonStates()
        }
        turnOffButton?.setOnClickListener {
            FpsMonitor.stop()
            updateButtonStates()
        }
        historyButton?.setOnClickListener {
            // Launches history from the tracked current activity. Nothing happens if there is
            // none.
            val currentActicity = ActivityTracker.getCurrentActivity()
            if (currentActicity != null) {
                val intent = Intent(ActivityTracker.getCurrentActivity(), FpsHistoryActivity::class.java)

                currentActicity.startActivity(intent)

            }
        }

    }

}
