/*
 * Adapts an EpDependApplog to the EventV3Listener interface by forwarding each event unchanged.
 */
package cn.lorriren.sdkcommon.depend

import cn.lorriren.utils.config.EventV3Listener
import org.json.JSONObject

class ApplogBridge(private val epDependApplog:EpDependApplog):EventV3Listener {
    override fun onEventV3(eventName: String, jsonObject: JSONObject) {
        epDependApplog.onEventV3(eventName, jsonObject)
    }
}
