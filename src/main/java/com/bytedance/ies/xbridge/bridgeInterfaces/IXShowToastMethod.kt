/*
 * Bridges the x.showToast call from a raw XReadableMap to a typed handler. The overriding handle
 * converts the map into XShowToastMethodParamModel and hands it to the subclass's abstract handle
 * together with a wrapper callback. The wrapper converts the typed result back into a map before
 * reporting to the caller. Subclasses thus deal only with models, and the error codes -3 and -5
 * mark the two conversion steps.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XShowToastMethodParamModel
import com.bytedance.ies.xbridge.model.results.XShowToastMethodResultModel

/**
 * 该接口用于拉取弹出框
 */
abstract class IXShowToastMethod : XCoreBridgeMethod() {
    /**
     * 方法名字
     */
    override val name = "x.showToast"

    /**
     * 方法访问权限
     */
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT

    /**
     * 实现这个接口来调用该接口
     */
    abstract fun handle(
        params: XShowToastMethodParamModel?,
        callback: XShowToastCallback,
        type: XBridgePlatformType
    )

    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        // -3: 参数转换失败
        val paramModel = XShowToastMethodParamModel.convert(params)
            ?: return onFailure(callback, -3)
        // The model is non-null here because a null conversion has already returned with -3, so in
        // that case the subclass handler is never called.
        handle(paramModel, object : XShowToastCallback {
            override fun onSuccess(result: XShowToastMethodResultModel, msg: String) {
                // -5: 结果转换失败
                val paramMap = XShowToastMethodResultModel.convert(result)
                    ?: return this@IXShowToastMethod.onFailure(callback, -5)
                this@IXShowToastMethod.onSuccess(callback, paramMap, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@IXShowToastMethod.onFailure(callback, code, msg)
            }
        }, type)
    }

    /**
     * 可继承和扩充的成功回调和失败回调
     */
    interface XShowToastCallback {
        fun onSuccess(result: XShowToastMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }
}
