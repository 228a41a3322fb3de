/*
 * Handles the bridge call "x.getMethodList" in two halves: this class converts parameters and
 * results and chooses the failure codes, while a subclass does the work in the typed handle. The
 * halves connect through the nested callback interface, which the class implements anonymously to
 * forward outcomes to the caller.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XGetMethodListMethodParamModel
import com.bytedance.ies.xbridge.model.results.XGetMethodListMethodResultModel

abstract class IXGetMethodListMethod : XCoreBridgeMethod() {

    override val name: String = "x.getMethodList"

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        // Null from the parameter conversion means failure -3, returned before delegation.
        val paramsModel = XGetMethodListMethodParamModel.convert(params) ?: return onFailure(callback, -3)
        return handle(paramsModel, object : XGetMethodListCallback {
            override fun onSuccess(data: XGetMethodListMethodResultModel, msg: String) {
                // Null from the result conversion means failure -5, even though the subclass
                // reported success.
                val resultModel = XGetMethodListMethodResultModel.convert(data) ?: return this@IXGetMethodListMethod.onFailure(callback, -5)
                return this@IXGetMethodListMethod.onSuccess(callback, resultModel, msg)
            }

            override fun onFailure(code: Int, errorMsg: String) {
                this@IXGetMethodListMethod.onFailure(callback, code, errorMsg)
            }
        }, type)
    }

    abstract fun handle(params: XGetMethodListMethodParamModel, callback: XGetMethodListCallback, type: XBridgePlatformType)

    public interface XGetMethodListCallback{
        fun onSuccess(data: XGetMethodListMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }

}
