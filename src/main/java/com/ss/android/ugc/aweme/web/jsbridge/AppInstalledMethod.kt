/*
 * Checks whether the package named by "packageName" is installed, using the application context,
 * then reports success with an empty JSON object or failure otherwise.
 */
package com.ss.android.ugc.aweme.web.jsbridge

import com.bytedance.ies.web.jsbridge.IESJsBridge
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.apps.PackageUtils

import org.json.JSONObject

class AppInstalledMethod private constructor(bridge: IESJsBridge?) : BaseCommonJavaMethod(bridge) {
    companion object {}

    constructor() : this(null)

    override fun handle(params: JSONObject?, callback: BaseCommonJavaMethod.Callback?) {
        val pkgName = params?.getString("packageName")
        val packageContext = AwemeApplication.getApplication()
        if (PackageUtils.isInstalled(packageContext, pkgName)) {
            callback?.onSuccess(JSONObject() as Any)
        } else {
            // Failure carries code -1 and the requested package name as its message.
            callback?.onFailure(-1, pkgName)
        }
    }
}
