/*
 * Runs the runtime's INetworkDepend requests through TTNet Retrofit calls. Each entry point uses
 * the private HttpRequest extensions: parseUrl splits the URL into a base URL, a relative path and
 * a query map; collectHeaders and buildRequestContext supply headers and timeouts; buildBody
 * chooses a multipart body, a raw-byte body or none. A service is created for the base URL, and
 * the call for the requested RequestMethod is executed synchronously on the calling thread. The
 * result is wrapped in RifleStringConnection or RifleStreamConnection. HTTP and Cronet errors
 * still produce a connection, while any other failure is logged and yields null.
 */
package com.ss.android.ugc.aweme.commercialize.rifle.depend

import com.bytedance.common.utility.Logger
import com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils
import com.bytedance.ies.android.base.runtime.depend.INetworkDepend
import com.bytedance.ies.android.base.runtime.network.AbsStreamConnection
import com.bytedance.ies.android.base.runtime.network.AbsStringConnection
import com.bytedance.ies.android.base.runtime.network.HttpRequest
import com.bytedance.ies.android.base.runtime.network.RequestMethod
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.client.Header
import com.bytedance.retrofit2.mime.MultipartTypedOutput
import com.bytedance.retrofit2.mime.TypedByteArray
import com.bytedance.retrofit2.mime.TypedFile
import com.bytedance.retrofit2.mime.TypedInput
import com.bytedance.retrofit2.mime.TypedOutput
import com.bytedance.retrofit2.mime.TypedString
import com.bytedance.ttnet.http.RequestContext
import com.bytedance.ttnet.utils.RetrofitUtils
import java.io.InputStream
import java.lang.ref.WeakReference

class NetworkDependImpl : INetworkDepend {
    override fun requestForString(
        method: RequestMethod,
        request: HttpRequest
    ): AbsStringConnection? {
        try {
            with(request) {
                // The Triple's order is fixed by parseUrl: base URL first, then the relative path,
                // then the query parameters taken from the URL.
                val (rootUrl, relativeUrl, queryMap) = parseUrl()
                val headerList = collectHeaders()
                val context = buildRequestContext()
                // If no service can be created, every branch below yields a null call, so the
                // request ends in the "call is null" log and a null result.
                val retrofitService = RetrofitUtils.createSsService(rootUrl, IBaseRuntimeTTNetApi::class.java)
                // Only GET, POST and HEAD map to a call here; any other method leaves call null,
                // which logs and returns null.
                val call = when (method) {
                    RequestMethod.GET -> retrofitService?.doGetForString(needAddCommonParams, -1, relativeUrl, queryMap, headerList, context)
                    RequestMethod.POST -> {
                        // A body from buildBody takes priority; when it returns null, the
                        // request's params map is sent through the other doPostForString overload
                        // instead.
                        buildBody()?.let {
                            retrofitService?.doPostForString(needAddCommonParams, -1, relativeUrl, queryMap, headerList, it, context)
                        } ?: retrofitService?.doPostForString(needAddCommonParams, -1, relativeUrl, queryMap, headerList, params, context)
                    }
                    RequestMethod.HEAD -> {
                        retrofitService?.doHead(needAddCommonParams, -1, relativeUrl, queryMap, headerList, context)
                    }
                    else -> null
                }
                // The return inside this inline run leaves requestForString itself, so the elvis
                // logging branch runs only when call is null.
                call?.run {
                    // These defaults are returned unchanged if execute() gives back a null
                    // response: status 0, no body, and no exception.
                    var statusCode = 0
                    var response: String? = null
                    var errorMsg: String = ""
                    var exception: Throwable? = null
                    val responseHeaderMap: LinkedHashMap<String, String> = LinkedHashMap()
                    try {
                        val rsp = execute()
                        if (rsp != null) {
                            statusCode = rsp.code()
                            response = rsp.body()
                            val respHeaders = rsp.headers()
                            respHeaders?.forEach {
                                // Response headers go into an insertion-ordered map, so a repeated
                                // header name keeps only its last value, and a null value is
                                // stored as "".
                                responseHeaderMap[it.name] = it.value ?: ""
                            }
                        }
                    } catch (e: HttpResponseException) {
                        // Only HTTP and Cronet exceptions are turned into a connection with a
                        // status code and message; any other throwable from execute() reaches the
                        // outer catch and the method returns null.
                        errorMsg = "${e.javaClass}:${e.message},${e.statusCode}"
                        statusCode = e.statusCode
                        exception = e
                    } catch (e: CronetIOException) {
                        errorMsg = "${e.javaClass}:${e.message},-1"
                        statusCode = e.statusCode
                        exception = e
                    }
                    return RifleStringConnection(responseHeaderMap, statusCode , response, errorMsg, exception)
                } ?: Logger.d("RifleNetworkDependImpl", "call is null")
            }
        } catch (t: Throwable) {
            // Catches failures anywhere in building or running the request, including URL parsing
            // and service creation, so callers get null instead of an exception.
            Logger.e("RifleNetworkDependImpl", "request failed", t)
        }
        return null
    }

