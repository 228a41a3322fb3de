/*
 * Adapts the x.canIUse bridge call from the generic XReadableMap form to typed models. Params are
 * converted before the abstract handle runs, and its result is converted back before the generic
 * callback sees it.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XCanIUseMethodParamModel
import com.bytedance.ies.xbridge.model.results.XCanIUseMethodResultModel

abstract class IXCanIUseMethod : XCoreBridgeMethod() {

    override val name: String
        get() = "x.canIUse"

    override val access: XBridgeMethod.Access
        get() = XBridgeMethod.Access.PROTECT

    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        // Conversion yielding null fails the call with code -3 without calling the typed handle.
        val model = XCanIUseMethodParamModel.convert(params) ?: run {
            onFailure(callback, -3)
            return
        }

        handle(model, object : XCanIUseCallback {
            override fun onSuccess(result: XCanIUseMethodResultModel, msg: String) {
                // A result that converts to null is reported with code -5, so the generic callback
                // never gets a null payload.
                val data = XCanIUseMethodResultModel.convert(result) ?: run {
                    this@IXCanIUseMethod.onFailure(callback, -5)
                    return
                }
                this@IXCanIUseMethod.onSuccess(callback, data, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@IXCanIUseMethod.onFailure(callback, code, msg)
            }
        }, type)
    }

    abstract fun handle(
        params: XCanIUseMethodParamModel,
        callback: XCanIUseCallback,
        type: XBridgePlatformType
    )

    interface XCanIUseCallback {
        // msg defaults to an empty string when the subclass omits it.
        fun onSuccess(result: XCanIUseMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }
}
