/*
 * Checks and requests runtime permissions and reports a granted flag for each one. Both entry
 * points first collect the denied permissions. The fragment extension asks only for those through
 * requestMultiPermissions, then merges the answer into a map that covers every permission passed
 * in.
 */
package com.bytedance.auto.lite.base.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.bytedance.auto.lite.base.core.ui.BaseFragment

/**
 * 申请系统权限
 *
 * 用例：
 *
 * class TestFragment : BaseFragment() {
 *     fun requestStoragePermission() {
 *         requestSystemPermissions(
 *             arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
 *         ) {
 *
 *         }
 *     }
 * }
 */

fun checkPermissions(context: Context, permissions: Array<String>): Boolean {
    // True when no permission comes back denied, so an empty array also yields true.
    return getDeniedPermissions(context, permissions).isEmpty()
}

private fun getDeniedPermissions(context: Context, permissions: Array<String>): List<String> {
    return mutableListOf<String>().apply {
        permissions.forEach { permission ->
            val result = ContextCompat.checkSelfPermission(
                context,
                permission
            )
            if (result == PackageManager.PERMISSION_DENIED) {
                add(permission)
            }
        }
    }.toList()
}

fun BaseFragment.requestSystemPermissions(
    permissions: Array<String>,
    listener: (Map<String, Boolean>) -> Unit
) {
    val context = requireContext()
    val deniedPermissions = getDeniedPermissions(context, permissions)
    // When nothing is denied, no request is made and the listener is called right away.
    if (deniedPermissions.isNotEmpty()) {
        requestMultiPermissions(deniedPermissions.toTypedArray()) { deniedPermissionsResult ->
            // 先将所有权限视为已授予，再用申请结果覆盖
            val result = permissions.associateWith {
                true
            }.toMutableMap()
            deniedPermissionsResult.forEach {
                // Example: asking for A and B with only B denied gives A=true and B set to
                // whatever the request returned for B.
                result[it.key] = it.value
            }
            listener(result)
        }
    } else {
        listener(permissions.associateWith {
            true
        })
    }
}
