/*
 * Maps the raw "x.getSettings" bridge call onto a typed handler. The raw map is parsed into a
 * params model, and a subclass's typed handle does the work. That handler's result model is turned
 * back into a map before it reaches the caller's callback. Failure codes from the subclass pass
 * through unchanged, while parse and conversion failures are raised here as -3 and -5.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod.Access
import com.bytedance.ies.xbridge.XBridgeMethod.Callback
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XGetSettingsMethodParamModel
import com.bytedance.ies.xbridge.model.results.XGetSettingsMethodResultModel

abstract class IXGetSettingsMethod: XCoreBridgeMethod() {

    override val name: String = "x.getSettings"

    override val access: Access = Access.PROTECT

    interface XGetSettingsCallback {
        fun onSuccess(result: XGetSettingsMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }

    /**
     * Subclasses implement this. It runs only after the params parsed, and every outcome must go
     * through the given callback to reach the bridge caller.
     */
    abstract fun handle(params: XGetSettingsMethodParamModel,
                        callback: XGetSettingsCallback, type: XBridgePlatformType)

    override fun handle(params: XReadableMap, callback: Callback, type: XBridgePlatformType) {
        val model = XGetSettingsMethodParamModel.convert(params)
        if (model == null) {
            // -3: the params could not be parsed
            onFailure(callback, -3)
            return
        }
        // The anonymous callback is the only path from the typed handler back to the raw callback,
        // so if a subclass never calls it, nothing here replies.
        return handle(model, object : XGetSettingsCallback {
            override fun onSuccess(result: XGetSettingsMethodResultModel, msg: String) {
                val map = XGetSettingsMethodResultModel.convert(result)
                if (map == null) {
                    // -5: the result could not be converted
                    this@IXGetSettingsMethod.onFailure(callback, -5)
                    return
                }
                this@IXGetSettingsMethod.onSuccess(callback, map, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@IXGetSettingsMethod.onFailure(callback, code, msg)
            }

        }, type)
    }

}
