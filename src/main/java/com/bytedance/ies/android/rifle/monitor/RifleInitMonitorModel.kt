/*
 * Reports the session under the "rifle_load_init" event and adds no fields of its own.
 */
package com.bytedance.ies.android.rifle.monitor

class RifleInitMonitorModel(session: RifleMonitorSession) :
    RifleBaseMonitorModel(session) {
    override fun eventName(): String = "rifle_load_init"

}
