package com.bytedance.ies.android.rifle.router.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bytedance.ies.android.rifle.utils.RifleLogger
import org.json.JSONObject

object MarketJumpUtils {
    /**
     * Opens the app's page in an app store: the given market uri, else market://details?id=<package>;
     * with a store package named (managerUri) only that store is asked. False when no store takes it.
     */
    @JvmStatic
    fun jumpMarket(
        context: Context, managerUri: String?, marketUri: Uri?, itemId: Long, downloadPackageName: String?,
        referrer: String?, appName: String?, url: String?, logExtra: String?, downloadUrl: String?, extraJson: JSONObject?
    ): Boolean {
        val uri = marketUri ?: downloadPackageName?.takeIf { it.isNotEmpty() }?.let { Uri.parse("market://details?id=$it") }
            ?: return false
        val intent = Intent(Intent.ACTION_VIEW, uri)
        managerUri?.takeIf { it.isNotEmpty() }?.let { intent.setPackage(it) }
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) == null) return false
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            RifleLogger.e("MarketJumpUtils", "jump to market failed: $uri", e)
            false
        }
    }
}
