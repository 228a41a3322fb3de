/*
 * Runs a runtime-permission request through a headless fragment and turns the system's answer into
 * one callback: onNotGranted with the denied names, or onAllGranted when none were denied.
 */
package com.bytedance.ies.android.base.runtime.permission

import android.app.Fragment
import android.os.Build

class PermissionFragment : Fragment() {
    /**
     * Each request call sets this, so a later request replaces the callback of an earlier one
     * still pending on the same fragment.
     */
    private var permissionCallback: OnPermissionGrantCallback? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionCallback?.let {
            val notGrantList = mutableListOf<String>().apply {
                // The bounds check skips names with no matching result, and a result of -1 means
                // PERMISSION_DENIED.
                permissions.forEachIndexed { index, s ->
                    if (index >= 0 && index < grantResults.size && grantResults[index] == -1) {
                        this.add(s)
                    }
                }
            }
            if (notGrantList.isNotEmpty()) {
                it.onNotGranted(notGrantList.toTypedArray())
            } else {
                it.onAllGranted()
            }
        }
    }

    fun request(callback: OnPermissionGrantCallback?, permissions: Array<out String>) {
        permissionCallback = callback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, PermissionUtils.genPermissionRequestCode(permissions))
        }
    }
}
