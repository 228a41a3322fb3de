package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod

/**
 * Base of the x.* methods: sends the answer map ("code", "msg", "data") through the callback.
 * Code 1 is success; -3 (params not convertible) and -5 (result not convertible) come from the
 * subclasses, other codes from their implementations.
 */
abstract class XCoreBridgeMethod : XBridgeMethod {

    fun onSuccess(callback: XBridgeMethod.Callback, data: Map<String, Any?>, msg: String = "") {
        callback.invoke(linkedMapOf("code" to 1, "msg" to msg, "data" to data))
    }

    fun onFailure(
        callback: XBridgeMethod.Callback,
        code: Int,
        msg: String = "",
        data: Map<String, Any?> = linkedMapOf()
    ) {
        callback.invoke(linkedMapOf("code" to code, "msg" to msg, "data" to data))
    }
}
