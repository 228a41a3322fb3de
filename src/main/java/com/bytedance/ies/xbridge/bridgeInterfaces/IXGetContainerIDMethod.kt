/*
 * Wires the bridge call "x.getContainerID", marked PUBLIC, to a subclass that works with typed
 * models instead of the raw XReadableMap. Parameters are converted on the way in and results on
 * the way out, and each conversion failure is mapped to its own negative code.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XGetContainerIDMethodParamModel
import com.bytedance.ies.xbridge.model.results.XGetContainerIDMethodResultModel

abstract class IXGetContainerIDMethod : XCoreBridgeMethod() {

    override val name: String = "x.getContainerID"

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PUBLIC

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        // A failed inbound conversion ends the call with code -3 and passes no message argument.
        val paramsModel = XGetContainerIDMethodParamModel.convert(params) ?: return onFailure(callback, -3)
        return handle(paramsModel, object : XGetContainerIDCallback {
            override fun onSuccess(data: XGetContainerIDMethodResultModel, msg: String) {
                // A failed outbound conversion turns success into code -5; otherwise the
                // subclass's message is forwarded unchanged.
                val resultModel = XGetContainerIDMethodResultModel.convert(data) ?: return this@IXGetContainerIDMethod.onFailure(callback, -5)
                return this@IXGetContainerIDMethod.onSuccess(callback, resultModel, msg)
            }

            // Failures reported by the subclass pass through with their own code and message,
            // untouched.
            override fun onFailure(code: Int, errorMsg: String) {
                this@IXGetContainerIDMethod.onFailure(callback, code, errorMsg)
            }
        }, type)
    }

    abstract fun handle(params: XGetContainerIDMethodParamModel, callback: XGetContainerIDCallback, type: XBridgePlatformType)

    public interface XGetContainerIDCallback {
        fun onSuccess(data: XGetContainerIDMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }

}
