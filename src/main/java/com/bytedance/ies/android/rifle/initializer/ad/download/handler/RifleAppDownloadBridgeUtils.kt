/*
 * Connects ad-download requests from a caller to the TTDownloader library and to the platform
 * package manager, and holds no mutable state of its own. Loose string and JSON input is turned
 * into an AdDownloadModel, or into DownloadInstallInfo entries whose install status the library
 * reports back. Those statuses are then written into the caller's own JSON objects, matched by
 * position, before the callback runs. A manual redirect loop with fixed timeouts resolves a
 * download URL to the address that finally answers.
 */
package com.bytedance.ies.android.rifle.initializer.ad.download.handler

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.download.api.download.DownloadModel
import com.ss.android.download.api.model.QuickAppModel
import com.ss.android.downloadad.api.download.AdDownloadModel
import com.ss.android.downloadlib.TTDownloader
import com.ss.android.downloadlib.addownload.manager.DownloadInstallHelper
import com.ss.android.downloadlib.addownload.model.DownloadInstallInfo

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

object RifleAppDownloadBridgeUtils {
    private val TAG = RifleAppDownloadBridgeUtils::class.java.simpleName
    /**
     * Used in milliseconds for both the connect and the read timeout of every hop, so one hop can
     * wait up to about ten seconds.
     */
    private const val DEFAULT_TIMEOUT = 5000
    /**
     * Caps connection attempts in getRealUrl, failed ones included, not only redirects followed.
     */
    private const val MAX_REDIRECTS = 5
    private const val HTTP_CODE_307 = 307 //临时重定向
    private const val HTTP_CODE_308 = 308 //永久重定向

