/*
 * Base class for the x.bindPhone bridge method. It turns the raw XReadableMap into a typed param
 * model and hands that model to the subclass's typed handle. It then turns the typed result back
 * into a map for the generic callback. Subclasses implement only the typed handle and report
 * through XBindPhoneCallback.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBindPhoneMethodParamModel
import com.bytedance.ies.xbridge.model.results.XBindPhoneMethodResultModel

abstract class IXBindPhoneMethod : XCoreBridgeMethod() {

    override val name: String
        get() = "x.bindPhone"

    override val access: XBridgeMethod.Access
        get() = XBridgeMethod.Access.PROTECT

    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        // A null param model stops the call here with code -3, so the typed handle never runs.
        val model = XBindPhoneMethodParamModel.convert(params) ?: run {
            onFailure(callback, -3)
            return
        }

        handle(model, object : XBindPhoneCallback {
            override fun onSuccess(result: XBindPhoneMethodResultModel, msg: String) {
                // If the result model cannot be converted, code -5 is reported instead of success.
                val data = XBindPhoneMethodResultModel.convert(result) ?: run {
                    this@IXBindPhoneMethod.onFailure(callback, -5)
                    return
                }
                this@IXBindPhoneMethod.onSuccess(callback, data, msg)
            }

            // Subclass failure codes and messages pass through unchanged.
            override fun onFailure(code: Int, msg: String) {
                this@IXBindPhoneMethod.onFailure(callback, code, msg)
            }
        }, type)
    }

    abstract fun handle(
        params: XBindPhoneMethodParamModel,
        callback: XBindPhoneCallback,
        type: XBridgePlatformType
    )

    interface XBindPhoneCallback {
        fun onSuccess(
            result: XBindPhoneMethodResultModel,
            msg: String = ""
        )

        fun onFailure(
            code: Int,
            msg: String = ""
        )
    }
}
