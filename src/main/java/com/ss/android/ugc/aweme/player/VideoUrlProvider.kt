/*
 * Holds url state for one bound feed item and turns its urls into playable urls with common device
 * parameters appended. Binding keeps the first url for direct playback. It keeps the last url only
 * when that url is a play API url. fetchPlayUrl resolves that url once by reading its redirect
 * target, through Cronet when an engine exists and otherwise through an OkHttp call that doesn't
 * follow redirects. The new url or the error is reported on the UI thread, and any later fetch for
 * the same binding reports an error at once.
 */
package com.ss.android.ugc.aweme.player

import android.os.Build
import com.bytedance.common.utility.Logger
import com.ixvonia.CommonExecutors
import com.ixvonia.runAsync
import com.ixvonia.runOnUiThread
import com.ss.android.common.applog.AppLog
import com.ss.android.common.util.UrlBuilder
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.feed.model.FeedItem
import com.ss.android.ugc.aweme.player.core.datasource.cronet.CronetDataSourceFactory
import com.ss.android.ugc.aweme.player.core.datasource.cronet.EmptyUrlRequestCallback
import com.ttnet.org.chromium.net.CronetException
import com.ttnet.org.chromium.net.UrlRequest
import com.ttnet.org.chromium.net.UrlResponseInfo
import okhttp3.OkHttpClient
import okhttp3.Request

class VideoUrlProvider : PlayUrlProvider {

    private var firstUrl: String? = null
    private var playUrl: String? = null
    private var isH265 = false
    /**
     * One-shot flag: bindVideo sets it when it keeps a play API url, and the first fetchPlayUrl
     * clears it, so each binding is resolved at most once.
     */
    private var hasPlayUrl = false

    override fun bindVideo(model: FeedItem) {
        isH265 = model.isH265
        // A null or empty url list leaves every field as the previous binding set it.
        model.urlList?.let {
            if (it.isNotEmpty()) {
                firstUrl = it.first()
                // With two urls, the first is played directly and the second is kept for
                // fetchPlayUrl; a one-url list uses that url for both.
                val playUrl = it.last()
                // Only play API urls can be resolved again through a redirect
                this.playUrl = if (playUrl.contains("/aweme/v1/play/")
                        || playUrl.contains("/aweme/v2/play/")) {
                    playUrl
                } else {
                    null
                }
                if (this.playUrl != null) {
                    hasPlayUrl = true
                }
            }
        }
    }

    /**
     * Null until a model with urls has been bound, and PlayStateHandler then plays nothing.
     */
    override fun getPlayUrl() = firstUrl?.run {
        buildPlayUrl(this)
    }

    /**
     * Returns the bound model's isH265 flag, which callers pass on as startPlay's second argument.
     */
    override fun isUrlReady() = isH265

    override fun fetchPlayUrl(onSuccess: (String) -> Unit, onError: () -> Unit) {
        playUrl?.let { url ->
            if (hasPlayUrl) {
                // Cleared before the request starts, so a second call during or after this fetch
                // falls through to onError.
                hasPlayUrl = false

                // The error handler reposts the caller's onError to the UI thread. Inside the
                // block, a Cronet request is started when getCronetEngine returns an engine, and
                // the OkHttp fallback runs only when it returns null.
                runAsync(this, onError = { holder, _ ->
                    runOnUiThread(holder) {
                        onError()
                    }
                }) { holder ->
                    CronetDataSourceFactory.getCronetEngine()?.newUrlRequestBuilder(
                            url, object : EmptyUrlRequestCallback() {
                        private var handled = false

                        /** Only the first outcome reaches the caller, on the UI thread. */
                        private fun deliver(outcome: () -> Unit) {
                            if (handled) return
                            handled = true
                            runOnUiThread(holder) { outcome() }
                        }

                        override fun onRedirectReceived(
                                request: UrlRequest?,
                                info: UrlResponseInfo?,
                                newLocationUrl: String?
                        ) {
                            deliver {
                                // Example: a redirect to some location yields that location with
                                // the common parameters appended, while a null location counts as
                                // an error.
                                if (newLocationUrl == null) {
                                    onError()
                                } else {
                                    onSuccess(buildPlayUrl(newLocationUrl))
                                }
                            }
                        }

                        // An answer that is no redirect carries no new location.
                        override fun onResponseStarted(request: UrlRequest?, info: UrlResponseInfo?) =
                                deliver(onError)

                        override fun onFailed(
                                request: UrlRequest?,
                                info: UrlResponseInfo?,
                                error: CronetException?
                        ) = deliver(onError)
                    }, CommonExecutors.ioThreadPool
                    )?.build()?.start() ?: run {
                        // Without Cronet the redirect target is read from the response header
                        val location = OkHttpClient.Builder()
                                .followRedirects(false)
                                .build()
                                .newCall(Request.Builder().url(url).build())
                                .execute()
                                .header("location")

                        Logger.i("VideoUrlProvider", "location is $location")

                        // The blocking OkHttp call runs on the background thread; only its outcome
                        // is posted to the UI thread.
                        runOnUiThread(holder) {
                            if (location == null) {
                                onError()
                            } else {
                                onSuccess(buildPlayUrl(location))
                            }
                        }
                    }
                }

                return
            }
        }

        // Reached when no play API url is bound or it was already fetched; onError then runs at
        // once on the caller's thread.
        onError()
    }

    companion object {
        @JvmStatic
        fun buildPlayUrl(url: String): String {
            val builder = UrlBuilder(url)
            addCommonParams(builder)
            return builder.build()
        }

        /**
         * Device id, channel, model and OS release are read at each call, while the remaining
         * values are fixed strings.
         */
        private fun addCommonParams(builder: UrlBuilder) {
            builder.addParam("device_platform", "android")
            builder.addParam("device_type", Build.MODEL)
            builder.addParam("version_code", "180")
            builder.addParam("device_id", AppLog.getServerDeviceId())
            builder.addParam("channel", AwemeApplication.getInstance().channel)
            builder.addParam("app_name", "aweme")
            builder.addParam("os_version", Build.VERSION.RELEASE)
            builder.addParam("aid", "2955")
        }
    }
}