    /**
     * Returns true only when a context and a non-empty package name are given and the package
     * manager finds the package; any exception ends in false instead of propagating.
     */
    fun isAppInstall(context: Context?, pkg: String?): Boolean {
        context ?: return false
        val packageManager = try {
            if (StringUtils.isEmpty(pkg)) {
                return false
            }
            context.packageManager
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        // getPackageInfo throws when the package is absent, so the catch is the usual
        // not-installed path.
        return try {
            packageManager.getPackageInfo(
                pkg!!,
                16384
            ) != null
        } catch (e: Exception) {
            false
        }
    }

    fun createDownloadModel(
        creativeId: String,
        extraValue: String,
        logExtra: String?,
        appName: String?,
        downloadUrl: String?,
        userAgent: String?,
        mimeType: String?,
        ext: JSONObject,
        openUrl: String?
    ): AdDownloadModel {
        // Stays null when no user agent is given, so the builder receives null rather than an
        // empty map.
        var headers: MutableMap<String, String>? = null
        if (!TextUtils.isEmpty(userAgent)) {
            headers = HashMap()
            headers["User-Agent"] = userAgent!!
        }

        var adId = 0L
        // creativeId must parse as a long, e.g. "123" gives ad id 123; if it fails, adId stays 0
        // and ext_value is never added. If only extraValue fails, the ad id is kept but ext is
        // left without ext_value.
        try {
            adId = creativeId.toLong()
            ext.putOpt("ext_value", extraValue.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Carries only the open URL, which may be null.
        val extbuilder = QuickAppModel.Builder().setOpenUrl(openUrl).build()

        return AdDownloadModel.Builder()
            .setAdId(adId)
            .setLogExtra(logExtra)
            .setDownloadUrl(downloadUrl)
            .setAppName(appName)
            .setMimeType(mimeType)
            .setHeaders(headers)
            .setExtra(ext)
            .setQuickAppModel(extbuilder)
            .build()
    }

    /**
     * Returns the paused tasks known to the TTDownloader bound to this context, or a new empty
     * list when the context is null.
     */
    fun getDownloadPauseTask(context: Context?): List<DownloadModel> {
        return context?.run {
            val tt = TTDownloader.inst(context)
            tt.downloadPauseTask
        } ?: ArrayList<DownloadModel>()
    }

    /**
     * Same pattern as getDownloadPauseTask, for tasks still downloading.
     */
    fun getDownloadingTask(context: Context?): List<DownloadModel> {
        return context?.run {
            val tt = TTDownloader.inst(context)
            tt.downloadingTask
        } ?: ArrayList<DownloadModel>()

    }

    /**
     * Returns at once on null data without calling the callback, and the callback runs only from
     * the library's onInstallQueryComplete.
     */
    fun getInstallStatus(
        context: Context,
        data: JSONArray?,
        callback: GetInstallStatusCallback
    ) {
        data ?: return
        try {
            val installInfoList: MutableList<DownloadInstallInfo> = ArrayList()

            // Entries are built in array order, because the reply is matched back by index.
            for (i in 0 until data.length()) {
                val jsonObject = data.getJSONObject(i)
                val downloadInstallInfo = DownloadInstallInfo()
                downloadInstallInfo.setAppPackageName(jsonObject.optString("pkg_name"))
                downloadInstallInfo.setVersionName(jsonObject.optString("version_name"))
                installInfoList.add(downloadInstallInfo)
            }

            val tt = TTDownloader.inst(context)
            tt.getDownloadInstallStatus(installInfoList,
                object : DownloadInstallHelper.DownloadInstallCallback {
                    override fun onInstallQueryComplete(downloadInstallInfos: List<DownloadInstallInfo>) {
                        // The callback fires only when the reply is non-empty and as long as the
                        // request; otherwise the caller is never notified.
                        if (!CollectionUtils.isEmpty(downloadInstallInfos) && downloadInstallInfos.size == installInfoList.size) {
                            try {
                                for (i in 0 until data.length()) {
                                    val jsonObject = data.getJSONObject(i)
                                    val installStatus = downloadInstallInfos[i].getInstallStatus()
                                    // The three known constants map to names, and any other status
                                    // is written as a blank string.
                                    val status =
                                        if (installStatus == DownloadInstallInfo.DOWNLOAD_INSTALL_DEFAULT) "default" else if (installStatus == DownloadInstallInfo.DOWNLOAD_INSTALL_NORMAL) "normal" else if (installStatus == DownloadInstallInfo.DOWNLOAD_INSTALL_UPGRADE) "upgrade" else ""
                                    // Mutates the caller's objects in place, so the array passed
                                    // to onQueryComplete carries install_status on each entry.
                                    jsonObject.put("install_status", status)
                                }
                            } catch (e: Exception) {
                                e.stackTrace
                            }
                            // Still called if the loop threw partway, leaving later entries
                            // without install_status.
                            callback.onQueryComplete(data)
                        }
                    }
                })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface GetInstallStatusCallback {
        fun onQueryComplete(jsonArray: JSONArray)
    }

    /**
     * Makes blocking HTTP requests and returns the current URL on 200 or any non-redirect code; it
     * returns null on empty input, a malformed URL or exhausted attempts.
     */
    fun getRealUrl(downloadUrl: String): String? {
        if (TextUtils.isEmpty(downloadUrl))
            return null
        try {
            var reUrl = URL(downloadUrl)
            var count = 0
            // count++ < 5 permits five requests, so a chain of five redirects ends here and
            // returns null instead of the fifth target.
            while (count++ < MAX_REDIRECTS) {
                var conn: HttpURLConnection? = null
                try {
                    conn = reUrl.openConnection() as HttpURLConnection
                    // Redirects are handled by hand so that each hop's code and Location can be
                    // read and counted.
                    conn.instanceFollowRedirects = false
                    conn.connectTimeout = DEFAULT_TIMEOUT
                    conn.readTimeout = DEFAULT_TIMEOUT
                    val code = conn.responseCode
                    if (code == HttpURLConnection.HTTP_OK) {
                        return reUrl.toString()
                    }
                    //这几种全部都算302，虽然307和308严格不算302
                    if (code in 300..303 || code == HTTP_CODE_307 || code == HTTP_CODE_308) {
                        val tempUrl = URL(reUrl, conn.getHeaderField("Location"))
                        reUrl = tempUrl
                    } else {
                        // A 4xx or 5xx code also ends the search with the current URL rather than
                        // null.
                        return reUrl.toString()
                    }
                } catch (e: IOException) {
                    // The error is only logged; the loop retries the same URL and uses up one
                    // attempt.
                    Log.e("AppAdDownloadUtils", "[getRealUrl] IOException .", e)
                } finally {
                    // Runs for every hop, including after a return.
                    conn?.disconnect()
                }
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return null
    }
}
