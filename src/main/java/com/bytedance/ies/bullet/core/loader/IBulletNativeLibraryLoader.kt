package com.bytedance.ies.bullet.core.loader

/** Loads the native libraries a kit needs (the host may use its own loader). */
interface IBulletNativeLibraryLoader {
    fun loadLibrary(name: String)
}