    override fun requestForStream(
        method: RequestMethod,
        request: HttpRequest
    ): AbsStreamConnection? {
        try {
            with(request) {
                val (rootUrl, relativeUrl, queryMap) = parseUrl()
                val headerList = collectHeaders()
                val context = buildRequestContext()
                val retrofitService = RetrofitUtils.createSsService(rootUrl, IBaseRuntimeTTNetApi::class.java)
                val call = when (method) {
                    RequestMethod.GET -> retrofitService?.doGetForStream(needAddCommonParams, -1, relativeUrl, queryMap, headerList, context)
                    RequestMethod.POST -> {
                        buildBody()?.let {
                            retrofitService?.doPostForStream(needAddCommonParams, -1, relativeUrl, queryMap, headerList, it, context)
                        } ?: retrofitService?.doPostForStream(needAddCommonParams, -1, relativeUrl, queryMap, headerList, params, context)
                    }
                    // This stream variant supports DOWNLOAD through downloadFile but has no HEAD
                    // branch, unlike requestForString.
                    RequestMethod.DOWNLOAD -> retrofitService?.downloadFile(needAddCommonParams, -1, relativeUrl, queryMap, headerList, context)
                    else -> null
                }
                call?.run {
                    // The connection keeps only a weak reference, so cancel() can stop the call
                    // while it is still reachable without the connection keeping the call alive.
                    val weakRef = WeakReference(this)
                    var statusCode = 0
                    var inputStream: InputStream? = null
                    var errorMsg: String = ""
                    var exception: Throwable? = null
                    val responseHeaderMap: LinkedHashMap<String, String> = LinkedHashMap()
                    try {
                        val rsp = execute()
                        if (rsp != null) {
                            statusCode = rsp.code()
                            // The body is read as a TypedInput and its raw stream is handed to the
                            // connection unread; whoever holds the connection must consume it or
                            // close it through cancel().
                            inputStream = (rsp.body() as TypedInput?)?.`in`()
                            val respHeaders = rsp.headers()
                            respHeaders?.forEach {
                                responseHeaderMap[it.name] = it.value ?: ""
                            }
                        }
                    } catch (e: HttpResponseException) {
                        errorMsg = "${e.javaClass}:${e.message},${e.statusCode}"
                        statusCode = e.statusCode
                        exception = e
                    } catch (e: CronetIOException) {
                        errorMsg = "${e.javaClass}:${e.message},-1"
                        statusCode = e.statusCode
                        exception = e
                    }
                    // Returns even after an HTTP or Cronet error; in that case inputStream is null
                    // and statusCode, errorMsg and exception describe the failure.
                    return RifleStreamConnection(responseHeaderMap, statusCode, inputStream, errorMsg, exception, weakRef)
                } ?: Logger.d("RifleNetworkDependImpl", "call is null")
            }
        } catch (t: Throwable) {
            Logger.e("RifleNetworkDependImpl", "request failed", t)
        }
        return null
    }

    /**
     * Puts the request's own headers first, then appends Content-Encoding and Content-Type when
     * they are set. Nothing is de-duplicated, so a Content-Type in headers and a contentType value
     * both end up in the list.
     */
    private fun HttpRequest.collectHeaders(): MutableList<Header> {
        val headerList: MutableList<Header> = ArrayList()
        headers?.forEach {
            headerList.add(Header(it.key, it.value))
        }
        contentEncoding?.let { headerList.add(Header("Content-Encoding", it)) }
        contentType?.let { headerList.add(Header("Content-Type", it)) }
        return headerList
    }

