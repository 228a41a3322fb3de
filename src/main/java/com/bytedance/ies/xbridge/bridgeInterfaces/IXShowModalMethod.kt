/*
 * Exposes the x.showModal bridge call to subclasses as a typed operation. Raw params are converted
 * to an XShowModalMethodParamModel, and a null result ends the call with -3. A valid model goes to
 * the subclass's handle together with an XShowModalCallback adapter bound to the caller's
 * callback. That adapter forwards failures directly and converts success models to maps.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XShowModalMethodParamModel
import com.bytedance.ies.xbridge.model.results.XShowModalMethodResultModel

abstract class IXShowModalMethod : XCoreBridgeMethod() {

    override val name: String = "x.showModal"

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT
    
    /**
     * Subclasses implement this hook. It is called at most once per bridge call, and only when
     * conversion succeeded.
     */
    abstract fun handle(
        model: XShowModalMethodParamModel,
        callback: XShowModalCallback,
        type: XBridgePlatformType
    )
    
    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        val model = XShowModalMethodParamModel.convert(params)
        if (model == null) {
            // invalid params
            onFailure(callback, -3)
            return
        }
        // The adapter holds this call's bridge callback, so replies go to the caller that made
        // this request.
        handle(model, object : XShowModalCallback {
            override fun onFailure(code: Int, msg: String) =
                this@IXShowModalMethod.onFailure(callback, code, msg)
            
            override fun onSuccess(result: XShowModalMethodResultModel, msg: String) {
                val resultMap = XShowModalMethodResultModel.convert(result)
                // If this is null the caller gets failure -5 instead of a success, and the
                // subclass's msg is not passed on.
                if (resultMap == null) {
                    // result could not be converted
                    this@IXShowModalMethod.onFailure(callback, -5)
                    return
                }
                this@IXShowModalMethod.onSuccess(callback, resultMap, msg)
            }
        }, type)
    }
    
    /**
     * msg defaults to an empty string, so callers of either method may leave it out.
     */
    interface XShowModalCallback {
        fun onFailure(
            code: Int,
            msg: String = ""
        )
        
        fun onSuccess(
            result: XShowModalMethodResultModel,
            msg: String = ""
        )
    }
}
