/*
 * Adapts the album SDK's NetworkClient onto the app's Retrofit stack. Each public call splits its
 * url into a base and a path with parseUrl and builds an AlbumApi service for that base. It then
 * turns the header map into a header list and RequestOptions.needsToken into the common-parameter
 * flag, and runs a private helper that executes the Call synchronously and casts the body.
 * safeCall wraps every call, so any failure is logged and rethrown as an ApiException. Successful
 * string responses are logged with their url, and the object holds no state besides the log tag.
 */
package com.bytedance.auto.lite.capture.album.core.dep

import android.net.Uri
import android.text.TextUtils
import cn.lorriren.network.ApiException
import cn.lorriren.network.NetworkClient
import cn.lorriren.network.NetworkClient.RequestOptions
import cn.lorriren.network.StreamSource
import cn.lorriren.network.UploadFile
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import com.bytedance.retrofit2.client.Header
import com.bytedance.retrofit2.mime.MultipartTypedOutput
import com.bytedance.retrofit2.mime.TypedByteArray
import com.bytedance.retrofit2.mime.TypedInput
import com.bytedance.retrofit2.mime.TypedOutput
import com.bytedance.ttnet.utils.RetrofitUtils
import java.io.InputStream
import java.io.OutputStream

object AlbumNetworkImpl: NetworkClient() {
    private const val TAG = "AutoCapture"

    override fun post(
        url: String?,
        params: Map<String, String>?,
        headers: Map<String, String>?,
        options: RequestOptions?
    ): String {
        // The apply block runs only when safeCall returns normally, so failed requests are logged
        // by safeCall and not here.
        return safeCall {
            val (baseUrl, path) = parseUrl(url)
            // The service is built from this request's own base, so requests to different hosts
            // each get a matching service.
            val service = RetrofitUtils.createSsService(baseUrl, AlbumApi::class.java)
            postForm(service, path, convertHeaders(headers), needAddCommonParams(options), params)
        }.apply {
            LogUtils.d(TAG, "Post\nurl: $url\nrsp: $this")
        }
    }

    override fun get(
        url: String?,
        headers: Map<String, String>?,
        options: RequestOptions?
    ): String {
        return safeCall {
            val (baseUrl, path) = parseUrl(url)
            val service = RetrofitUtils.createSsService(baseUrl, AlbumApi::class.java)
            get(service, path, convertHeaders(headers), needAddCommonParams(options))
        }.apply {
            LogUtils.d(TAG, "Get\nurl: $url\nrsp: $this")
        }
    }

    /**
     * Unlike the string calls, the download result is a stream and is not logged.
     */
    override fun download(url: String?, headers: Map<String, String>?): StreamSource {
        return safeCall {
            val (baseUrl, path) = parseUrl(url)
            val service = RetrofitUtils.createSsService(baseUrl, AlbumApi::class.java)
            download(service, path, convertHeaders(headers))
        }
    }

    /**
     * Raw byte body; the helper takes its mime type from the Content-Type header.
     */
    override fun post(
        url: String?,
        data: ByteArray?,
        headers: Map<String, String>?,
        options: RequestOptions?
    ): String {
        return safeCall {
            val (baseUrl, path) = parseUrl(url)
            val service = RetrofitUtils.createSsService(baseUrl, AlbumApi::class.java)
            postData(
                service,
                path,
                convertHeaders(headers),
                needAddCommonParams(options),
                data
            )
        }.apply {
            LogUtils.d(TAG, "Post\nurl: $url\nrsp: $this")
        }
    }

    /**
     * The UploadFile argument resolves to the UploadFile overload of postData, which wraps the
     * file as a TypedOutput; a null file passes a null body.
     */
    override fun post(
        url: String?,
        output: UploadFile?,
        headers: Map<String, String>?,
        options: RequestOptions?
    ): String {
        return safeCall {
            val (baseUrl, path) = parseUrl(url)
            val service = RetrofitUtils.createSsService(baseUrl, AlbumApi::class.java)
            postData(
                service,
                path,
                convertHeaders(headers),
                needAddCommonParams(options),
                output
            )
        }.apply {
            LogUtils.d(TAG, "Post\nurl: $url\nrsp: $this")
        }
    }

    override fun postMultipart(
        url: String?,
        output: MutableMap<String, UploadFile>?,
        headers: Map<String, String>?,
        options: RequestOptions?
    ): String {
        return safeCall {
            val (baseUrl, path) = parseUrl(url)
            val service = RetrofitUtils.createSsService(baseUrl, AlbumApi::class.java)
            postMultipart(
                service,
                path,
                convertHeaders(headers),
                needAddCommonParams(options),
                output
            )
        }.apply {
            LogUtils.d(TAG, "PostMultipart\nurl: $url\nrsp: $this")
        }
    }

    /**
     * Catches every Throwable, errors included, logs it and throws the converted ApiException
     * instead, so failures from these calls reach callers only as that type.
     */
    private fun <T: Any> safeCall(a: () -> T): T {
        return try {
            a.invoke()
        } catch (t: Throwable) {
            LogUtils.e(TAG, "Network call error: $t")
            throw convertException(t)
        }
    }

