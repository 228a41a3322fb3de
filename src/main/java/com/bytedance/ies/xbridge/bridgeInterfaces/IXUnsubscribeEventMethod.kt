/*
 * Exposes x.unsubscribeEvent as a typed method: subclasses implement the model-based handle while
 * the map-based override does the plumbing. A parsing failure stops at -3 before any subclass code
 * runs. Otherwise the subclass receives the model and an XUnsubscribeEventCallback bound to the
 * original bridge callback.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XUnsubscribeEventMethodParamModel
import com.bytedance.ies.xbridge.model.results.XUnsubscribeEventMethodResultModel

abstract class IXUnsubscribeEventMethod : XCoreBridgeMethod() {
    /**
     * 方法名字
     */
    override val name = "x.unsubscribeEvent"

    /**
     * 方法访问权限
     */
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PUBLIC

    /**
     * 实现这个接口来调用该接口
     */
    abstract fun handle(
        params: XUnsubscribeEventMethodParamModel?,
        callback: XUnsubscribeEventCallback,
        type: XBridgePlatformType
    )

    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        // -3: 参数转换失败
        val paramModel = XUnsubscribeEventMethodParamModel.convert(params)
            ?: return onFailure(callback, -3)
        handle(paramModel, object : XUnsubscribeEventCallback {
            override fun onSuccess(result: XUnsubscribeEventMethodResultModel, msg: String) {
                // -5: 结果转换失败
                val paramMap = XUnsubscribeEventMethodResultModel.convert(result)
                    ?: return this@IXUnsubscribeEventMethod.onFailure(callback, -5)
                this@IXUnsubscribeEventMethod.onSuccess(callback, paramMap, msg)
            }

            // Passes the subclass's code and message through unchanged, so whatever code the
            // subclass chooses, including -3 or -5, reaches the caller as is.
            override fun onFailure(code: Int, msg: String) {
                this@IXUnsubscribeEventMethod.onFailure(callback, code, msg)
            }
        }, type)
    }

    /**
     * 可继承和扩充的成功回调和失败回调
     */
    interface XUnsubscribeEventCallback {
        /**
         * The empty default for msg lets implementations report success with just a result, and
         * the anonymous override inherits that default.
         */
        fun onSuccess(result: XUnsubscribeEventMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }
}
