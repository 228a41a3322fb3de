/*
 * Helpers for Retrofit calls. They turn a header map into Header objects and split a URL string
 * into a host part and a path-with-query part.
 */
package com.bytedance.auto.lite.base.network

import android.net.Uri
import android.util.Pair

import com.bytedance.retrofit2.client.Header

import java.util.stream.Collectors

object NetworkUtils {
    /**
     * 将 Map 形式的 header 转换为 Retrofit Header 列表
     */
    fun convertHeaders(headers: Map<String, String>?): List<Header> {
        // A null map gives an empty list, not null.
        if (headers == null) {
            return emptyList()
        }
        // Builds one Header per map entry, in the map's iteration order.
        return headers.entries.stream().map {
            Header(it.key, it.value)
        }.collect(Collectors.toList())
    }

    /**
     * 分离出Host和Path
     * Host包括协议、主机号、端口
     */
    fun parseUrl(url: String): Pair<String, String> {
        val uri: Uri = Uri.parse(url)
        val hostBuilder: StringBuilder = StringBuilder()
        val schema = uri.scheme
        val domain = uri.host
        val port = uri.port
        // If the URI has no host, the host part stays empty even when a scheme is present, as with
        // a relative URL like "/a?b=1".
        if (domain != null) {
            if (schema != null) {
                hostBuilder.append(schema).append("://")
            }
            hostBuilder.append(domain)
            // Uri.port is -1 when the URL gives no port, so only an explicit port is appended.
            if (port > 0) {
                hostBuilder.append(':').append(port)
            }
        }
        val host = hostBuilder.toString()
        val path = uri.path.let {
            uri.query?.let { query ->
                "$it?$query"
            } ?: it
        }
        return Pair(host, path)
    }
}
