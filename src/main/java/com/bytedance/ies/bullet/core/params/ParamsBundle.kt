package com.bytedance.ies.bullet.core.params

import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

/**
 * A set of params read together from an input. Subclasses list their params in [getParams].
 * An interceptor registered for an input class may replace the input before the params read it.
 */
open class ParamsBundle {
    private val interceptors = mutableMapOf<Class<*>, (Any) -> InputInterceptorResult?>()

    open fun getParams(): List<IParam<*>> = emptyList()

    @Suppress("UNCHECKED_CAST")
    fun <I> registerParserInterceptor(inputClass: Class<I>, interceptor: (I) -> InputInterceptorResult?) {
        interceptors[inputClass] = interceptor as (Any) -> InputInterceptorResult?
    }

    @Suppress("UNCHECKED_CAST")
    @JvmOverloads
    fun <I> parse(inputClass: Class<I>, input: I, providerFactory: ContextProviderFactory? = null) {
        var type: Class<Any?> = inputClass as Class<Any?>
        var data: Any? = input
        interceptors[inputClass]?.invoke(input as Any)?.let {
            type = it.type as Class<Any?>
            data = it.input
        }
        getParams().forEach { it.parse(type, data) }
    }

    override fun toString(): String = "${javaClass.simpleName}${getParams()}"

    companion object {
        init {
            registerUriHandlers()
        }
    }
}
