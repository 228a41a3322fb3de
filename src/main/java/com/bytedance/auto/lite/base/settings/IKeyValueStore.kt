package com.bytedance.auto.lite.base.settings

/**
 * Every value is read and written through a single key, with its type inferred from the generic
 * argument.
 */
interface IKeyValueStore {

    /**
     * Just forwards the call, so implementations only need to override getValueWithDefault.
     */
    fun <T> getValue(key: String, defaultValue: T): T {
        return getValueWithDefault(key, defaultValue)
    }

    /**
     * Throws [IllegalArgumentException] if the type of [defaultValue] is not supported.
     */
    fun <T> getValueWithDefault(key: String, defaultValue: T): T

    fun <T> storeValue(key: String, value: T)
}
