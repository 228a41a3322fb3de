/*
 * Builds the rifle_business event from a session's activity history: the latest activity status
 * and the time between the last resume and the last pause.
 */
package com.bytedance.ies.android.rifle.monitor

class RifleStayTimeMonitorModel(session: RifleMonitorSession) : RifleBaseMonitorModel(session) {

    override fun eventName(): String {
        return "rifle_business"
    }

    private var activityStatus = ""
    private var stayTime: Long = 0

    init {
        // If no activity status was recorded, no activity_status key is added.
        session.getCurrActivityStatus()?.let {
            setActivityStatus(it)
        }

        setStayTime(session.getDuration(RifleMonitorSession.STATUS_ACTIVITY_RESUME, RifleMonitorSession.STATUS_ACTIVITY_PAUSE, true))
    }

    private fun setActivityStatus(activityStatus: String) {
        this.activityStatus = activityStatus
        put("activity_status", this.activityStatus)
    }

    private fun setStayTime(stayTime: Long) {
        // Accepts 1 ms up to 86,400,000 ms, one day. The -1 that getDuration returns for a missing
        // status is left out, as are zero and a negative span from a resume after the last pause.
        if (stayTime in 1..(24 * 60 * 60 * 1000)) {
            this.stayTime = stayTime
            put("stay_time", this.stayTime)
        }
    }
}
