/*
 * Host switches for offline resources, Gecko and permissions, with a default body for every method
 * so an implementation overrides only what differs. The defaults are no safe hosts (null), an
 * empty prefix list, no oversea host type, random naming off, app logging off, server monitoring
 * on, and permission checks kept. @Keep stops code shrinking from removing or renaming it.
 */
package com.bytedance.ies.android.rifle.initializer.depend.global

import androidx.annotation.Keep

@Keep
interface IGlobalOfflineDepend {
    fun getSafeHosts(namespaces: List<String>, strictMatch: Boolean = false) : List<String>? {
        return null
    }

    fun getOfflineHostPrefix(): List<String> {
        // A new empty list is built on each call.
        return ArrayList()
    }

    fun getGeckoOverseaHostType(): GeckoOverseaHostType? {
        return null
    }

    fun isBulletRandomNameEnable(): Boolean {
        return false
    }

    fun geckoNeedAppLog(): Boolean {
        return false
    }

    fun geckoNeedServerMonitor(): Boolean {
        return true
    }

    fun disableAllPermissionCheck(): Boolean {
        return false
    }

}
