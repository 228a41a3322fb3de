/*
 * Hands out the Keva-backed store as the shared key-value store, resolved lazily.
 */
package com.bytedance.auto.lite.base.settings

object SettingsManager {

    val keyValueStore: IKeyValueStore by lazy {
        KevaKeyValueStore
    }
}
