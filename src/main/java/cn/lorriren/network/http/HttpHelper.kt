/*
 * Sends an HTTP request described by an api bean and turns the JSON reply into the bean's model
 * class. request checks connectivity when a context is available, builds the common headers and
 * passes them to executeRequest. executeRequest opens a POST connection or an HTTPS connection for
 * every other method, and it accepts only status 200. request maps any other status to a typed
 * error. Parse failures and other exceptions are logged, and request returns null.
 */
package cn.lorriren.network.http

import cn.lorriren.network.ApiException
import cn.lorriren.network.CommonHeaders
import cn.lorriren.network.api.ApiBean
import cn.lorriren.network.api.SimpleHttpApiBean
import cn.lorriren.network.error.ServerError
import cn.lorriren.network.error.ServerInternalError
import cn.lorriren.utils.AppContext
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.JsonUtils
import cn.lorriren.utils.NetworkUtils
import cn.lorriren.utils.error.ClientError
import cn.lorriren.utils.error.EpError
import com.google.gson.JsonSyntaxException
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

object HttpHelper {
    /**
     * Used for GET and every other non-POST method, so these requests carry no custom headers and
     * no body.
     */
    private fun openSecureConnection(urlStr: String): HttpsURLConnection {
        val url = URL(urlStr)
        // The cast fails for a non-HTTPS URL, and executeRequest then rethrows the failure. No
        // timeouts are set here.
        val connection = url.openConnection() as HttpsURLConnection
        connection.connect()
        return connection
    }

    /**
     * Caller headers are set after the defaults, so one with the same name, such as Content-Type,
     * replaces the default value.
     */
    private fun openPostConnection(urlStr: String, headers: Map<String, String>): HttpURLConnection {
        val url = URL(urlStr)
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.connectTimeout = 3000
        connection.setRequestProperty("Connection", "Keep-Alive")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept", "application/json")
        for ((key, value) in headers) {
            connection.setRequestProperty(key, value)
        }
        connection.connect()
        return connection
    }

    private fun executeRequest(urlStr: String, input: String?, method: ApiBean.HttpMethod, headers: Map<String, String>): String {
        val result: String
        val sb = StringBuilder()
        var connection: HttpURLConnection? = null
        try {
            connection = when (method) {
                ApiBean.HttpMethod.POST -> {
                    val conn = openPostConnection(urlStr, headers)
                    val os = conn.outputStream
                    // A null input still opens, flushes and closes the output stream, which sends
                    // an empty body.
                    input?.run {
                        os.write(this.toByteArray())
                    }
                    os.flush()
                    os.close()
                    conn
                }
                // The api body and headers passed in are ignored on this path.
                ApiBean.HttpMethod.GET -> {
                    openSecureConnection(urlStr)
                }
                else -> {
                    openSecureConnection(urlStr)
                }
            }
            val code = connection.responseCode
            // Only 200 counts as success. For example, 201 or 204 throws ApiException with that
            // code even though the body may be valid.
            if (code != HttpURLConnection.HTTP_OK) {
                throw ApiException(code, "http status is not 200, code: $code")
            }
            val inputStream = connection.inputStream
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            // Lines are appended with no separator, so newlines in the body are dropped. For
            // example, "{\n\"a\":1\n}" becomes {"a":1}.
            var line = bufferedReader.readLine()
            while (line != null) {
                sb.append(line)
                line = bufferedReader.readLine()
            }
            result = sb.toString()
        } catch (e: ApiException) {
            // status errors are mapped to typed errors by the caller
            throw e
        } catch (e: Exception) {
            // Any other failure is rethrown so that partial text is never returned as a body.
            e.printStackTrace()
            throw e
        }

        return result
    }

    @JvmStatic
    @Throws(EpError::class)
    fun <T> request(api: SimpleHttpApiBean<T>?): T? {
        val context = AppContext.getContext()
        // With no context, the network check is skipped and the request is tried anyway.
        if (context != null) {
            if (!NetworkUtils.isNetworkConnected(context)) {
                throw ClientError.CLIENT_NO_NETWORK()
            }
        }

        // The connectivity check runs first, so a null api still throws when offline.
        if (api == null) {
            return null
        }

        val rsp: String
        var ret: T? = null
        val headers = CommonHeaders().buildHeaders(AppContext.getContext())
        try {
            AppLog.debug("EP_HttpHelper", api.url)
            rsp = executeRequest(api.url, api.body2, api.requestMethod, headers)
            ret = JsonUtils.fromJson<T>(rsp, api.modelClass)
        } catch (ae: ApiException) {
            // For example, 404 gives SERVER_4xx, 503 gives SERVER_INTERNAL, and 302 falls through
            // to CLIENT_NETWORK_UNKNOWN. Errors thrown here leave request, because the sibling
            // catch blocks do not catch them.
            if (ae.responseCode == 401) {
                throw ServerError.SERVER_INVALID_TOKEN(ae.responseCode, ae.message)
            } else if (ae.responseCode >= 400 && ae.responseCode <= 499) {
                throw ServerError.SERVER_4xx(ae.responseCode, api.url, ae.message)
            } else if (ae.responseCode >= 500) {
                throw ServerInternalError.SERVER_INTERNAL(ae.responseCode, api.url, ae.message)
            } else {
                throw ClientError.CLIENT_NETWORK_UNKNOWN(ae.message)
            }
        } catch (se: JsonSyntaxException) {
            // A body that does not parse as the model is logged and yields null instead of an
            // error.
            AppLog.error("EP_HttpHelper", "response cannot be converted to a object")
        } catch (e: Exception) {
            // Other failures, such as IO errors or the HTTPS cast failing, are printed and
            // swallowed, so the caller receives null.
            e.printStackTrace()
        }

        return ret
    }
}