    private fun convertException(e: Throwable): Throwable {
        return when (e) {
            is HttpResponseException -> {
                // An HTTP error keeps its status code and message, so a 404 response becomes
                // ApiException(404, message); any other failure, such as an IO error or a failed
                // body cast, is wrapped whole.
                ApiException(e.statusCode, e.message)
            }
            else -> {
                ApiException(e)
            }
        }
    }

    private fun <T> convertCallParams(
        url: String?,
        headers: Map<String, String>?,
        options: RequestOptions?,
        r: (
            service: AlbumApi,
            path: String,
            headers: List<Header>?,
            needCommonParam: Boolean
        ) -> T
    ): T {
        val (baseUrl, path) = parseUrl(url)
        val service = RetrofitUtils.createSsService(baseUrl, AlbumApi::class.java)
        return r.invoke(service, path, convertHeaders(headers), needAddCommonParams(options))
    }

    private fun convertHeaders(headers: Map<String, String>?): List<Header> {
        // A null map yields an empty list, so the helpers never receive null headers from the
        // public calls.
        val lHeaders = headers?.map {
            Header(it.key, it.value)
        }?.toMutableList() ?: ArrayList()
        LogUtils.d(TAG, "Headers: $lHeaders")
        return lHeaders
    }

    private fun needAddCommonParams(options: RequestOptions?): Boolean = options?.needsToken ?: false

    private fun convertTypedOutput(output: UploadFile): TypedOutput {
        // Adapts the SDK's UploadFile to a TypedOutput by delegating the file name, mime type,
        // length and writing to it.
        return object : TypedOutput {
            override fun fileName(): String = output.fileName()

            override fun mimeType(): String = output.mimeType()

            override fun length(): Long = output.length()

            override fun writeTo(out: OutputStream) = output.writeTo(out)

            override fun md5Stub(): String = ""
        }
    }

    // Splits the url into the service base (scheme, host, port) and the path with its query
    private fun parseUrl(url: String?): Pair<String, String> {
        val result: Pair<String, String>? = url?.let {
            val uri = Uri.parse(url)
            val query = if (TextUtils.isEmpty(uri.encodedQuery)) "" else "?${uri.encodedQuery}"
            val p = if (uri.port > 0) ":${uri.port}" else ""
            Pair("${uri.scheme}://${uri.host}$p", "${uri.path}${query}")
        }
        // A null url yields two empty strings, which are still passed on to createSsService.
        return (result ?: Pair("", "")).also { (baseUrl, path) ->
            LogUtils.d("AutoCapture", "baseUrl: {$baseUrl}, path: {$path}")
        }
    }

    private fun download(service: AlbumApi, path: String, header: List<Header>?): StreamSource {
        // execute blocks until the response arrives; the body is cast to TypedInput, and the
        // returned StreamSource delegates its length and input to that body.
        val result = service.downloadFile(path, header).execute().body() as TypedInput
        return object : StreamSource {
            override fun length(): Long = result.length()

            override fun input(): InputStream = result.`in`()

            fun mimeType(): String = result.mimeType()
        }
    }

    private fun postForm(
        service: AlbumApi,
        path: String,
        header: List<Header>?,
        needCommonParam: Boolean,
        params: Map<String, String>?
    ): String {
        // Like the other helpers this runs synchronously on the caller's thread; a null body fails
        // the String cast and surfaces through safeCall as an ApiException.
        return service.postForm(path, header, needCommonParam, params).execute().body() as String
    }

    private fun postData(
        service: AlbumApi,
        path: String,
        header: List<Header>?,
        needCommonParam: Boolean,
        data: UploadFile?
    ): String {
        return service.postData(path, header, needCommonParam, data?.let{ convertTypedOutput(it) }).execute().body() as String
    }

    private fun postData(
        service: AlbumApi,
        path: String,
        header: List<Header>?,
        needCommonParam: Boolean,
        data: ByteArray?
    ): String {
        // The Content-Type header is taken out and used as the body's mime type
        val headers = header?.toMutableList()
        var mimeType: String? = null
        // With several Content-Type headers the last one's value wins, since each match overwrites
        // mimeType; with none, the body gets a null mime type. Example: headers [Content-Type:
        // application/json, X-A: 1] send only X-A as a header, and the bytes go as
        // application/json.
        headers?.removeIf {
            val isContentType = it?.name == "Content-Type"
            if (isContentType) {
                mimeType = it?.value
            }
            isContentType
        }
        return service.postData(
            path, headers, needCommonParam, TypedByteArray(mimeType, data)
        ).execute().body() as String
    }

    private fun postMultipart(
        service: AlbumApi,
        path: String,
        header: List<Header>?,
        needCommonParam: Boolean,
        multipartData: Map<String, UploadFile>?
    ): String {
        val output =  MultipartTypedOutput().also {
            // Each entry becomes a part named by its key, in the map's iteration order; a null or
            // empty map sends a multipart body with no parts.
            multipartData?.forEach { (key, value) ->
                it.addPart(key, convertTypedOutput(value))
            }
        }
        return service.postMultipart(path, header, needCommonParam, output).execute().body() as String
    }

    private fun get(service: AlbumApi, path: String, headers: List<Header>?, needCommonParam: Boolean): String {
        return service.get(path, headers, needCommonParam).execute().body() as String
    }
}
