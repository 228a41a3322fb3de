package com.bytedance.ies.android.base.runtime.depend;

import android.app.Activity;

/** The host's way to ask for permissions; false means "not handled, ask yourself". */
public interface IPermissionDepend {
    boolean requestPermission(Activity activity, IPermissionRequestCallback callback, String... permissions);
}
