package com.ss.android.ugc.aweme.analytics

import com.ss.android.ugc.aweme.common.EventLogger
import org.json.JSONObject

/**
 * One analytics event: subclasses add their params in putParams (calling super first), and post
 * collects them and logs the event under its name. E is the concrete event type.
 */
abstract class AnalyticsEvent<E : AnalyticsEvent<E>>(private val event: String) {

    private val params = LinkedHashMap<String, String>()

    /** Adds this event's params; the base adds none. */
    protected open fun putParams() {
    }

    protected fun putParam(key: String, value: String?, type: ParamType) {
        when (type) {
            ParamType.Default -> params[key] = value ?: ""
        }
    }

    /** Collects the params anew and logs the event. */
    fun post() {
        params.clear()
        putParams()
        EventLogger.logEvent(event, JSONObject(params as Map<*, *>))
    }
}

/** How an event param's value is sent. */
enum class ParamType {
    /** As given; a null value is sent as "". */
    Default
}
