/*
 * Wraps the x.setStorageItem bridge call, declared with PRIVATE access, in typed models. handle
 * first converts the raw params to an XSetStorageItemMethodParamModel and stops with -3 if that
 * yields null. Otherwise it calls the subclass's handle with an XSetStorageItemCallback adapter,
 * which turns success models into maps for the caller's bridge callback and passes failures
 * straight through.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XSetStorageItemMethodParamModel
import com.bytedance.ies.xbridge.model.results.XSetStorageItemMethodResultModel

abstract class IXSetStorageItemMethod : XCoreBridgeMethod() {

    override val name: String = "x.setStorageItem"

    /**
     * Access is a fixed value here, unlike the other methods in this package, which use PROTECT.
     */
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PRIVATE
    
    /**
     * This is the subclass hook. It runs only after params converted, and it replies only through
     * the supplied adapter.
     */
    abstract fun handle(
        model: XSetStorageItemMethodParamModel,
        callback: XSetStorageItemCallback,
        type: XBridgePlatformType
    )
    
    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        val model = XSetStorageItemMethodParamModel.convert(params)
        if (model == null) {
            // invalid params
            onFailure(callback, -3)
            return
        }
        handle(model, object : XSetStorageItemCallback {
            // A failure is forwarded with the subclass's own code and msg, with no conversion
            // step.
            override fun onFailure(code: Int, msg: String) =
                this@IXSetStorageItemMethod.onFailure(callback, code, msg)
            
            override fun onSuccess(result: XSetStorageItemMethodResultModel, msg: String) {
                val resultMap = XSetStorageItemMethodResultModel.convert(result)
                // When this is null the caller sees failure -5 instead of a success, and the
                // subclass's msg is lost.
                if (resultMap == null) {
                    // result could not be converted
                    this@IXSetStorageItemMethod.onFailure(callback, -5)
                    return
                }
                this@IXSetStorageItemMethod.onSuccess(callback, resultMap, msg)
            }
        }, type)
    }
    
    interface XSetStorageItemCallback {
        fun onFailure(
            code: Int,
            msg: String = ""
        )
        
        fun onSuccess(
            result: XSetStorageItemMethodResultModel,
            msg: String = ""
        )
    }
}
