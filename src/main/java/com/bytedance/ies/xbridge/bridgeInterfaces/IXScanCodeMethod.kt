/*
 * Turns the untyped x.scanCode bridge call into a typed one. Incoming params become an
 * XScanCodeMethodParamModel, or the call fails with -3 before any subclass code runs. The subclass
 * answers through an XScanCodeCallback adapter, which forwards failures as they are and converts
 * success models to maps for the original bridge callback.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XScanCodeMethodParamModel
import com.bytedance.ies.xbridge.model.results.XScanCodeMethodResultModel

abstract class IXScanCodeMethod : XCoreBridgeMethod() {

    override val name: String = "x.scanCode"

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT
    
    /**
     * This is the subclass hook. Its callback is the adapter built by the map overload, not the
     * raw bridge callback.
     */
    abstract fun handle(
        model: XScanCodeMethodParamModel,
        callback: XScanCodeCallback,
        type: XBridgePlatformType
    )
    
    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        val model = XScanCodeMethodParamModel.convert(params)
        // On this path the abstract handle is never called, so subclasses never see unconvertible
        // params.
        if (model == null) {
            // invalid params
            onFailure(callback, -3)
            return
        }
        handle(model, object : XScanCodeCallback {
            override fun onFailure(code: Int, msg: String) =
                this@IXScanCodeMethod.onFailure(callback, code, msg)
            
            override fun onSuccess(result: XScanCodeMethodResultModel, msg: String) {
                val resultMap = XScanCodeMethodResultModel.convert(result)
                // A success whose model cannot become a map reaches the caller as failure -5, and
                // the subclass's msg is discarded.
                if (resultMap == null) {
                    // result could not be converted
                    this@IXScanCodeMethod.onFailure(callback, -5)
                    return
                }
                this@IXScanCodeMethod.onSuccess(callback, resultMap, msg)
            }
        }, type)
    }
    
    /**
     * msg defaults to an empty string, so implementations may leave it out in either reply.
     */
    interface XScanCodeCallback {
        fun onFailure(
            code: Int,
            msg: String = ""
        )
        
        fun onSuccess(
            result: XScanCodeMethodResultModel,
            msg: String = ""
        )
    }
}
