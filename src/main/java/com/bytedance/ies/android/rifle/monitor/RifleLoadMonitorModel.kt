/*
 * Reports "rifle_load_finish" at most once per session, using the session's loadEventSent flag as
 * the guard.
 */
package com.bytedance.ies.android.rifle.monitor

class RifleLoadMonitorModel(session: RifleMonitorSession) :
    RifleBaseMonitorModel(session) {
    override fun eventName(): String = "rifle_load_finish"

    override fun send() {
        if (session.loadEventSent) {
            return
        }
        session.loadEventSent = true
        super.send()
    }

}