    /**
     * A non-empty postFilePart makes a multipart body: every params entry becomes a string part,
     * followed by one file part per entry with no MIME type. For example, params {a=1} and
     * postFilePart {img=file} give two parts, a then img. An empty file map counts as absent;
     * sendData then becomes a raw byte body typed with contentType. With neither, the method
     * returns null and the caller falls back to posting params.
     */
    private fun HttpRequest.buildBody(): TypedOutput? {
        val filePart = postFilePart?.takeIf { it.isNotEmpty() }
        if (filePart != null) {
            val multipartTypedOutput = MultipartTypedOutput()
            params?.forEach {
                multipartTypedOutput.addPart(it.key, TypedString(it.value))
            }
            filePart.forEach {
                multipartTypedOutput.addPart(it.key, TypedFile(null, it.value))
            }
            return multipartTypedOutput
        } else if (sendData != null) {
            return TypedByteArray(contentType, sendData)
        }
        return null
    }

    /**
     * Copies the request's connect, read and write timeouts onto the TTNet per-request context, in
     * whatever units HttpRequest uses.
     */
    private fun HttpRequest.buildRequestContext(): RequestContext {
        val context = RequestContext()
        context.timeout_connect = connectTimeOut
        context.timeout_read = readTimeOut
        context.timeout_write = writeTimeOut
        return context
    }

    /**
     * Rebuilds the URL with UrlBuilder and passes queryMap for UrlUtils.parseUrl to fill. The
     * returned pair's first value becomes the service base URL and its second the relative path.
     */
    private fun HttpRequest.parseUrl(): Triple<String, String, LinkedHashMap<String, String>> {
        val queryMap: LinkedHashMap<String, String> = LinkedHashMap()
        val parseUrl = UrlUtils.parseUrl(
            UrlBuilder(url).build(),
            queryMap
        )
        val rootUrl = parseUrl.first
        val relativeUrl = parseUrl.second
        return Triple(rootUrl, relativeUrl, queryMap)
    }

    companion object DEFAULT {

    }

    /**
     * An immutable snapshot of a stream response, plus a weak handle on the call so cancel() can
     * abort it.
     */
    class RifleStreamConnection(
        private val responseHeader: LinkedHashMap<String, String>,
        private val responseCode: Int,
        private val inputStream: InputStream?,
        private val errorMsg: String,
        private val exception: Throwable?,
        private val callReference: WeakReference<Call<TypedInput>>
    ) : AbsStreamConnection() {
        override fun getResponseHeader(): LinkedHashMap<String, String> {
            return responseHeader
        }

        override fun getResponseCode(): Int {
            return responseCode
        }

        override fun getInputStreamResponseBody(): InputStream? {
            return inputStream
        }

        /**
         * Closes the stream first, then cancels the call if it is still reachable and not already
         * canceled. Each step has its own try, so a failure closing the stream still lets the call
         * be canceled.
         */
        override fun cancel() {
            try {
                inputStream?.close()
            } catch (t: Throwable) {
                Logger.e("RifleNetworkDependImpl", "close inputStream failed", t)
            }
            try {
                callReference.get()?.run {
                    if (!isCanceled) cancel()
                }
            } catch (t: Throwable) {
                Logger.e("RifleNetworkDependImpl", "close call failed", t)
            }
        }

        override fun getErrorMsg(): String? {
            return errorMsg
        }

        override fun getException(): Throwable? {
            return exception
        }
    }

    /**
     * An immutable snapshot of a string response: headers, status code, body and any error from
     * requestForString.
     */
    class RifleStringConnection(
        private val responseHeader: LinkedHashMap<String, String>,
        private val responseCode: Int,
        private val body: String?,
        private val errorMsg: String,
        private val exception: Throwable?
    ) : AbsStringConnection() {
        override fun getResponseHeader(): LinkedHashMap<String, String> {
            return responseHeader
        }

        override fun getResponseCode(): Int {
            return responseCode
        }

        override fun getStringResponseBody(): String? {
            return body
        }

        override fun getErrorMsg(): String? {
            return errorMsg
        }

        override fun getException(): Throwable? {
            return exception
        }
    }
}
