/*
 * Measures how long the host fragment stays resumed and passes that time in milliseconds to
 * upload. onResume stores the start time. onPause and onStop each report, and a report resets the
 * stamp to -1, so a pause followed by a stop uploads only once.
 */
package com.ss.android.ugc.aweme.carplay.profile.view

import android.util.Log
import com.ss.android.ugc.common.component.fragment.FragmentComponent

class StayTimeTracker(private val upload:(Long)-> Unit) : FragmentComponent() {

    private var resumeTimestamp: Long = -1L

    private fun reportStayTime() {
        // No resume recorded since the last report, so there is nothing to measure.
        if (resumeTimestamp == -1L) { return }
        val stayTime = System.currentTimeMillis() - resumeTimestamp
        Log.d("StayTimeMonitor", "stop calculate time, stay time: $stayTime")
        // A zero duration is not uploaded and the stamp is kept, so the following onStop measures
        // again from the same start.
        if (stayTime > 0) {
            upload.invoke(stayTime)
            resumeTimestamp = -1L
        }
    }

    override fun onPause() {
        super.onPause()
        reportStayTime()
    }

     override fun onResume() {
        super.onResume()
        Log.d("StayTimeMonitor", "start calculate time")
        resumeTimestamp = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        reportStayTime()
    }

    companion object
}
