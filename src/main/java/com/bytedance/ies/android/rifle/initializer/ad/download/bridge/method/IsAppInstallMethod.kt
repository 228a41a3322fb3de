/*
 * Serves the "isAppInstall" bridge call by reading "packageName" from the params and checking it
 * against the host application context. The answer is given through the outcome alone: an empty
 * object on success when installed, and otherwise failure code -1 with the package name as the
 * message.
 */
package com.bytedance.ies.android.rifle.initializer.ad.download.bridge.method

import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.rifle.initializer.ad.download.handler.RifleAppDownloadBridgeUtils
import com.bytedance.ies.android.rifle.initializer.bridge.BaseBridgeMethod
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeMethod
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import org.json.JSONObject

/*
 * 检测是否已经安装了某个APP
 */
class IsAppInstallMethod(contextProviderFactory: ContextProviderFactory) :
    BaseBridgeMethod(contextProviderFactory) {

    override val name: String
        get() = "isAppInstall"

    override var access: IBridgeMethod.Access = IBridgeMethod.Access.PRIVATE

    override fun handle(params: JSONObject, iReturn: IReturn) {
        val packageName = params.optString("packageName")
        val appContext = BaseRuntime.getHostContextDepend()?.application?.applicationContext

        val data = JSONObject()
        // A missing host context short-circuits the check, so the app is reported as not
        // installed.
        if (appContext != null && RifleAppDownloadBridgeUtils.isAppInstall(appContext, packageName)) {
            iReturn.onSuccess(data)
        } else {
            iReturn.onFailed(-1, packageName)
        }
    }
}
