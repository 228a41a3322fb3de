/*
 * Connects the x.sendSMS bridge call to a typed handler. The map overload converts params into an
 * XSendSMSMethodParamModel, calls the subclass's abstract handle with it, and passes along an
 * XSendSMSCallback tied to the caller's bridge callback. Failures pass through with their code and
 * message, while successes are converted back to a map first.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XSendSMSMethodParamModel
import com.bytedance.ies.xbridge.model.results.XSendSMSMethodResultModel

abstract class IXSendSMSMethod : XCoreBridgeMethod() {

    override val name: String = "x.sendSMS"

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT

    /**
     * Subclasses implement the operation here. The model is never null, because conversion
     * failures are answered earlier.
     */
    abstract fun handle(
        model: XSendSMSMethodParamModel,
        callback: XSendSMSCallback,
        type: XBridgePlatformType
    )

    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        val model = XSendSMSMethodParamModel.convert(params)
        if (model == null) {
            // invalid params
            onFailure(callback, -3)
            return
        }
        // Wrapping the bridge callback lets the subclass reply with typed models instead of
        // building maps itself.
        handle(model, object : XSendSMSCallback {
            override fun onFailure(code: Int, msg: String) =
                this@IXSendSMSMethod.onFailure(callback, code, msg)

            override fun onSuccess(result: XSendSMSMethodResultModel, msg: String) {
                val resultMap = XSendSMSMethodResultModel.convert(result)
                // In this case the failure is reported with code -5, and msg from the subclass is
                // not passed on.
                if (resultMap == null) {
                    // result could not be converted
                    this@IXSendSMSMethod.onFailure(callback, -5)
                    return
                }
                this@IXSendSMSMethod.onSuccess(callback, resultMap, msg)
            }
        }, type)
    }

    /**
     * Implementations that omit msg send an empty string to the caller.
     */
    interface XSendSMSCallback {
        fun onFailure(
            code: Int,
            msg: String = ""
        )

        fun onSuccess(
            result: XSendSMSMethodResultModel,
            msg: String = ""
        )
    }
}
