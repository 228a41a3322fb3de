/*
 * Implements the SDK's NetworkClient over OkHttp so that every request lands on the local
 * replacement server. It also provides a token source that fetches tokens from that server. Each
 * request goes through route, which keeps the path and query but swaps in the server's scheme,
 * host and port. call copies the headers and executes synchronously, and text turns any non-2xx
 * status into ApiException before returning the body as a string. download instead hands back the
 * open response as a stream, and postMultipart always throws.
 */
package cn.lorriren.sdkcloud

import cn.lorriren.network.ApiException
import cn.lorriren.network.NetworkClient
import cn.lorriren.network.StreamSource
import cn.lorriren.network.UploadFile
import cn.lorriren.sdkcloud.epdepend.EpDependToken
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import stubserver.StubServer
import java.io.InputStream

/**
 * The host's network client for the tests: plain HTTP with OkHttp, every SDK host (the
 * placeholder *.example ones) sent to the local replacement server.
 */
class StubServerNetwork(private val server: StubServer) : NetworkClient() {
    private val http = OkHttpClient()

    /**
     * Only scheme, host and port are replaced. A request for /sf/8/v4/AssetUpload on any host
     * therefore keeps that path and its query and reaches the replacement server.
     */
    private fun route(url: String): HttpUrl {
        val base = HttpUrl.get(server.url())
        return HttpUrl.get(url).newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()
    }

    private fun call(url: String, headers: Map<String, String>?, method: String, body: RequestBody?): okhttp3.Response {
        val builder = Request.Builder().url(route(url)).method(method, body)
        // A caller's Content-Encoding header, matched in any letter case, is never forwarded. Each
        // other header is set with header(), which replaces an earlier value of the same name.
        headers?.forEach { (k, v) -> if (!k.equals("Content-Encoding", true)) builder.header(k, v) }
        return http.newCall(builder.build()).execute()
    }

    private fun text(url: String, headers: Map<String, String>?, method: String, body: RequestBody?): String {
        // use closes the response even when the status check throws.
        call(url, headers, method, body).use { rsp ->
            if (!rsp.isSuccessful) throw ApiException(rsp.code(), rsp.message())
            return rsp.body()!!.string()
        }
    }

    override fun download(url: String, headers: Map<String, String>?): StreamSource {
        val rsp = call(url, headers, "GET", null)
        // On failure the response is closed before throwing, because the caller never receives it.
        if (!rsp.isSuccessful) {
            rsp.close()
            throw ApiException(rsp.code(), rsp.message())
        }
        // The response is left open for the returned source, and both input and length read from
        // that same body.
        return object : StreamSource {
            override fun input(): InputStream = rsp.body()!!.byteStream()
            override fun length(): Long = rsp.body()!!.contentLength()
        }
    }

    override fun get(url: String, headers: Map<String, String>?, requestOptions: RequestOptions?): String =
        text(url, headers, "GET", null)

    override fun post(url: String, uploadFile: UploadFile, headers: Map<String, String>?, requestOptions: RequestOptions?): String {
        val body = object : RequestBody() {
            // The content type and length come from the UploadFile, and writeTo hands the file
            // OkHttp's sink as an OutputStream.
            override fun contentType(): MediaType? = MediaType.parse(uploadFile.mimeType())
            override fun contentLength(): Long = uploadFile.length()
            override fun writeTo(sink: BufferedSink) = uploadFile.writeTo(sink.outputStream())
        }
        return text(url, headers, "POST", body)
    }

    override fun post(url: String, params: Map<String, String>?, headers: Map<String, String>?, requestOptions: RequestOptions?): String {
        val form = okhttp3.FormBody.Builder()
        // With null params the form body is empty.
        params?.forEach { (k, v) -> form.add(k, v) }
        return text(url, headers, "POST", form.build())
    }

    override fun post(url: String, body: ByteArray, headers: Map<String, String>?, requestOptions: RequestOptions?): String {
        // The body's media type follows the caller's Content-Type header, or
        // application/octet-stream when there is none; call forwards that header as well.
        val type = MediaType.parse(headers?.get("Content-Type") ?: "application/octet-stream")
        return text(url, headers, "POST", RequestBody.create(type, body))
    }

    override fun postMultipart(url: String, files: Map<String, UploadFile>?, headers: Map<String, String>?, requestOptions: RequestOptions?): String =
        throw ApiException(0, "multipart is not used by the cloud album")
}

/**
 * The host's token source: asks the replacement server for a cloud album token.
 */
class StubServerToken(private val server: StubServer) : EpDependToken {
    /**
     * Uses a new client for each token. It reads the token from data.token in the JSON reply of
     * /v1/photo/token.
     */
    override fun getNewToken(): String {
        val rsp = OkHttpClient().newCall(Request.Builder().url(server.url() + "/v1/photo/token").build()).execute()
        val json = org.json.JSONObject(rsp.body()!!.string())
        return json.getJSONObject("data").getString("token")
    }
}
