package cn.lorriren.sdkcommon.depend

import org.json.JSONObject

/**
 * Callback the host app supplies for event logging.
 */
interface EpDependApplog {
    /**
     * ApplogBridge always passes a non-null object.
     */
    fun onEventV3(eventName: String, jsonObject: JSONObject)
}
