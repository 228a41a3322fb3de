/*
 * Maps the raw "x.getUserInfo" bridge call onto a typed handler. The raw map becomes a params
 * model for the subclass's handle, and the handler's result model is converted back to a map for
 * the caller's callback. Errors from parsing (-3) and conversion (-5) are raised here. The
 * subclass's own failures pass straight through with their code and message.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod.Access
import com.bytedance.ies.xbridge.XBridgeMethod.Callback
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XGetUserInfoMethodParamModel
import com.bytedance.ies.xbridge.model.results.XGetUserInfoMethodResultModel

abstract class IXGetUserInfoMethod: XCoreBridgeMethod() {

    override val name: String = "x.getUserInfo"

    override val access: Access = Access.PRIVATE

    interface XGetUserInfoCallback {
        fun onSuccess(result: XGetUserInfoMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }

    abstract fun handle(params: XGetUserInfoMethodParamModel,
                        callback: XGetUserInfoCallback, type: XBridgePlatformType)

    override fun handle(params: XReadableMap, callback: Callback, type: XBridgePlatformType) {
        // A null model stops the call before the typed handle runs, so subclasses never receive a
        // null params model.
        val model = XGetUserInfoMethodParamModel.convert(params)
        if (model == null) {
            // -3: the params could not be parsed
            onFailure(callback, -3)
            return
        }
        return handle(model, object : XGetUserInfoCallback {
            // If conversion yields null, the success becomes failure -5, and the handler's msg is
            // dropped.
            override fun onSuccess(result: XGetUserInfoMethodResultModel, msg: String) {
                val map = XGetUserInfoMethodResultModel.convert(result)
                if (map == null) {
                    // -5: the result could not be converted
                    this@IXGetUserInfoMethod.onFailure(callback, -5)
                    return
                }
                this@IXGetUserInfoMethod.onSuccess(callback, map, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@IXGetUserInfoMethod.onFailure(callback, code, msg)
            }

        }, type)
    }

}
