/*
 * Stores and reads settings in one Keva repository, choosing the typed call from the runtime type
 * of the value or default: Int, Long, Boolean and String are supported, and anything else throws
 * IllegalArgumentException. The repository opens lazily, on the first read or write.
 */
package com.bytedance.auto.lite.base.settings

import com.bytedance.keva.Keva

object KevaKeyValueStore : IKeyValueStore {

    private val keva by lazy {
        Keva.getRepo("kv_settings", 0)
    }

    override fun <T> getValueWithDefault(key: String, defaultValue: T): T {
        // The default's type picks the getter, so reading a key stored as Long with an Int default
        // calls getInt. A null default matches no branch and throws.
        return when (defaultValue) {
            is Int -> keva.getInt(key, defaultValue) as T
            is Long -> keva.getLong(key, defaultValue) as T
            is Boolean -> keva.getBoolean(key, defaultValue) as T
            is String -> keva.getString(key, defaultValue) as T
            else -> throw IllegalArgumentException("[getValueWithDefault] doesn't support this type.")
        }
    }

    override fun <T> storeValue(key: String, value: T) {
        when (value) {
            is Int -> keva.storeInt(key, value)
            is Long -> keva.storeLong(key, value)
            is Boolean -> keva.storeBoolean(key, value)
            is String -> keva.storeString(key, value)
            else -> throw IllegalArgumentException("[storeValue] doesn't support this type.")
        }
    }
}
