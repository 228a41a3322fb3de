/*
 * Adapts the x.reportMonitorLog bridge call from raw maps to typed models. The map overload of
 * handle converts params into an XReportMonitorLogMethodParamModel, passes it to the abstract
 * overload that a subclass implements, and wraps the caller's XBridgeMethod.Callback in an
 * XReportMonitorLogCallback. Each reply from the subclass goes back through that wrapper, which
 * turns success results back into maps before they reach the caller.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XReportMonitorLogMethodParamModel
import com.bytedance.ies.xbridge.model.results.XReportMonitorLogMethodResultModel

abstract class IXReportMonitorLogMethod : XCoreBridgeMethod() {

    override val name: String = "x.reportMonitorLog"

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT
    
    /**
     * Implemented by subclasses and reached only after params converted to a non-null model; the
     * platform type is passed through untouched.
     */
    abstract fun handle(
        model: XReportMonitorLogMethodParamModel,
        callback: XReportMonitorLogCallback,
        type: XBridgePlatformType
    )
    
    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        val model = XReportMonitorLogMethodParamModel.convert(params)
        if (model == null) {
            // invalid params
            onFailure(callback, -3)
            return
        }
        // The adapter captures this call's bridge callback, so each reply the subclass makes goes
        // back to the same caller.
        handle(model, object : XReportMonitorLogCallback {
            override fun onFailure(code: Int, msg: String) =
                this@IXReportMonitorLogMethod.onFailure(callback, code, msg)
            
            override fun onSuccess(result: XReportMonitorLogMethodResultModel, msg: String) {
                val resultMap = XReportMonitorLogMethodResultModel.convert(result)
                // When this happens the subclass's msg is dropped, and the caller gets only code
                // -5.
                if (resultMap == null) {
                    // result could not be converted
                    this@IXReportMonitorLogMethod.onFailure(callback, -5)
                    return
                }
                this@IXReportMonitorLogMethod.onSuccess(callback, resultMap, msg)
            }
        }, type)
    }
    
    /**
     * An implementation that omits msg sends an empty string to the caller.
     */
    interface XReportMonitorLogCallback {
        fun onFailure(
            code: Int,
            msg: String = ""
        )
        
        fun onSuccess(
            result: XReportMonitorLogMethodResultModel,
            msg: String = ""
        )
    }
}
