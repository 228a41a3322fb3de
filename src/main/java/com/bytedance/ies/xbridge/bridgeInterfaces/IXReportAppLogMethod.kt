/*
 * Gives "x.reportAppLog" a typed implementation point at PROTECT access. Incoming map params
 * become an XReportAppLogMethodParamModel. If conversion fails, the caller is answered with code
 * -3 and the subclass is never called. Otherwise the subclass gets the model plus an
 * XReportAppLogCallback, whose success path converts the result model to a map or reports code -5.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod.Access
import com.bytedance.ies.xbridge.XBridgeMethod.Callback
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XReportAppLogMethodParamModel
import com.bytedance.ies.xbridge.model.results.XReportAppLogMethodResultModel

/**
 * 上报 AppLog 日志
 */
abstract class IXReportAppLogMethod : XCoreBridgeMethod() {
    override val name: String
        get() = "x.reportAppLog"

    override val access: Access
        get() = Access.PROTECT

    /**
     * Replies from the subclass go through this interface. The interface keeps the subclass
     * independent of the raw Callback and map format.
     */
    interface XReportAppLogCallback {
        /**
         * 方法异步回调成功
         * @param result 方法返回值
         */
        fun onSuccess(result: XReportAppLogMethodResultModel, msg: String = "")

        /**
         * 方法异步回调失败
         * @param code 错误码，由具体方法定义
         */
        fun onFailure(code: Int, msg: String = "")
    }

    abstract fun handle(paramModel: XReportAppLogMethodParamModel,
                        callback: XReportAppLogCallback,
                        platformType: XBridgePlatformType)

    override fun handle(params: XReadableMap, callback: Callback, type: XBridgePlatformType) {
        val paramModel: XReportAppLogMethodParamModel = XReportAppLogMethodParamModel.convert(params)
            ?: run {
                onFailure(callback, -3)
                return
            }

        val resultBlock: XReportAppLogCallback = object : XReportAppLogCallback {
            override fun onSuccess(result: XReportAppLogMethodResultModel, msg: String) {
                // The return inside run exits onSuccess. A null map therefore yields only the -5
                // failure, never a success.
                val resultMap: Map<String, Any?> = XReportAppLogMethodResultModel.convert(result)
                    ?: run {
                        onFailure(callback, -5)
                        return;
                    }
                onSuccess(callback, resultMap, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                // This call has three arguments, so it reaches the outer class's onFailure and
                // forwards the subclass's code and msg unchanged.
                onFailure(callback, code, msg)
            }
        }
        handle(paramModel, resultBlock, type)
    }
}
