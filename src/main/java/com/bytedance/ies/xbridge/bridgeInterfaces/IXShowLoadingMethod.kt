package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XShowLoadingMethodParamModel
import com.bytedance.ies.xbridge.model.results.XShowLoadingMethodResultModel

/**
 * Gives the x.showLoading bridge call a typed entry point. The map overload converts params to an
 * XShowLoadingMethodParamModel, fails with -3 when that is null, and otherwise hands the model and
 * an XShowLoadingCallback adapter to the subclass. Through the adapter, successes are converted to
 * maps before reaching the caller's bridge callback, and failures keep their code and message.
 */
abstract class IXShowLoadingMethod : XCoreBridgeMethod() {

    override val name: String = "x.showLoading"

    /**
     * Unlike the sibling methods, access is a getter that returns PRIVATE on every read rather
     * than a stored value.
     */
    override val access: XBridgeMethod.Access
        get() = XBridgeMethod.Access.PRIVATE
    
    /**
     * Implemented by subclasses, which receive only a converted, non-null model.
     */
    abstract fun handle(
        model: XShowLoadingMethodParamModel,
        callback: XShowLoadingCallback,
        type: XBridgePlatformType
    )
    
    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        val model = XShowLoadingMethodParamModel.convert(params)
        if (model == null) {
            // invalid params
            onFailure(callback, -3)
            return
        }
        handle(model, object : XShowLoadingCallback {
            // The failure is passed on with the subclass's code and msg unchanged.
            override fun onFailure(code: Int, msg: String) =
                this@IXShowLoadingMethod.onFailure(callback, code, msg)
            
            override fun onSuccess(result: XShowLoadingMethodResultModel, msg: String) {
                val resultMap = XShowLoadingMethodResultModel.convert(result)
                // A result that cannot be converted becomes failure -5, and the subclass's msg is
                // dropped.
                if (resultMap == null) {
                    // result could not be converted
                    this@IXShowLoadingMethod.onFailure(callback, -5)
                    return
                }
                this@IXShowLoadingMethod.onSuccess(callback, resultMap, msg)
            }
        }, type)
    }
    
    /**
     * Omitting msg sends an empty string to the caller.
     */
    interface XShowLoadingCallback {
        fun onFailure(
            code: Int,
            msg: String = ""
        )
        
        fun onSuccess(
            result: XShowLoadingMethodResultModel,
            msg: String = ""
        )
    }
}
