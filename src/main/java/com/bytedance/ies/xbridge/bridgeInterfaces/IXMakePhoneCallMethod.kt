/*
 * Adapts the untyped bridge entry for "x.makePhoneCall" to a typed contract. The map-based handle
 * converts the incoming params into XMakePhoneCallMethodParamModel and wraps the raw Callback in
 * an XMakePhoneCallback. It then passes both to the abstract typed handle, which a subclass
 * supplies. Replies come back through that wrapper, which turns the result model into a map before
 * answering the caller.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod.Access
import com.bytedance.ies.xbridge.XBridgeMethod.Callback
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XMakePhoneCallMethodParamModel
import com.bytedance.ies.xbridge.model.results.XMakePhoneCallMethodResultModel

abstract class IXMakePhoneCallMethod: XCoreBridgeMethod() {
    override val name: String
        get() = "x.makePhoneCall"

    override val access: Access
        get() = Access.PROTECT

    interface XMakePhoneCallback {
        /**
         * 方法异步回调成功
         * @param result 方法返回值
         */
        fun onSuccess(result: XMakePhoneCallMethodResultModel, msg: String = "")

        /**
         * 方法异步回调失败
         * @param code 错误码，由具体方法定义
         */
        fun onFailure(code: Int, msg: String = "")
    }

    abstract fun handle(paramModel: XMakePhoneCallMethodParamModel,
                        callback: XMakePhoneCallback,
                        platformType: XBridgePlatformType)

    override fun handle(params: XReadableMap, callback: Callback, type: XBridgePlatformType) {
        // When conversion yields null, code -3 is reported and the subclass handler is never
        // called.
        val paramModel: XMakePhoneCallMethodParamModel = XMakePhoneCallMethodParamModel.convert(params)
                ?: run {
                    onFailure(callback, -3)
                    return
                }

        val resultBlock:XMakePhoneCallback = object:XMakePhoneCallback{
            override fun onSuccess(result: XMakePhoneCallMethodResultModel, msg: String) {
                // The return inside run exits onSuccess, so a result that converts to null reports
                // code -5 instead of a success.
                val resultMap: Map<String, Any?> = XMakePhoneCallMethodResultModel.convert(result)
                    ?: run{
                        onFailure(callback, -5)
                        return;
                    }
                onSuccess(callback, resultMap, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                // The three-argument call resolves to the enclosing bridge method's onFailure, not
                // to this two-argument override, so it does not recurse.
                onFailure(callback, code, msg)
            }
        }
        handle(paramModel, resultBlock, type)
    }
}
