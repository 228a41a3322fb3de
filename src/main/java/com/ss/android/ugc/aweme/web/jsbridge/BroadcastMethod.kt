/*
 * Posts the caller's params to the event bus as a JsBridgeEvent named "notification", then reports
 * success with an empty string; a JSONException turns into onFailure with code -1.
 */
package com.ss.android.ugc.aweme.web.jsbridge

import com.bytedance.ies.web.jsbridge.IESJsBridge
import com.ss.android.ugc.aweme.utils.EventBusUtils

import org.json.JSONException
import org.json.JSONObject

class BroadcastMethod private constructor(bridge: IESJsBridge?) : BaseCommonJavaMethod(bridge) {

    companion object {}

    constructor() : this(null)

    override fun handle(params: JSONObject?, callback: BaseCommonJavaMethod.Callback?) {
        try {
            EventBusUtils.post(JsBridgeEvent("notification", params))
            callback!!.onSuccess("")
        } catch (e: JSONException) {
            callback!!.onFailure(-1, "")
            e.printStackTrace()
        }

    }

}
