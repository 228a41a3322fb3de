/*
 * Maps an optional origin package name and a bundle type to package names. getPackageName returns
 * one name, preferring a non-empty origin over the built-in AD or SHOPPING name. getPackageNames
 * lists the built-in name first, followed by a non-empty origin.
 */
package com.bytedance.ies.android.rifle.utils

import android.text.TextUtils
import com.bytedance.ies.android.rifle.loader.BuiltPackageBundleType

object RifleBusinessUtils {
    fun getPackageName(origin: String?, bundleType: BuiltPackageBundleType?): String? {
        return when {
            // An empty origin counts as absent, e.g. origin "" with AD returns "package_rifle_ad".
            origin != null && !TextUtils.isEmpty(origin) -> origin
            bundleType == BuiltPackageBundleType.AD -> "package_rifle_ad"
            bundleType == BuiltPackageBundleType.SHOPPING -> "package_rifle_shopping"
            else -> null
        }
    }

    fun getPackageNames(origin: String?, bundleType: BuiltPackageBundleType?): ArrayList<String>? {
        return with(bundleType) {
            // A non-null type other than AD or SHOPPING yields null here even when origin is set,
            // whereas getPackageName would return origin.
            when (this) {
                null -> when {
                    origin != null && !TextUtils.isEmpty(origin) -> arrayListOf(origin)
                    else -> null
                }
                BuiltPackageBundleType.AD -> when {
                    origin != null && !TextUtils.isEmpty(origin) -> arrayListOf("package_rifle_ad", origin)
                    else -> arrayListOf("package_rifle_ad")
                }
                BuiltPackageBundleType.SHOPPING -> when {
                    origin != null && !TextUtils.isEmpty(origin) -> arrayListOf("package_rifle_shopping", origin)
                    else -> arrayListOf("package_rifle_shopping")
                }
                else -> null
            }
        }
    }
}
