/*
 * Small shared helpers: a lazily built Gson instance, file existence and creation checks, a
 * debug-only toast when ad extra params are missing, the current locale, and selection of a
 * writable download directory. getDefaultDownloadPath relies on getExternalDownloadPath and
 * isValidDirectory to try candidate folders in order before falling back to internal storage.
 */
package com.bytedance.ies.android.rifle.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils

import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdExtraParamsBundle
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.google.gson.Gson

import java.io.File
import java.io.IOException
import java.util.Locale

internal object RifleUtils {
    /**
     * Created on first access and then shared by every caller; Kotlin's default lazy
     * initialisation is synchronised.
     */
    val gson: Gson by lazy {
        Gson()
    }

    fun checkFileExists(outputPath: String?): Boolean {

        // Null and empty paths both return false before any File is built.
        if (TextUtils.isEmpty(outputPath)) return false

        return File(outputPath ?: "").exists()
    }

    fun checkValid(contextProviderFactory: ContextProviderFactory, kitContainerApi: IKitInstanceApi?, adBundle: RifleAdExtraParamsBundle?) {
        // Only warns when the bundle is missing and the host reports a debuggable build. The toast
        // lists the provider factory keys and the kit instance to help trace the cause.
        if (adBundle == null && BaseRuntime.getHostContextDepend()?.isDebuggable() == true) {
            BaseRuntime.getHostContextDepend()?.getApplicationContext()?.let {
                RifleViewUtils.showToast(
                    it,
                    "extraParams为空\ncontextProviderFactory#keys：${contextProviderFactory.keys()}\nkitContainerApi：${kitContainerApi}"
                )
            }
        }
    }

    /**
     * Returns null for a null or empty path. Otherwise it returns the File whether it already
     * existed, was created, or creation threw, so callers must check existence themselves. When
     * isFile is false, the whole directory chain is created; when true, the parent folders are
     * created and then an empty file.
     */
    fun createFile(path: String?, isFile: Boolean): File? {
        if(!TextUtils.isEmpty(path)) {
            val file = File(path?:"")
            if(!file.exists()) {
                if(!isFile) {
                    file.mkdirs()
                } else {
                    try {
                        val parentFile = file.parentFile
                        if(!parentFile.exists()) {
                            parentFile.mkdirs()
                        }
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }
            return file
        }
        return null
    }

    /**
     *  获取外部下载路径目录
     *
     */
    private fun getExternalDownloadPath(): File? {
        var path = ""
        try {
            path = Environment.getExternalStorageState()
        } catch (e: Exception) {
        }

        // Returns the public Downloads folder only when the external storage state reads as
        // mounted. A thrown state lookup leaves path empty and so gives null.
        return if (Environment.MEDIA_MOUNTED == path) Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) else null
    }

    private fun isValidDirectory(dir: File?): Boolean {
        if (dir == null) return false
        try {
            // A missing directory is created. Failure to create it, or a path that exists as a
            // regular file, yields false.
            if (!dir.exists() && !dir.mkdirs()) {
                return false
            }
            return dir.isDirectory
        } catch (e: Exception) {
            return false
        }

    }


    fun getCurrentLocale(context: Context): Locale {
        // From API 24 the first locale of the configuration's list is used; older releases read
        // the single locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales.get(0)
        } else {
            context.resources.configuration.locale
        }
    }

    /**
     *  获取下载路径
     *
     */
    fun getDefaultDownloadPath(context: Context): String {
        // >= Android 10
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q) {
            val file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            if (isValidDirectory(file)) return file!!.absolutePath
        } else {
            val file = getExternalDownloadPath()
            file?.let {
                if (isValidDirectory(file)) return it.absolutePath
            }
            // When public Downloads is unusable, the app-specific external Downloads folder is
            // tried next.
            val otherFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            if (isValidDirectory(otherFile)) return otherFile!!.absolutePath
        }
        // The internal files directory is the last resort, reached whenever every earlier
        // candidate fails.
        return context.filesDir.absolutePath
    }
}
