/*
 * Bridges the x.request call between raw maps and typed models. The map overload converts params
 * to an XRequestMethodParamModel, calls the abstract overload a subclass implements, and wraps the
 * caller's callback in an XRequestCallback. Failures, not only successes, can carry an
 * XRequestMethodResultModel, which the wrapper converts to a map and sends along with the error
 * code and message.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XRequestMethodParamModel
import com.bytedance.ies.xbridge.model.results.XRequestMethodResultModel

abstract class IXRequestMethod : XCoreBridgeMethod() {

    override val name: String = "x.request"

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT

    /**
     * Implemented by subclasses; it is called only with a converted, non-null model and gives its
     * answer through callback.
     */
    abstract fun handle(
        model: XRequestMethodParamModel,
        callback: XRequestCallback,
        type: XBridgePlatformType
    )

    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        val model = XRequestMethodParamModel.convert(params)
        if (model == null) {
            // invalid params
            onFailure(callback, -3)
            return
        }
        handle(model, object : XRequestCallback {

            override fun onSuccess(result: XRequestMethodResultModel, msg: String) {
                val resultMap = XRequestMethodResultModel.convert(result)
                if (resultMap == null) {
                    // result could not be converted
                    this@IXRequestMethod.onFailure(callback, -5)
                    return
                }
                this@IXRequestMethod.onSuccess(callback, resultMap, msg)
            }


            // There are three outcomes. A null result becomes an empty map, so the caller still
            // gets the four-argument failure with an empty payload. A result that converts is sent
            // as that map. A result whose conversion returns null falls back to the three-argument
            // failure, which keeps code and msg but sends no payload.
            override fun onFailure(
                code: Int,
                msg: String,
                result: XRequestMethodResultModel?
            ) {
                val resultMap = if (result != null) {
                    XRequestMethodResultModel.convert(result)
                } else {
                    linkedMapOf<String, Any>()
                }
                // This can only be true when a non-null result failed to convert, because the
                // empty-map branch never yields null.
                if (resultMap == null) {
                    this@IXRequestMethod.onFailure(callback, code, msg)
                    return
                }
                this@IXRequestMethod.onFailure(callback, code, msg, resultMap)
            }
        }, type)
    }

    interface XRequestCallback {

        fun onSuccess(
            result: XRequestMethodResultModel,
            msg: String = ""
        )

        /**
         * Because result defaults to null, an implementation can call onFailure(code) alone, and
         * the caller still receives an empty result map.
         */
        fun onFailure(
            code: Int,
            msg: String = "",
            result: XRequestMethodResultModel? = null
        )
    }
}
