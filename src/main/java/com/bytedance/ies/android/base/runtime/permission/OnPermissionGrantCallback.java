package com.bytedance.ies.android.base.runtime.permission;

/** The outcome of a permission request. */
public interface OnPermissionGrantCallback {
    void onAllGranted();

    void onNotGranted(String[] permissions);
}
