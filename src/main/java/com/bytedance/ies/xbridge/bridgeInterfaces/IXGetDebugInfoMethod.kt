/*
 * Implements the dispatch side of "x.getDebugInfo": it parses the raw map into a parameter model,
 * delegates to the subclass's typed handle and relays the outcome to the bridge callback. Result
 * models are converted once more before they reach the caller.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XGetDebugInfoMethodParamModel
import com.bytedance.ies.xbridge.model.results.XGetDebugInfoMethodResultModel

abstract class IXGetDebugInfoMethod: XCoreBridgeMethod() {
    override val name: String = "x.getDebugInfo"

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PRIVATE

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        // If parsing returns null, failure -3 is reported and no callback object is created.
        val paramsModel = XGetDebugInfoMethodParamModel.convert(params) ?: return onFailure(callback, -3)
        return handle(paramsModel, object : XGetDebugInfoCallback {
            override fun onSuccess(data: XGetDebugInfoMethodResultModel, msg: String) {
                // The anonymous callback captures the outer callback, so the subclass can reply
                // later and the reply still reaches the original caller.
                val resultModel = XGetDebugInfoMethodResultModel.convert(data) ?: return this@IXGetDebugInfoMethod.onFailure(callback, -5)
                return this@IXGetDebugInfoMethod.onSuccess(callback, resultModel, msg)
            }

            override fun onFailure(code: Int, errorMsg: String) {
                this@IXGetDebugInfoMethod.onFailure(callback, code, errorMsg)
            }
        }, type)
    }
    abstract fun handle(params: XGetDebugInfoMethodParamModel, callback: XGetDebugInfoCallback, type: XBridgePlatformType)

    public interface XGetDebugInfoCallback {
        fun onSuccess(data: XGetDebugInfoMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }
}
