/*
 * Exposes "x.reportADLog" at PROTECT access as a typed bridge method. handle first converts the
 * raw XReadableMap into XReportADLogMethodParamModel. It then builds an XReportADLogCallback that
 * maps XReprotADLogMethodResultModel back into a plain map. Finally it delegates to the abstract
 * typed handle, leaving the actual work to a subclass.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod.Callback
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XReportADLogMethodParamModel
import com.bytedance.ies.xbridge.model.results.XReprotADLogMethodResultModel

abstract class IXReportADLogMethod : XCoreBridgeMethod() {
    override val access: XBridgeMethod.Access
        get() = XBridgeMethod.Access.PROTECT
    override val name: String
        get() = "x.reportADLog"

    /**
     * Typed reply channel given to the subclass. The default empty msg lets implementations report
     * an outcome without a message.
     */
    interface XReportADLogCallback {
        /**
         * 方法异步回调成功
         * @param result 方法返回值
         */
        fun onSuccess(result: XReprotADLogMethodResultModel, msg: String = "")

        /**
         * 方法异步回调失败
         * @param code 错误码，由具体方法定义
         */
        fun onFailure(code: Int, msg: String = "")
    }

    abstract fun handle(paramModel: XReportADLogMethodParamModel,
                        callback: XReportADLogCallback,
                        platformType: XBridgePlatformType)

    override fun handle(params: XReadableMap, callback: Callback, type: XBridgePlatformType) {
        val paramModel: XReportADLogMethodParamModel = XReportADLogMethodParamModel.convert(params)
            ?: run {
                onFailure(callback, -3)
                return
            }

        val resultBlock: XReportADLogCallback = object : XReportADLogCallback {
            override fun onSuccess(
                result: XReprotADLogMethodResultModel,
                msg: String
            ) {
                // The result model must convert to a non-null map. Otherwise the caller receives
                // code -5 instead of the result.
                val resultMap: Map<String, Any?> = XReprotADLogMethodResultModel.convert(result)
                    ?: run {
                        onFailure(callback, -5)
                        return;
                    }
                onSuccess(callback, resultMap, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                // Subclass-chosen error codes pass through unchanged, together with their message,
                // via the enclosing class's three-argument onFailure.
                onFailure(callback, code, msg)
            }
        }
        handle(paramModel, resultBlock, type)
    }
}
