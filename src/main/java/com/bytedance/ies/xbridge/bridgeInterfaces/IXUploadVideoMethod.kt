/*
 * Wires the x.uploadVideo call. The map-based handle converts the request into
 * XUploadVideoMethodParamModel and calls the subclass's typed handle. It then maps the
 * XUploadVideoMethodResultModel the subclass reports back into the bridge response. The subclass
 * never sees the raw map or the bridge callback, only the model, an XUploadVideoCallback and the
 * platform type.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XUploadVideoMethodParamModel
import com.bytedance.ies.xbridge.model.results.XUploadVideoMethodResultModel

/**
 * 视频上传
 */
abstract class IXUploadVideoMethod : XCoreBridgeMethod() {
    /**
     * 方法名字
     */
    override val name = "x.uploadVideo"

    /**
     * 方法访问权限
     */
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT

    /**
     * 实现这个接口来调用该接口
     */
    abstract fun handle(
        params: com.bytedance.ies.xbridge.model.params.XUploadVideoMethodParamModel?,
        callback: XUploadVideoCallback,
        type: XBridgePlatformType
    )

    /**
     * Failure codes work as follows: -3 when the request cannot be converted, in which case the
     * subclass is not called; -5 when the reported result cannot be converted; otherwise the
     * subclass's own code and message pass through.
     */
    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        // -3: 参数转换失败
        val paramModel = XUploadVideoMethodParamModel.convert(params)
            ?: return onFailure(callback, -3)
        handle(paramModel, object : XUploadVideoCallback {
            override fun onSuccess(result: XUploadVideoMethodResultModel, msg: String) {
                // -5: 结果转换失败
                val paramMap = XUploadVideoMethodResultModel.convert(result)
                    ?: return this@IXUploadVideoMethod.onFailure(callback, -5)
                this@IXUploadVideoMethod.onSuccess(callback, paramMap, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@IXUploadVideoMethod.onFailure(callback, code, msg)
            }
        }, type)
    }

    /**
     * 可继承和扩充的成功回调和失败回调
     */
    interface XUploadVideoCallback {
        fun onSuccess(result: XUploadVideoMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }
}
