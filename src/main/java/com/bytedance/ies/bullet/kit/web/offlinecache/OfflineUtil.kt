/*
 * Turns local assets or files into WebResourceResponse objects for a WebView. Both loaders pick a
 * mime type from the key's extension with getMimeType and pass a stream to loadLocalResponse.
 * loadLocalResponse attaches an "Access-Control-Allow-Origin: *" header so that pages of any
 * origin can use the resource.
 */
package com.bytedance.ies.bullet.kit.web.offlinecache

import android.content.res.AssetManager
import android.os.Build
import android.webkit.WebResourceResponse

import java.io.File
import java.io.InputStream
import java.util.HashMap

object OfflineUtil {

    /**
     * Matches by suffix only and is case-sensitive, so "a.JS" and unknown extensions both get the
     * empty string.
     */
    fun getMimeType(key: String): String {

        val mime = when {
            key.endsWith(".js") -> "application/x-javascript"
            key.endsWith(".json") -> "application/json"
            key.endsWith(".css") -> "text/css"
            key.endsWith(".html") -> "text/html"
            key.endsWith(".ico") -> "image/x-icon"
            key.endsWith(".jpeg") || key.endsWith(".jpg") -> "image/jpeg"
            key.endsWith(".png") -> "image/png"
            key.endsWith(".gif") -> "image/gif"
            key.endsWith(".woff") -> "font/woff"
            key.endsWith(".svg") -> "image/svg+xml"
            key.endsWith(".ttf") -> "font/ttf"
            else -> ""
        }
        return mime
    }


    /**
     * Returns null for a null manager or an empty key; exceptions from open are not caught here.
     */
    fun loadLocalAssetResponse(assetManager: AssetManager?, key: String?): WebResourceResponse? {
        if (assetManager == null || key == null || key.isEmpty()) {
            return null
        }
        return loadLocalResponse(getMimeType(key), "", assetManager.open(key)
        )
    }

    /**
     * Returns null for a null key or a path with no existing file. Otherwise it opens the file as
     * a stream and takes the mime type from the path's extension.
     */
    fun loadLocalDiskResponse(key: String?): WebResourceResponse? {
        val file = key?.let { File(it).let {
            if (it.exists()) {
                return@let it
            } else {
                return@let null
            }
        } }
        return file?.inputStream()?.let {
            loadLocalResponse(OfflineUtil.getMimeType(key.toString()), "",
                    it
            )
        };
    }

    /**
     * Returns null for a null stream or when building the response throws.
     */
    fun loadLocalResponse(mimeType:String,enCoding:String,inputStream: InputStream?):WebResourceResponse?{

        if (inputStream == null) return null

        try {
            val headers: MutableMap<String, String> = HashMap()
            headers["Access-Control-Allow-Origin"] = "*"
            // On API 21 and later, a ttf font uses the full constructor with status 200 and the
            // headers. Other types use the short constructor and get their headers afterward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && "font/ttf" == mimeType) {
                return WebResourceResponse(mimeType, enCoding, 200,"OK",headers, inputStream)
            } else {
                val localResponse = WebResourceResponse(mimeType, enCoding,inputStream)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    localResponse.responseHeaders = headers
                } else {
                    // Below API 21 there is no headers setter, so the headers are written by
                    // reflection into the mResponseHeaders field. If that fails, the error is
                    // printed and the response is returned without the headers.
                    try {
                        val reponseFields = localResponse.javaClass.getField("mResponseHeaders")
                        reponseFields.isAccessible = true
                        reponseFields[localResponse] = headers
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                return localResponse
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }



}
