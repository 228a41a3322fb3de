package com.bytedance.ies.android.rifle.initializer.web

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.rifle.initializer.depend.RifleHostDependManager
import com.bytedance.ies.android.rifle.utils.RifleWebViewUtils

/**
 * Adds the app's common params (aid, version_name, device_id) to urls of the host's safe hosts;
 * a param the url already has is kept. Other urls load as they are.
 */
class CommonWebKitLoadUrlHook(private val context: Context) : IWebKitLoadUrlHook {
    override fun onHookLoadWebUrl(url: String, attachedData: Bundle?): Uri? {
        val uri = Uri.parse(url)
        val host = uri.host ?: return null
        val safeHosts = RifleHostDependManager.globalOfflineDepend?.getSafeHosts(RifleWebViewUtils.defaultSafeHostNamespace)
        if (safeHosts.isNullOrEmpty() || safeHosts.none { host == it || host.endsWith(".$it") }) {
            return null
        }
        val hostContext = BaseRuntime.getHostContextDepend() ?: return null
        val params = mapOf(
            "aid" to hostContext.appId.toString(),
            "version_name" to (hostContext.versionName ?: ""),
            "device_id" to (hostContext.deviceId ?: "")
        )
        val builder = uri.buildUpon()
        params.forEach { (key, value) ->
            if (uri.getQueryParameter(key) == null) builder.appendQueryParameter(key, value)
        }
        return builder.build()
    }
}
