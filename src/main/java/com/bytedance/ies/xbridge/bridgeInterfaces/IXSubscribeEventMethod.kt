/*
 * Routes the public x.subscribeEvent call through two conversions around a subclass handler.
 * Incoming map data becomes an XSubscribeEventMethodParamModel, and the subclass works on that
 * model and reports through XSubscribeEventCallback. The wrapper then turns the result model into
 * a map for the bridge callback. The caller's callback is only ever passed to the inherited
 * onSuccess and onFailure helpers, never invoked directly.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XSubscribeEventMethodParamModel
import com.bytedance.ies.xbridge.model.results.XSubscribeEventMethodResultModel

/**
 * 订阅客户端事件
 */
abstract class IXSubscribeEventMethod : XCoreBridgeMethod() {
    /**
     * 方法名字
     */
    override val name = "x.subscribeEvent"

    /**
     * 方法访问权限
     */
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PUBLIC

    /**
     * 实现这个接口来调用该接口
     */
    abstract fun handle(
        params: XSubscribeEventMethodParamModel?,
        callback: XSubscribeEventCallback,
        type: XBridgePlatformType
    )

    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        // -3: 参数转换失败
        val paramModel = XSubscribeEventMethodParamModel.convert(params)
            ?: return onFailure(callback, -3)
        handle(paramModel, object : XSubscribeEventCallback {
            // If the result model cannot be converted, the return leaves this override early, so a
            // success reported by the subclass reaches the caller as failure -5 instead.
            override fun onSuccess(result: XSubscribeEventMethodResultModel, msg: String) {
                // -5: 结果转换失败
                val paramMap = XSubscribeEventMethodResultModel.convert(result)
                    ?: return this@IXSubscribeEventMethod.onFailure(callback, -5)
                this@IXSubscribeEventMethod.onSuccess(callback, paramMap, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@IXSubscribeEventMethod.onFailure(callback, code, msg)
            }
        }, type)
    }

    /**
     * 可继承和扩充的成功回调和失败回调
     */
    interface XSubscribeEventCallback {
        fun onSuccess(result: XSubscribeEventMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }
}
