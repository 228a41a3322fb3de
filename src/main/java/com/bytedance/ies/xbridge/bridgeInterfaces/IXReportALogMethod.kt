/*
 * Provides the typed base for "x.reportALog", registered at PROTECT access. The map-based handle
 * turns params into XReportALogMethodParamModel, stopping early if that fails. It wraps the
 * caller's Callback in an XReportALogCallback. The subclass implements the typed handle and
 * replies through the wrapper, which converts the result model to a map for the caller.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod.Access
import com.bytedance.ies.xbridge.XBridgeMethod.Callback
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XReportALogMethodParamModel
import com.bytedance.ies.xbridge.model.results.XReportALogMethodResultModel

/**
 * 上报 ALog 日志
 */
abstract class IXReportALogMethod: XCoreBridgeMethod() {
    override val name: String
        get() = "x.reportALog"

    override val access: Access
        get() = Access.PROTECT

    /**
     * The overrides below cannot restate the msg defaults, but they inherit them. Calls on
     * resultBlock may therefore omit msg.
     */
    interface XReportALogCallback {
        /**
         * 方法异步回调成功
         * @param result 方法返回值
         */
        fun onSuccess(result: XReportALogMethodResultModel, msg: String = "")

        /**
         * 方法异步回调失败
         * @param code 错误码，由具体方法定义
         */
        fun onFailure(code: Int, msg: String = "")
    }

    abstract fun handle(paramModel: XReportALogMethodParamModel,
                        callback: XReportALogCallback,
                        platformType: XBridgePlatformType)

    override fun handle(params: XReadableMap, callback: Callback, type: XBridgePlatformType) {
        val paramModel: XReportALogMethodParamModel = XReportALogMethodParamModel.convert(params)
            ?: run {
                // Code -3 marks params that could not be converted. The typed handle is not
                // reached.
                onFailure(callback, -3)
                return
            }

        val resultBlock: XReportALogCallback = object : XReportALogCallback {
            override fun onSuccess(result: XReportALogMethodResultModel, msg: String) {
                // A null map here turns a reported success into a failure with code -5. The
                // non-local return skips the success call.
                val resultMap: Map<String, Any?> = XReportALogMethodResultModel.convert(result)
                    ?: run {
                        onFailure(callback, -5)
                        return;
                    }
                onSuccess(callback, resultMap, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                onFailure(callback, code, msg)
            }
        }
        // The subclass receives the already validated model and may reply later, since the wrapper
        // holds the caller's Callback.
        handle(paramModel, resultBlock, type)
    }
}
