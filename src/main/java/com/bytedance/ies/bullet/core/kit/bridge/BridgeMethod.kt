package com.bytedance.ies.bullet.core.kit.bridge

import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

/** Base of the container's bridge methods: they reach the container's context through the factory. */
abstract class BridgeMethod(protected val contextProviderFactory: ContextProviderFactory) : IBridgeMethod {
    override val access: IBridgeMethod.Access = IBridgeMethod.Access.PRIVATE

    /** The single answer of a call. */
    interface IReturn {
        fun onSuccess(data: Any?)

        fun onFailed(code: Int, msg: String?)
    }
}
