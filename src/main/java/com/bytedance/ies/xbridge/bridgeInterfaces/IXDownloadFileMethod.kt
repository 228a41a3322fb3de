/*
 * Exposes the bridge call "x.downloadFile" and turns its untyped map parameters into a typed model
 * for a subclass. The subclass answers through a callback whose results are converted again and
 * forwarded, with any failure code and message, to the caller's callback.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XDownloadFileMethodParamModel
import com.bytedance.ies.xbridge.model.results.XDownloadFileMethodResultModel

abstract class IXDownloadFileMethod : XCoreBridgeMethod() {

    override val name: String = "x.downloadFile"

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        // When conversion yields null, the call stops here with failure code -3 and the typed
        // handle never runs.
        val paramsModel = XDownloadFileMethodParamModel.convert(params) ?: return onFailure(callback, -3)
        return handle(paramsModel, object : XDownloadFileCallback {
            override fun onSuccess(data: XDownloadFileMethodResultModel, msg: String) {
                // A reported success still fails with code -5 if its result model cannot be
                // converted.
                val resultModel = XDownloadFileMethodResultModel.convert(data) ?: return this@IXDownloadFileMethod.onFailure(callback, -5)
                return this@IXDownloadFileMethod.onSuccess(callback, resultModel, msg)
            }

            override fun onFailure(code: Int, errorMsg: String) {
                this@IXDownloadFileMethod.onFailure(callback, code, errorMsg)
            }
        }, type)
    }

    abstract fun handle(params: XDownloadFileMethodParamModel, callback: XDownloadFileCallback, type: XBridgePlatformType)

    public interface XDownloadFileCallback {
        fun onSuccess(data: XDownloadFileMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }

}
