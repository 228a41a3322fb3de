package com.bytedance.ies.android.rifle.utils

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.bytedance.ies.android.rifle.initializer.web.IWebKitLoadUrlHook
import com.bytedance.ies.bullet.core.loader.BulletLoaderParamsUriBuilder
import com.bytedance.ies.bullet.kit.lynx.api.BaseLynxKitParamsBuilder
import com.bytedance.ies.bullet.kit.web.param.BaseWebKitParamsBuilder

object BulletUriBuilder {
    private const val FALLBACK_URL           = "fallback_url"
    private const val PACKAGE_NAME           = "package_name"
    private const val URL                    = "url"
    private const val HYBRID_SDK_VERSION     = "hybrid_sdk_version"
    private const val CHANNEL                = "channel"
    private const val BUNDLE                 = "bundle"
    private const val LYNX_SCHEMA            = "lynx_schema"

    private const val SCHEMA_WEB = "rifle://webview/"
    private const val WEBVIEW    = "webview"
    private const val LYNXVIEW   = "lynxview"
    private const val BULLET     = "bullet"

    /**
     * 处理新的url参数
     */
    @JvmStatic
    @JvmOverloads
    fun oldToNew(
            oldUri: String,
            packageName: String? = null
    ): Uri {
        // A single package becomes a one-element list; null stays null, so the package list starts
        // empty.
        return oldToNew(
                oldUri = oldUri,
                sourcePackageNames = if (packageName == null) null else listOf(packageName)
        )
    }


    /**
     * 处理新的url参数
     */
    @JvmStatic
    fun oldToNew(
            oldUri: String,
            sourcePackageNames: List<String>? = null,
            attachedData: Bundle? = null,
            hook: IWebKitLoadUrlHook? = null
    ): Uri {
        val uri = Uri.parse(oldUri)
        // A URI whose scheme and authority are both bullet is returned untouched, so no package or
        // parameter handling happens.
        if (uri.scheme == BULLET && uri.authority == BULLET) {
            return uri
        }
        val loaderParamsUriBuilder = BulletLoaderParamsUriBuilder()

        // Copies the caller's list so that adding package_name below never changes it.
        val sourcesList = sourcePackageNames?.toMutableList() ?: mutableListOf()

        // A non-empty package_name is added after the caller's packages and removed from the URL.
        // An empty value is neither added nor stripped, because removeQueryParameter leaves
        // empty-valued parameters in place.
        val handledUrl = uri.getQueryParameter(PACKAGE_NAME)?.let {
            if (!TextUtils.isEmpty(it)) {
                sourcesList.add(it)
            }
            removeQueryParameter(oldUri, PACKAGE_NAME)
        } ?: oldUri

        loaderParamsUriBuilder.setPackages(sourcesList)
        val strippedUrl = removeQueryParameter(handledUrl, HYBRID_SDK_VERSION)

        val finalUrl = if (strippedUrl.startsWith("http")) {
            SCHEMA_WEB + "?$FALLBACK_URL=" + Uri.encode(strippedUrl)
        } else {
            strippedUrl
        }
        val newUri = Uri.parse(finalUrl)
        // fallback_url takes priority over url; both may be absent, leaving null.
        val fallbackUrl = newUri.getQueryParameter(FALLBACK_URL) ?: newUri.getQueryParameter(URL)
        // Any other authority sets no URL, so the result carries only the package list.
        when (newUri.authority) {
            WEBVIEW  -> {
                // lynx_schema wins over the web page. Web kit params are built only when there is
                // no lynx_schema and a fallback URL exists; with neither, nothing is set.
                newUri.getQueryParameter(LYNX_SCHEMA)?.let {
                    loaderParamsUriBuilder.setUrl(createLynxParamsUri(it, fallbackUrl))
                }
                ?: fallbackUrl?.let {
                    loaderParamsUriBuilder.setUrlBuilder(
                            createWebParamsBuilder(it, attachedData, hook)
                    )
                }
            }
            LYNXVIEW -> {
                newUri.getQueryParameter(LYNX_SCHEMA)?.let {
                        loaderParamsUriBuilder.setUrl(createLynxParamsUri(it, fallbackUrl))
                    }
                        ?: loaderParamsUriBuilder.setUrl(createLynxParamsUri(finalUrl, fallbackUrl))
            }
        }

        return loaderParamsUriBuilder.createBuilder().build()
    }


