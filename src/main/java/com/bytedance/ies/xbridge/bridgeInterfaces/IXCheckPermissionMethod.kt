/*
 * Base class for x.checkPermission, declared with PRIVATE access. Its generic handle converts
 * params to XCheckPermissionMethodParamModel and delegates to the subclass's typed handle with an
 * adapter callback. Results are mapped back through XCheckPermissionMethodResultModel.convert and
 * reach the generic callback through the base onSuccess or onFailure.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XCheckPermissionMethodParamModel
import com.bytedance.ies.xbridge.model.results.XCheckPermissionMethodResultModel

abstract class IXCheckPermissionMethod : XCoreBridgeMethod() {

    override val name: String
        get() = "x.checkPermission"

    override val access: XBridgeMethod.Access
        get() = XBridgeMethod.Access.PRIVATE

    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        // Param conversion returning null fails with -3, and the early return keeps the typed
        // handle from running.
        val model = XCheckPermissionMethodParamModel.convert(params) ?: run {
            onFailure(callback, -3)
            return
        }

        handle(model, object : XCheckPermissionCallback {
            override fun onSuccess(result: XCheckPermissionMethodResultModel, msg: String) {
                // Returning here after the -5 failure keeps onSuccess from also being sent for the
                // same result.
                val data = XCheckPermissionMethodResultModel.convert(result) ?: run {
                    this@IXCheckPermissionMethod.onFailure(callback, -5)
                    return
                }
                this@IXCheckPermissionMethod.onSuccess(callback, data, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@IXCheckPermissionMethod.onFailure(callback, code, msg)
            }
        }, type)
    }

    abstract fun handle(
        params: XCheckPermissionMethodParamModel,
        callback: XCheckPermissionCallback,
        type: XBridgePlatformType
    )

    /**
     * Subclasses report their outcome through this adapter, and both messages default to empty.
     */
    interface XCheckPermissionCallback {
        fun onSuccess(
            result: XCheckPermissionMethodResultModel,
            msg: String = ""
        )

        fun onFailure(
            code: Int,
            msg: String = ""
        )
    }
}
