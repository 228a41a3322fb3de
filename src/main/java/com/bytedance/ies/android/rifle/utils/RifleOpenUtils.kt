package com.bytedance.ies.android.rifle.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.bytedance.ies.android.rifle.initializer.depend.RifleHostDependManager

object RifleOpenUtils {
    /** True when some app on the device opens the url. */
    @JvmStatic
    fun isOpenUrlAvailable(openUrl: String?): Boolean {
        if (TextUtils.isEmpty(openUrl)) return false
        val context = com.bytedance.ies.android.base.runtime.BaseRuntime.getHostContextDepend()?.applicationContext ?: return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(openUrl))
        return intent.resolveActivity(context.packageManager) != null
    }

    /**
     * Opens an in-app link (e.g. sslocal://webview?url=...) in this app: through the host's deep
     * link screen when it named one, else any screen of this app that takes the link.
     */
    @JvmStatic
    fun startAppActivity(context: Context?, url: String?, channelId: String?): Boolean {
        if (context == null || TextUtils.isEmpty(url)) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val handler = RifleHostDependManager.deepLinkHandlerActivityClassName
        if (!handler.isNullOrEmpty()) {
            intent.setClassName(context, handler)
        } else {
            intent.setPackage(context.packageName)
        }
        channelId?.let { intent.putExtra("channel_id", it) }
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            RifleLogger.e("RifleOpenUtils", "startAppActivity failed: $url", e)
            false
        }
    }
}
