/*
 * Intercepts each outgoing request that has no extra info attached. It gives that request a new
 * RequestContext with connect, read and write timeouts from settings, then passes it down the
 * chain. Settings are read once, when the interceptor is created, so later changes don't reach an
 * existing instance.
 */
package com.ss.android.ugc.aweme.net.timeout

import com.bytedance.common.utility.Logger
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.intercept.Interceptor
import com.bytedance.ttnet.http.RequestContext
import com.ss.android.ugc.aweme.setting.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import com.ss.android.ugc.aweme.setting.type.NetworkTimeout
import java.util.concurrent.TimeUnit

class TimeoutInterceptor : Interceptor {

    private val tag = "TimeoutSetterInterceptor"
    private val networkTimeout: NetworkTimeout = SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java)
            .networkTimeout

    override fun intercept(chain: Interceptor.Chain?): SsResponse<*> {
        val request = chain?.request()
        // Only requests without their own context get the configured timeouts
        if (request?.extraInfo == null){
            request?.extraInfo = RequestContext()
            // The context is read back from the request, so the timeouts below land on the object
            // the request actually holds.
            var requestContext = request?.extraInfo as RequestContext
            // Settings hold seconds while the context takes milliseconds: a configured 15 becomes
            // 15000.
            requestContext.timeout_connect = TimeUnit.SECONDS.toMillis(networkTimeout.timeoutConnection.toLong())
            requestContext.timeout_read = TimeUnit.SECONDS.toMillis(networkTimeout.timeoutRead.toLong())
            requestContext.timeout_write = TimeUnit.SECONDS.toMillis(networkTimeout.timeoutWrite.toLong())
            Logger.d(tag, "set network timeout_connection ${networkTimeout.timeoutConnection}s, " +
                    "set network timeout_read ${networkTimeout.timeoutRead}s, "  +
                    "set network timeout_write ${networkTimeout.timeoutWrite}s")
            Logger.d(tag, "extraInfo == null , set new Timeout : ${networkTimeout}")
        }
        // A request that already had extra info passes through unchanged and keeps its own
        // timeouts.
        return chain!!.proceed(request)
    }

}
