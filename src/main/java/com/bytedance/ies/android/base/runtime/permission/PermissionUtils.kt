/*
 * Checks and requests Android runtime permissions. requestPermissions first offers the request to
 * the permission depend from BaseRuntime. If there is no depend, or its requestPermission returns
 * false, requestPermissionInner takes over. That path answers at once when everything is already
 * granted or the activity is finishing. Otherwise it attaches one tagged PermissionFragment per
 * activity and hands it the request. Every path that does not throw ends in onAllGranted or
 * onNotGranted on the caller's callback.
 */
package com.bytedance.ies.android.base.runtime.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.content.ContextCompat

import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.base.runtime.depend.IPermissionRequestCallback

object PermissionUtils {

    private val TAG = PermissionUtils::class.java.simpleName
    private const val FRAGMENT_TAG = "base_permission_fragment"

    fun genPermissionRequestCode(permissions: Array<out String>): Int {
        // Masking keeps only the low 16 bits, so the code lies in 0..65535; for example, a hash of
        // 0x12345678 gives 0x5678.
        return hashCodeGeneric(permissions) and 0x0000FFFF
    }

    /**
     * 权限是否已授予
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        // Before API 23 permissions are granted at install time, so there is nothing to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * 申请权限
     */
    fun requestPermissions(activity: Activity, callback: OnPermissionGrantCallback?, vararg permissions: String) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                callback?.onAllGranted()
                return
            }
            val permissionDepend = BaseRuntime.getPermissionDepend()
            permissionDepend?.let {
                // A false return means the depend declined the request, so the built-in fragment
                // path runs instead.
                if (!it.requestPermission(activity, object : IPermissionRequestCallback {
                        override fun onPermissionsGrant(perms: Array<String>?) {
                            val notGrantPermission = mutableListOf<String>().apply {
                                // perms is read as the list of granted names: asking for A and B
                                // with perms [A] reports [B] as not granted, while a null perms
                                // adds nothing and so reports all granted.
                                permissions.forEach { permission ->
                                    if (perms != null && !perms.contains(permission)) this.add(permission)
                                }
                            }
                            if (notGrantPermission.isNotEmpty()) {
                                callback?.onNotGranted(notGrantPermission.toTypedArray())
                            } else {
                                callback?.onAllGranted()
                            }
                        }
                    }, *permissions)) {
                    requestPermissionInner(activity, callback, permissions)
                }
            } ?: requestPermissionInner(activity, callback, permissions)
        } catch (res: Throwable) {
            Log.e(TAG, "request permission failed", res)
        }
    }

    private fun requestPermissionInner(
        activity: Activity,
        callback: OnPermissionGrantCallback?,
        permissions: Array<out String>
    ) {
        if (hasPermissions(activity, *permissions)) {
            callback?.onAllGranted()
            return
        }
        // A finishing activity cannot host the fragment, so every requested permission is reported
        // as not granted.
        if (activity.isFinishing) {
            callback?.onNotGranted(permissions)
            return
        }
        // The PermissionFragment is attached under FRAGMENT_TAG on first use.
        val fm = activity.fragmentManager
        val fragment = fm.findFragmentByTag(FRAGMENT_TAG) as? PermissionFragment
            ?: PermissionFragment().also {
                fm.beginTransaction().add(it, FRAGMENT_TAG).commitAllowingStateLoss()
                // This runs the add now, so the fragment is attached before request calls
                // requestPermissions and later lookups by tag find it.
                fm.executePendingTransactions()
            }
        fragment.request(callback, permissions)
    }

    private fun <T> hashCodeGeneric(vararg array: T): Int {
        if (array == null) {
            return 0;
        }

        var result = 1;

        for (element in array) {
            result = 31 * result xor (element?.hashCode() ?: 0);
        }

        return result;
    }
}
