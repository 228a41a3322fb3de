/*
 * Turns the x.uploadImage bridge call into a typed upload handler. The map-based handle parses the
 * request into XUploadImageMethodParamModel, ending with -3 if that yields null, and otherwise
 * calls the subclass with the model. It also adapts the subclass's XUploadImageCallback onto the
 * bridge callback. On success the XUploadImageMethodResultModel is converted to a map first, and a
 * null conversion becomes failure -5.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XUploadImageMethodParamModel
import com.bytedance.ies.xbridge.model.results.XUploadImageMethodResultModel

/**
 * 图片上传
 */
abstract class IXUploadImageMethod : XCoreBridgeMethod() {
    /**
     * 方法名字
     */
    override val name = "x.uploadImage"

    /**
     * 方法访问权限
     */
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT

    /**
     * 实现这个接口来调用该接口
     */
    abstract fun handle(
        params: XUploadImageMethodParamModel?,
        callback: XUploadImageCallback,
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
        handle(paramModel, object : XUploadImageCallback {
            // The labelled this@IXUploadImageMethod calls target the outer class's helpers instead
            // of this callback object's own methods with the same names.
            override fun onSuccess(result: XUploadImageMethodResultModel, msg: String) {
                // -5: 结果转换失败
                val paramMap = XUploadImageMethodResultModel.convert(result)
                    ?: return this@IXUploadImageMethod.onFailure(callback, -5)
                this@IXUploadImageMethod.onSuccess(callback, paramMap, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@IXUploadImageMethod.onFailure(callback, code, msg)
            }
        }, type)
    }

    /**
     * 可继承和扩充的成功回调和失败回调
     */
    interface XUploadImageCallback {
        fun onSuccess(result: XUploadImageMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }
}
