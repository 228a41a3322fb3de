package com.bytedance.ies.android.base.runtime.depend;

/** Told which of the requested permissions were granted. */
public interface IPermissionRequestCallback {
    void onPermissionsGrant(String[] grantedPermissions);
}
