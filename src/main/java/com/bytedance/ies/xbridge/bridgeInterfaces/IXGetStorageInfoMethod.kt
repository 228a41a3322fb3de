/*
 * Maps the raw "x.getStorageInfo" bridge call onto a typed handler, in three steps: parse the map
 * into a params model, run the subclass's handle, then convert its result model back to a map.
 * Parse failures stop with -3 before the subclass runs. A result that fails to convert becomes -5,
 * and other failure codes are forwarded as given.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod.Access
import com.bytedance.ies.xbridge.XBridgeMethod.Callback
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XGetStorageInfoMethodParamModel
import com.bytedance.ies.xbridge.model.results.XGetStorageInfoMethodResultModel

abstract class IXGetStorageInfoMethod: XCoreBridgeMethod() {

    override val name: String = "x.getStorageInfo"

    /**
     * PRIVATE here, as for x.getUserInfo and x.logout, whereas x.getSettings and x.login use
     * PROTECT.
     */
    override val access: Access = Access.PRIVATE

    interface XGetStorageInfoCallback {
        fun onSuccess(result: XGetStorageInfoMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }

    abstract fun handle(params: XGetStorageInfoMethodParamModel,
                        callback: XGetStorageInfoCallback, type: XBridgePlatformType)

    override fun handle(params: XReadableMap, callback: Callback, type: XBridgePlatformType) {
        val model = XGetStorageInfoMethodParamModel.convert(params)
        if (model == null) {
            // -3: the params could not be parsed
            onFailure(callback, -3)
            return
        }
        return handle(model, object : XGetStorageInfoCallback {
            override fun onSuccess(result: XGetStorageInfoMethodResultModel, msg: String) {
                val map = XGetStorageInfoMethodResultModel.convert(result)
                if (map == null) {
                    // -5: the result could not be converted
                    this@IXGetStorageInfoMethod.onFailure(callback, -5)
                    return
                }
                this@IXGetStorageInfoMethod.onSuccess(callback, map, msg)
            }

            // The code is forwarded unchanged, so a subclass that reports -3 or -5 looks the same
            // to the caller as the parse and conversion failures raised in this class.
            override fun onFailure(code: Int, msg: String) {
                this@IXGetStorageInfoMethod.onFailure(callback, code, msg)
            }

        }, type)
    }

}
