/*
 * Builds the load-timing event for a RifleMonitorSession on top of the base session fields. Each
 * duration is read with session.getDuration for a pair of state names. The starting state depends
 * on whether the session auto-loads. A setter writes a duration only when it falls inside a fixed
 * plausible range, so missing or implausible timings are left out of the JSON.
 */
package com.bytedance.ies.android.rifle.monitor

class RifleDurationMonitorModel(session: RifleMonitorSession) : RifleBaseMonitorModel(session) {

    /**
     * Every duration setter in this class accepts only 1..100000. For example, 0, -1 or 150000 are
     * dropped and the key is not written.
     */
    private var paramsResolvedDuration: Long = 0
        set(value) {
            if (value in 1..100000) {
                field = value
                put("params_resolve_duration", value)
            }
        }

    private var instanceCreatedDuration: Long = 0
        set(value) {
            if (value in 1..100000) {
                field = value
                put("instance_created_duration", value)
            }
        }

    private var loadSuccessDuration: Long = 0
        set(value) {
            if (value in 1..100000) {
                field = value
                put("load_success_duration", value)
            }
        }

    private var loadFailDuration: Long = 0
        set(value) {
            if (value in 1..100000) {
                field = value
                put("load_fail_duration", value)
            }
        }

    private var webPageStartDuration: Long = 0
        set(value) {
            if (value in 1..100000) {
                field = value
                put("web_page_start_duration", value)
            }
        }

    private var realWebLoadDuration: Long = 0
        set(value) {
            if (value in 1..100000) {
                field = value
                put("real_web_load_duration", value)
            }
        }

    private var lynxLoadStartDuration: Long = 0
        set(value) {
            if (value in 1..100000) {
                field = value
                put("lynx_load_start_duration", value)
            }
        }

    private var lynxFirstScreenDuration: Long = 0
        set(value) {
            if (value in 1..100000) {
                field = value
                put("lynx_first_screen_duration", value)
            }
        }

    private var realLynxLoadDuration: Long = 0
        set(value) {
            if (value in 1..100000) {
                field = value
                put("real_lynx_load_duration", value)
            }
        }

    private var lynxPrefLayoutDuration: Long = 0
        set(value) {
            if (value in 1..100000) {
                field = value
                put("lynx_pref_layout_duration", value)
            }
        }

    private var releaseDuration: Long = 0
        set(value) {
            if (value in 1..100000) {
                field = value
                put("init_release_duration", value)
            }
        }

    private var activityLaunchDuration: Long = 0
        set(value) {
            if (value in 1..100000) {
                field = value
                put("activity_launch_duration", value)
            }
        }

    init {
        // The baseline state for the load-phase durations: "init" for auto-loaded sessions,
        // "real_init" otherwise.
        val loadStatus = if (session.isAutoLoad) "init" else "real_init"
        paramsResolvedDuration = session.getDuration("start", "resolved")
        instanceCreatedDuration = session.getDuration("start", "created")
        loadSuccessDuration = session.getDuration(loadStatus, "success")
        loadFailDuration = session.getDuration(loadStatus, "failed")
        webPageStartDuration = session.getDuration(loadStatus, "webstart")
        // Measured between two intermediate states rather than from the baseline, so it isolates
        // the web load itself.
        realWebLoadDuration = session.getDuration("webstart", "webfinish")
        lynxLoadStartDuration = session.getDuration(loadStatus, "lynxstart")
        lynxFirstScreenDuration = session.getDuration(loadStatus, "lynxfinish")
        // Same approach for Lynx, from "lynxstart" to "lynxfinish".
        realLynxLoadDuration = session.getDuration("lynxstart", "lynxfinish")
        // A missing pref object or a missing "first_page_layout" value yields -1, which the range
        // check rejects.
        lynxPrefLayoutDuration =
                session.lynxFirstLoadPref?.optLong("first_page_layout", -1) ?: -1
        releaseDuration = session.getDuration(loadStatus, "release")
        // Only the "activity" loader strategy reports this duration; for other strategies the key
        // is never set.
        if (session.loaderStrategy == "activity") {
            // Measured from the baseline state to "start".
            activityLaunchDuration = session.getDuration(loadStatus, "start")
        }
    }

    override fun eventName(): String {
        return "rifle_load_duration"
    }
}
