/*
 * Supplies fixed answers for the Rifle offline-resource settings: random bullet names are
 * disabled, there are no offline host prefixes, and getSafeHosts returns null for any input.
 */
package com.ss.android.ugc.aweme.commercialize.rifle.depend

import com.bytedance.ies.android.rifle.initializer.depend.global.IGlobalOfflineDepend

class GlobalOfflineDependImpl : IGlobalOfflineDepend {
    override fun isBulletRandomNameEnable(): Boolean {
        return false
    }

    override fun getOfflineHostPrefix(): List<String> {
        return ArrayList()
    }

    override fun getSafeHosts(
        namespaces: List<String>,
        excludeFile: Boolean
    ): List<String>? {
        return null
    }
}