    @JvmStatic
    fun removeQueryParameter(
            url: String?,
            parameter: String?
    ): String {
        if (parameter != null) {
            // A null url always yields "", because the Uri overload returns null for it.
            return removeQueryParameter(url?.let { Uri.parse(it) }, parameter)?.toString() ?: ""
    }
        return url ?: ""
    }

    @JvmStatic
    fun replaceQueryParameter(
            uri: Uri?,
            parameter: String?,
            value: String?
    ): Uri? {
        if (parameter == null || uri == null) {
            return uri
        }

        // Only a parameter with a non-empty value is replaced; a missing or empty one leaves the
        // same Uri.
        if (TextUtils.isEmpty(uri.getQueryParameter(parameter))) {
            return uri
        }

        val builder = uri.buildUpon()
        builder.clearQuery()
        // queryParameterNames holds each name once, so repeated occurrences of the parameter
        // collapse into a single pair with the new value.
        for (key in uri.queryParameterNames) {
            if (key != parameter) {
                for (values in uri.getQueryParameters(key)) {
                    builder.appendQueryParameter(key, values)
                }
            } else {
                builder.appendQueryParameter(key, value)
            }
        }
        return builder.build()
    }

    @JvmStatic
    fun removeQueryParameter(
            uri: Uri?,
            parameter: String?
    ): Uri? {
        if (parameter == null || uri == null) {
            return uri
        }

        // When the parameter is missing or empty, the same Uri instance is returned rather than a
        // rebuilt copy.
        if (TextUtils.isEmpty(uri.getQueryParameter(parameter))) {
            return uri
        }

        val builder = uri.buildUpon()
        builder.clearQuery()
        for (key in uri.queryParameterNames) {
            if (key != parameter) {
                for (values in uri.getQueryParameters(key)) {
                    builder.appendQueryParameter(key, values)
                }
            }
        }
        return builder.build()
    }

    @JvmStatic
    @JvmOverloads
    fun appendBulletStartParameter(
            uriString: String?,
            packageName: String? = null
    ): String {
        // A null string gives "", while the Uri overload returns null.
        return if (uriString != null) {
            appendBulletStartParameter(Uri.parse(uriString), packageName).toString()
        } else {
            ""
        }
    }

    @JvmStatic
    @JvmOverloads
    fun appendBulletStartParameter(
            uri: Uri?,
            packageName: String? = null
    ): Uri? {

        if (uri == null) {
            return uri
        }

        val builder = uri.buildUpon()
        // Already-marked URIs are returned unchanged, so package_name is never appended twice.
        if (!TextUtils.isEmpty(uri.getQueryParameter(HYBRID_SDK_VERSION))) {
            return uri
        }

        if (!TextUtils.isEmpty(packageName)) {
            builder.appendQueryParameter(PACKAGE_NAME, packageName)
        }
        builder.appendQueryParameter(HYBRID_SDK_VERSION, "bullet")
        return builder.build()
    }

    private fun createLynxParamsUri(lynxSchema: String, fallbackUrl: String?): Uri {
        val originUri = Uri.parse(lynxSchema)
        val builder = BaseLynxKitParamsBuilder()
        // A missing channel or bundle becomes an empty string rather than null.
        builder.setChannel(originUri.getQueryParameter(CHANNEL)?:"")
        builder.setBundlePath(originUri.getQueryParameter(BUNDLE)?:"")

        fallbackUrl?.let {
            // The fallback is wrapped as web kit params, so it also goes through the cutout check.
            builder.setFallbackUriBuilder(createWebParamsBuilder(it))
        }

        val uriBuilder = builder.createBuilder()

        // Copy every query parameter except channel and bundle, which are already set above
        originUri.queryParameterNames?.forEach { name ->
            if (name == null || name == CHANNEL || name == BUNDLE) {
                return@forEach
            }

            // getQueryParameter returns only the first value, so a repeated parameter keeps just
            // its first occurrence.
            uriBuilder.appendQueryParameter(name, originUri.getQueryParameter(name))
        }
        return uriBuilder.build()
    }

    fun createWebParamsBuilder(
            url: String,
            attachedData: Bundle? = null,
            hook: IWebKitLoadUrlHook? = null
    ): BaseWebKitParamsBuilder {
        // The cutout parameter is added before the hook runs, so the hook sees the adjusted URL. A
        // missing hook, or a null result from it, falls back to parsing that URL.
        val cutOutHandledUrl = CutOutParamUtils.checkNeedCutOutParam(url)
        val originUri = hook?.onHookLoadWebUrl(cutOutHandledUrl, attachedData) ?: Uri.parse(cutOutHandledUrl)
        return BaseWebKitParamsBuilder(originUri)
    }
}
