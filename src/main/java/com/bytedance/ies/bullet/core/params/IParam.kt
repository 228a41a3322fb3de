package com.bytedance.ies.bullet.core.params

/** One named value of a [ParamsBundle]. */
interface IParam<T> {
    val key: String

    val type: IParamType<T>

    var value: T?

    /** Reads the value from the input; a value the input lacks leaves the current one. */
    fun <I> parse(inputClass: Class<I>, input: I) {
        type.parse(inputClass, input, key)?.let { value = it }
    }

    /** Writes the value (when set) into the output. */
    fun <O> build(outputClass: Class<O>, output: O): O =
        value?.let { type.build(outputClass, output, key, it) } ?: output
}

open class Param<T>(
    override val key: String,
    override val type: IParamType<T>,
    defaultValue: T? = null
) : IParam<T> {
    override var value: T? = defaultValue

    override fun toString(): String = "$key=$value"
}

class BooleanParam(key: String, defaultValue: Boolean? = null) : Param<Boolean>(key, ParamTypes.BOOLEAN, defaultValue)

class IntParam(key: String, defaultValue: Int? = null) : Param<Int>(key, ParamTypes.INT, defaultValue)

class LongParam(key: String, defaultValue: Long? = null) : Param<Long>(key, ParamTypes.LONG, defaultValue)
