/*
 * Chooses which monitor events to send from the session's current activity status and load status.
 * Stay time is sent only on "activity_pause". The init event is sent on "init" for auto-load
 * sessions and on "real_init" for other sessions. "success" and "failed" send the load event.
 */
package com.bytedance.ies.android.rifle.monitor

object RifleMonitor {
    fun RifleMonitorSession.tryReportStayTime() {
        if (getCurrActivityStatus() != "activity_pause") {
            return
        }
        RifleStayTimeMonitorModel(this).send()
    }

    fun RifleMonitorSession.trySendLoadMonitor() {
        val session = this
        when (session.getCurrLoadStatus()) {
            "init" -> {
                if (session.isAutoLoad) {
                    RifleInitMonitorModel(session).send()
                }
            }
            "real_init" -> {
                if (!session.isAutoLoad) {
                    RifleInitMonitorModel(session).send()
                }
            }
            "success" -> {
                RifleLoadMonitorModel(session).send()
            }
            "failed" -> {
                RifleLoadMonitorModel(session).send()
            }
            "release" -> {
                // On release, only sessions that auto-loaded or reached "real_init" report,
                // sending load, duration, exception and resource events in this order.
                if (session.isAutoLoad ||
                    session.loadStatusList.contains("real_init")) {
                    RifleLoadMonitorModel(session).send()
                    RifleDurationMonitorModel(session).send()
                    RifleExceptionMonitorModel(session).send()
                    RifleResourceLoadMonitorModel(session).send()
                }
            }
        }
    }
}
