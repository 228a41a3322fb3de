/*
 * Maps the raw "x.logout" bridge call onto a typed handler. The raw map is parsed into a params
 * model for the subclass's handle, and its result model is converted back to a map before reaching
 * the caller. Unparseable params end the call with -3. A result that cannot be converted ends it
 * with -5, and subclass failures keep their own code and message.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod.Access
import com.bytedance.ies.xbridge.XBridgeMethod.Callback
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XLogoutMethodParamModel
import com.bytedance.ies.xbridge.model.results.XLogoutMethodResultModel

abstract class IXLogoutMethod: XCoreBridgeMethod() {

    override val name: String = "x.logout"

    override val access: Access = Access.PRIVATE

    interface XLogoutCallback {
        fun onSuccess(result: XLogoutMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }

    abstract fun handle(params: XLogoutMethodParamModel, callback: XLogoutCallback, type: XBridgePlatformType)

    override fun handle(params: XReadableMap, callback: Callback, type: XBridgePlatformType) {
        // The convert call is the only check on the raw map before the subclass sees it.
        val model = XLogoutMethodParamModel.convert(params)
        if (model == null) {
            // -3: the params could not be parsed
            onFailure(callback, -3)
            return
        }
        return handle(model, object : XLogoutCallback {
            override fun onSuccess(result: XLogoutMethodResultModel, msg: String) {
                val map = XLogoutMethodResultModel.convert(result)
                if (map == null) {
                    // -5: the result could not be converted
                    this@IXLogoutMethod.onFailure(callback, -5)
                    return
                }
                this@IXLogoutMethod.onSuccess(callback, map, msg)
            }

            // msg defaults to "" in the interface, so a subclass may report just a code, which is
            // forwarded as is.
            override fun onFailure(code: Int, msg: String) {
                this@IXLogoutMethod.onFailure(callback, code, msg)
            }

        }, type)
    }

}
