/*
 * Bridges "x.getAppInfo" between the untyped calling side and a typed implementation. The incoming
 * map becomes a parameter model and the subclass computes a result model. Both success and failure
 * flow back to the caller's callback through an anonymous adapter.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XGetAppInfoMethodParamModel
import com.bytedance.ies.xbridge.model.results.XGetAppInfoMethodResultModel

abstract class IXGetAppInfoMethod : XCoreBridgeMethod() {

    override val name: String = "x.getAppInfo"

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        // An unconvertible parameter map is rejected with code -3 before any subclass code is
        // called.
        val paramsModel = XGetAppInfoMethodParamModel.convert(params) ?: return onFailure(callback, -3)
        return handle(paramsModel, object : XGetAppInfoCallback {
            override fun onSuccess(data: XGetAppInfoMethodResultModel, msg: String) {
                val resultModel = XGetAppInfoMethodResultModel.convert(data) ?: return this@IXGetAppInfoMethod.onFailure(callback, -5)
                return this@IXGetAppInfoMethod.onSuccess(callback, resultModel, msg)
            }

            override fun onFailure(code: Int, errorMsg: String) {
                this@IXGetAppInfoMethod.onFailure(callback, code, errorMsg)
            }
        }, type)
    }

    abstract fun handle(params: XGetAppInfoMethodParamModel, callback: XGetAppInfoCallback, type: XBridgePlatformType)

    /**
     * Both methods default the message to an empty string, so implementations may omit it, and the
     * adapter's overrides keep those defaults.
     */
    public interface XGetAppInfoCallback {
        fun onSuccess(data: XGetAppInfoMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }

}
