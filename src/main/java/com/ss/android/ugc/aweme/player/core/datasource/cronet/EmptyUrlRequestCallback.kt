/*
 * Gives every Cronet UrlRequest callback an empty body, so an open subclass overrides only the
 * events it needs, and a request using it directly ignores redirects, responses, reads, success
 * and failure.
 */
package com.ss.android.ugc.aweme.player.core.datasource.cronet

import com.ttnet.org.chromium.net.CronetException
import com.ttnet.org.chromium.net.UrlRequest
import com.ttnet.org.chromium.net.UrlResponseInfo
import java.nio.ByteBuffer

open class EmptyUrlRequestCallback : UrlRequest.Callback() {
    override fun onRedirectReceived(request: UrlRequest?, info: UrlResponseInfo?, newLocationUrl: String?) {

    }

    override fun onResponseStarted(request: UrlRequest?, info: UrlResponseInfo?) {

    }

    override fun onSucceeded(request: UrlRequest?, info: UrlResponseInfo?, value: String?) {

    }

    override fun onReadCompleted(request: UrlRequest?, info: UrlResponseInfo?, byteBuffer: ByteBuffer?) {

    }

    override fun onFailed(request: UrlRequest?, info: UrlResponseInfo?, error: CronetException?) {

    }
}
