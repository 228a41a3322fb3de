/*
 * Maps the raw "x.login" bridge call onto a typed handler. The raw map is parsed into a params
 * model and handed to the subclass's handle. On success, the result model is converted back to a
 * map for the caller's callback. Parse failure gives -3 before the subclass runs, conversion
 * failure gives -5, and subclass failures are forwarded unchanged.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod.Access
import com.bytedance.ies.xbridge.XBridgeMethod.Callback
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XLoginMethodParamModel
import com.bytedance.ies.xbridge.model.results.XLoginMethodResultModel

abstract class IXLoginMethod: XCoreBridgeMethod() {

    override val name: String = "x.login"

    override val access: Access = Access.PROTECT

    interface XLoginCallback {
        fun onSuccess(result: XLoginMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }

    abstract fun handle(params: XLoginMethodParamModel, callback: XLoginCallback, type: XBridgePlatformType)

    override fun handle(params: XReadableMap, callback: Callback, type: XBridgePlatformType) {
        val model = XLoginMethodParamModel.convert(params)
        if (model == null) {
            // -3: the params could not be parsed
            onFailure(callback, -3)
            return
        }
        // Nothing here waits on the callback, so a subclass may reply after handle has returned.
        return handle(model, object : XLoginCallback {
            override fun onSuccess(result: XLoginMethodResultModel, msg: String) {
                val map = XLoginMethodResultModel.convert(result)
                if (map == null) {
                    // -5: the result could not be converted
                    this@IXLoginMethod.onFailure(callback, -5)
                    return
                }
                // The msg from the handler, "" by default, travels with the converted map.
                this@IXLoginMethod.onSuccess(callback, map, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@IXLoginMethod.onFailure(callback, code, msg)
            }

        }, type)
    }

}
