/*
 * Installs a feature on demand and reports whether it is installed.
 */
package com.bytedance.ies.bullet.core.kit

interface IKitDynamicFeature {

    fun install()

    fun checkInstalled(): Boolean
}
