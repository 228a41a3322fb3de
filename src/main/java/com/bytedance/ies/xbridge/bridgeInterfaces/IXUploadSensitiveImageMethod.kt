/*
 * Handles x.uploadSensitiveImage by reusing XUploadImageMethodParamModel, the request model of the
 * ordinary image upload, while returning its own XUploadSensitiveMethodResultModel. The map-based
 * handle parses the request and passes the model and an XUploadSensitiveImageCallback to the
 * subclass. It then converts the reported result back into a map for the bridge callback. Null
 * from the first or second conversion ends the call with -3 or -5 respectively.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XUploadImageMethodParamModel
import com.bytedance.ies.xbridge.model.results.XUploadSensitiveMethodResultModel

/**
 * 上传敏感照片
 */
abstract class IXUploadSensitiveImageMethod : XCoreBridgeMethod() {
    /**
     * 方法名字
     */
    override val name = "x.uploadSensitiveImage"

    /**
     * 方法访问权限
     */
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT

    /**
     * 实现这个接口来调用该接口
     */
    abstract fun handle(
        params: XUploadImageMethodParamModel?,
        callback: XUploadSensitiveImageCallback,
        type: XBridgePlatformType
    )

    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        // -3: 参数转换失败
        val paramModel = XUploadImageMethodParamModel.convert(params)
            ?: return onFailure(callback, -3)
        handle(paramModel, object : XUploadSensitiveImageCallback {
            override fun onSuccess(result: XUploadSensitiveMethodResultModel, msg: String) {
                // -5: 结果转换失败
                val paramMap = XUploadSensitiveMethodResultModel.convert(result)
                    ?: return this@IXUploadSensitiveImageMethod.onFailure(callback, -5)
                // Reached only when the conversion produced a map; msg is empty when the subclass
                // omitted it.
                this@IXUploadSensitiveImageMethod.onSuccess(callback, paramMap, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@IXUploadSensitiveImageMethod.onFailure(callback, code, msg)
            }
        }, type)
    }

    /**
     * 可继承和扩充的成功回调和失败回调
     */
    interface XUploadSensitiveImageCallback {
        fun onSuccess(result: XUploadSensitiveMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }
}
