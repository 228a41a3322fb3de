/*
 * Base class for x.chooseMedia that bridges the generic XReadableMap call to a typed subclass
 * handler. Params are converted first, and the subclass then reports via XCHooseMediaCallback. A
 * success result is converted back to a map before being passed to the base onSuccess along with
 * the message.
 */
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XChooseMediaMethodParamModel
import com.bytedance.ies.xbridge.model.results.XChooseMediaMethodResultModel

abstract class IXChooseMediaMethod : XCoreBridgeMethod() {

    override val name: String
        get() = "x.chooseMedia"

    override val access: XBridgeMethod.Access
        get() = XBridgeMethod.Access.PRIVATE

    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        // Null from param conversion means code -3 and no typed handling.
        val model = XChooseMediaMethodParamModel.convert(params) ?: run {
            onFailure(callback, -3)
            return
        }

        handle(model, object : XCHooseMediaCallback {
            override fun onSuccess(result: XChooseMediaMethodResultModel, msg: String) {
                // A result model that fails to convert is sent as code -5 rather than success.
                val data = XChooseMediaMethodResultModel.convert(result) ?: run {
                    this@IXChooseMediaMethod.onFailure(callback, -5)
                    return
                }
                this@IXChooseMediaMethod.onSuccess(callback, data, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@IXChooseMediaMethod.onFailure(callback, code, msg)
            }
        }, type)
    }

    /**
     * Once params convert, the generic callback is reached only through this callback's methods.
     */
    abstract fun handle(
        params: XChooseMediaMethodParamModel,
        callback: XCHooseMediaCallback,
        type: XBridgePlatformType
    )

    interface XCHooseMediaCallback {
        fun onSuccess(result: XChooseMediaMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }
}
