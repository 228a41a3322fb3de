/*
 * Binds the bridge name "x.publishEvent" at PUBLIC access to a subclass that works on typed
 * models. Incoming map params are converted to XPublishEventMethodParamModel first. The subclass
 * receives an XPublishEventCallback that forwards each outcome to the caller's Callback. A success
 * result is converted back to a map on its way out.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod.Access
import com.bytedance.ies.xbridge.XBridgeMethod.Callback
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XPublishEventMethodParamModel
import com.bytedance.ies.xbridge.model.results.XPublishEventMethodResultModel

abstract class IXPublishEventMethod: XCoreBridgeMethod() {
    override val access: Access
         get() = Access.PUBLIC

    override val name: String
         get() = "x.publishEvent"

    interface XPublishEventCallback {
        /**
         * 方法异步回调成功
         * @param result 方法返回值
         */
        fun onSuccess(result: XPublishEventMethodResultModel, msg: String = "")

        /**
         * 方法异步回调失败
         * @param code 错误码，由具体方法定义
         */
        fun onFailure(code: Int, msg: String = "")
    }

    abstract fun handle(paramModel: XPublishEventMethodParamModel,
                        callback: XPublishEventCallback,
                        platformType: XBridgePlatformType)

    override fun handle(params: XReadableMap, callback: Callback, type: XBridgePlatformType) {
        val paramModel: XPublishEventMethodParamModel = XPublishEventMethodParamModel.convert(params)
                ?: run {
                    // A null param model ends the call here with code -3. Nothing past this point
                    // runs.
                    onFailure(callback, -3)
                    return
                }

        val resultBlock:XPublishEventCallback = object: XPublishEventCallback{
            override fun onSuccess(result: XPublishEventMethodResultModel, msg: String) {
                // A null map from the result conversion becomes a failure with code -5. The return
                // leaves only this onSuccess.
                val resultMap: Map<String, Any?> = XPublishEventMethodResultModel.convert(result)
                    ?: run{
                        onFailure(callback, -5)
                        return;
                    }
                onSuccess(callback, resultMap, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                onFailure(callback, code, msg)
            }
        }
        // From here on, the caller's Callback is reached only through resultBlock. The subclass
        // answers by calling its onSuccess or onFailure.
        handle(paramModel, resultBlock, type)
    }
}
