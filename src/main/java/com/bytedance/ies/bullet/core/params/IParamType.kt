package com.bytedance.ies.bullet.core.params

/**
 * The type of a param value: how a value is read from an input (a Uri, a Bundle, a Map...) under a
 * key, and how it is written into an output (a Uri.Builder...). Readers and writers are registered
 * per input and output class.
 */
interface IParamType<out T> {
    fun <I> registerParser(inputClass: Class<I>, parser: (I, String) -> @UnsafeVariance T?)

    fun <O> registerBuilder(outputClass: Class<O>, builder: (O, String, @UnsafeVariance T) -> O)

    fun <I> parse(inputClass: Class<I>, input: I, key: String): T?

    fun <O> build(outputClass: Class<O>, output: O, key: String, value: @UnsafeVariance T): O
}

/**
 * An [IParamType] whose values are instances of [valueClass]. A Bundle or Map input with no parser
 * of its own gives the stored value when it is of that class.
 */
open class ParamType<T>(private val valueClass: Class<*>) : IParamType<T> {
    private val parsers = java.util.concurrent.ConcurrentHashMap<Class<*>, (Any?, String) -> T?>()
    private val builders = java.util.concurrent.ConcurrentHashMap<Class<*>, (Any?, String, T) -> Any?>()

    @Suppress("UNCHECKED_CAST")
    override fun <I> registerParser(inputClass: Class<I>, parser: (I, String) -> T?) {
        parsers[inputClass] = parser as (Any?, String) -> T?
    }

    @Suppress("UNCHECKED_CAST")
    override fun <O> registerBuilder(outputClass: Class<O>, builder: (O, String, T) -> O) {
        builders[outputClass] = builder as (Any?, String, T) -> Any?
    }

    @Suppress("UNCHECKED_CAST")
    override fun <I> parse(inputClass: Class<I>, input: I, key: String): T? {
        parsers[inputClass]?.let { return it(input, key) }
        val raw = when (input) {
            is android.os.Bundle -> input.get(key)
            is Map<*, *> -> input[key]
            else -> null
        }
        return if (raw != null && valueClass.isInstance(raw)) raw as T else null
    }

    @Suppress("UNCHECKED_CAST")
    override fun <O> build(outputClass: Class<O>, output: O, key: String, value: T): O =
        builders[outputClass]?.let { it(output, key, value) as O } ?: output
}
