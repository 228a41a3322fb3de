/*
 * Builds the "rifle_exception" event from a monitor session. The constructor reads the session's
 * status timestamps, error code lists and message lists, and passes each derived value to put
 * under a fixed key through small private setters. Start flags are written only when a positive
 * "failed" timestamp exists. Each error code is written only when its list is non-empty, and then
 * it is the first entry. Sending runs the base send first and then clears the session.
 */
package com.bytedance.ies.android.rifle.monitor

import java.util.HashMap

class RifleExceptionMonitorModel(session: RifleMonitorSession) :
    RifleBaseMonitorModel(session) {

    private var isInstanceCreated = false
    private var isWebStarted = false
    private var isLynxStarted = false
    private var loadFailMsg: String? = null
    private var webRenderProcessGoneTimes: Int = 0
    private var webReceivedErrorCode: Int = 0
    private var webHttpErrorCode: Int = 0
    private var webSslErrorCode: Int = 0
    private var lynxErrorCode: Int = 0
    private var extra: HashMap<String, String>? = null

    init {
        val failedTs = session.getTsForStatus("failed")
        // Start flags are recorded only for failed loads. For example, webstart at 50 and failed
        // at 120 gives is_web_started true, while webstart at 130 gives false. A negative webstart
        // timestamp also gives false, because the range starts at 0.
        if (failedTs > 0) {
            setInstanceCreated(session.getTsForStatus("created") > 0)
            val webTs = session.getTsForStatus("webstart")

            setWebStarted(webTs in 0..failedTs)
            val lynxTs = session.getTsForStatus("lynxstart")

            setLynxStarted(lynxTs in 0..failedTs)
        }
        // With no throwable the message is null, and setLoadFailMsg then writes nothing.
        setLoadFailMsg(session.loadFailThrowable?.message)
        setWebRenderProcessGoneTimes(session.webRenderProcessGoneTimes)
        // Only the first code in the list is reported; the full list size goes into extra below.
        // For [404, 500], 404 is written.
        val errorCodeList = if (session.webReceivedErrorCodeList.isEmpty()) null else session.webReceivedErrorCodeList
        errorCodeList?.let {
            setWebReceivedErrorCode(it[0])
        }

        val errorHttpCodeList = if (session.webHttpErrorCodeList.isEmpty()) null else session.webHttpErrorCodeList
        errorHttpCodeList?.let {
            setWebHttpErrorCode(it[0])
        }

        val sslErrorCodeList = if (session.webSslErrorCodeList.isEmpty()) null else session.webSslErrorCodeList
        sslErrorCodeList?.let {
            setWebSslErrorCode(it[0])
        }

        val lynxErrorCodeList = if (session.lynxErrCodeList.isEmpty()) null else session.lynxErrCodeList
        lynxErrorCodeList?.let {
            setLynxErrorCode(it[0])
        }
        // Extra
        val map = hashMapOf<String, String>()
        // Counts are written for every list even when it is empty, so a session with no errors
        // reports 0 for each.
        put("web_received_error_count", session.webReceivedErrorCodeList.size)
        put("web_ssl_error_count", session.webSslErrorCodeList.size)
        put("web_http_error_count", session.webHttpErrorCodeList.size)
        put("lynx_error_count", session.lynxErrCodeList.size)
        // Each message is followed by " , ", and a null entry appears as "null". So "a", null
        // gives "a , null , ".
        val lynxMsgString = StringBuilder().also {
            for (e: String? in session.lynxErrMsgList) {
                it.append(e).append(" , ")
            }
        }.toString()
        // The joined text is cut to its first 1000 characters; text of exactly 1000 characters is
        // kept whole.
        if (lynxMsgString.length > 1000) {
            map.put("lynx_err_msg", lynxMsgString.substring(0, 1000))
        } else {
            map.put("lynx_err_msg", lynxMsgString)
        }
        val webMsgString = StringBuilder().also {
            for (e: String? in session.webReceivedErrorMsgList) {
                it.append(e).append(" , ")
            }
        }.toString()
        if (webMsgString.length > 1000) {
            map.put("web_err_msg", webMsgString.substring(0, 1000))
        } else {
            map.put("web_err_msg", webMsgString)
        }
        // The whole map goes under the single key "extra" as one nested value.
        setExtra(map)
    }
    private fun setExtra(extra: HashMap<String, String>) {
        put("extra", extra)
    }
    private fun setInstanceCreated(instanceCreated: Boolean) {
        put("is_instance_created", instanceCreated)
    }

    private fun setLoadFailMsg(loadFailMsg: String?) {
        // A null or empty message leaves load_fail_msg unset.
        if (loadFailMsg.isNullOrEmpty()) {
            return
        }

        // Messages under 100 characters are kept as they are. Longer ones are cut to their first
        // 100 characters, so 150 characters becomes 100.
        if (loadFailMsg.length < 100) {
            put("load_fail_msg", loadFailMsg)
        } else {
            put("load_fail_msg", loadFailMsg.substring(0, 100))
        }
    }

    private fun setLynxErrorCode(lynxErrorCode: Int) {
        put("lynx_error_code", lynxErrorCode)
    }

    private fun setLynxStarted(lynxStarted: Boolean) {
        put("is_lynx_started", lynxStarted)
    }

    private fun setWebHttpErrorCode(webHttpErrorCode: Int) {
        put("web_http_error_code", webHttpErrorCode)
    }

    private fun setWebReceivedErrorCode(webReceivedErrorCode: Int) {
        put("web_received_error_code", webReceivedErrorCode)
    }

    private fun setWebRenderProcessGoneTimes(webRenderProcessGoneTimes: Int) {
        // Values outside 1..100000, including the default 0, leave the key unset.
        if (webRenderProcessGoneTimes in 1..100000) {
            put("web_render_process_gone_times", webRenderProcessGoneTimes)
        }
    }

    private fun setWebSslErrorCode(webSslErrorCode: Int) {
        put("web_ssl_error_code", webSslErrorCode)
    }

    private fun setWebStarted(webStarted: Boolean) {
        put("is_web_started", webStarted)
    }

    override fun eventName(): String = "rifle_exception"

    /**
     * The clear runs after super.send(), so the base send still sees the session's data.
     */
    override fun send() {
        super.send()
        session.clear()
    }
}
