/*
 * Serves the bridge call "x.getAPIParams", declared with PRIVATE access, by converting the raw
 * parameter map to a typed model and passing it to the subclass's abstract handle. Whatever the
 * subclass reports through its callback is routed back to the original XBridgeMethod.Callback.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XGetAPIParamsMethodParamModel
import com.bytedance.ies.xbridge.model.results.XGetAPIParamsMethodResultModel

abstract class IXGetAPIParamsMethod : XCoreBridgeMethod() {

    override val name: String = "x.getAPIParams"

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PRIVATE

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val paramsModel = XGetAPIParamsMethodParamModel.convert(params) ?: return onFailure(callback, -3)
        return handle(paramsModel, object : XGetAPIParamsCallback {
            override fun onSuccess(data: XGetAPIParamsMethodResultModel, msg: String) {
                // Success data passes through a second conversion, and a null result is reported
                // as failure code -5 instead of success.
                val resultModel = XGetAPIParamsMethodResultModel.convert(data) ?: return this@IXGetAPIParamsMethod.onFailure(callback, -5)
                return this@IXGetAPIParamsMethod.onSuccess(callback, resultModel, msg)
            }

            override fun onFailure(code: Int, errorMsg: String) {
                this@IXGetAPIParamsMethod.onFailure(callback, code, errorMsg)
            }
        }, type)
    }

    /**
     * Implementations answer only through this callback, because the outer handle returns as soon
     * as this call returns and sends no reply of its own.
     */
    abstract fun handle(params: XGetAPIParamsMethodParamModel, callback: XGetAPIParamsCallback, type: XBridgePlatformType)

    public interface XGetAPIParamsCallback {
        fun onSuccess(data: XGetAPIParamsMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }

}
