/*
 * Answers every permission request with false without asking the user or calling requestListener.
 */
package com.ss.android.ugc.aweme.commercialize.rifle.depend

import android.app.Activity
import com.bytedance.ies.android.base.runtime.depend.IPermissionDepend
import com.bytedance.ies.android.base.runtime.depend.IPermissionRequestCallback

class PermissionDependImpl : IPermissionDepend {
    override fun requestPermission(
        activity: Activity,
        requestListener: IPermissionRequestCallback,
        vararg permissions: String?
    ): Boolean {
        return false
    }
}
