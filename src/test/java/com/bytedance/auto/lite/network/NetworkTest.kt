/*
 * Exercises the app's network layer against a local StubServer that is started once for the class
 * on port 0 and whose URL is published through the "byteauto.server" system property. One test
 * follows a user through ApiServer and checks the friend counts before and after the follow. One
 * feeds a value and then an error to a single NetObserver and records the order of its callbacks.
 * One checks how ConvertIOException turns exception kinds into status codes, and how it takes the
 * remote address out of a connect failure.
 */
package com.bytedance.auto.lite.network

import com.bytedance.auto.lite.network.apiservice.ApiServer
import com.bytedance.auto.lite.network.request.NetObserver
import com.bytedance.auto.lite.network.util.ConvertIOException
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import stubserver.StubServer
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** The app's REST service (ApiServer/Api) against the local replacement server. */
class NetworkTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            // Port 0 asks for any free port, so separate runs do not collide on a fixed one; url()
            // is then read for the address actually in use.
            server = StubServer(0).apply { start() }
            System.setProperty("byteauto.server", server.url())
        }

        @AfterClass @JvmStatic
        fun stop() {
            // The property is cleared before the server stops, so no later class in the same JVM
            // picks up the URL of a stopped server.
            System.clearProperty("byteauto.server")
            server.stop()
        }
    }

    @Test
    fun followingAUserRaisesTheRelationCount() {
        val api = ApiServer.getInstance().server
        // The count is read first so the check is relative: it holds whatever counts the server
        // starts with, and also when an earlier follow in the same server run has already raised
        // them.
        val before = api.getFriendCount(HashMap()).blockingFirst()
        assertTrue(before.isSuccess)

        val follow = api.follow(hashMapOf<String, Any>("target_user_id" to "1004")).blockingFirst()
        assertTrue(follow.isSuccess)

        val after = api.getFriendCount(HashMap()).blockingFirst().data
        // Only the dy follower count is expected to move, by exactly one (for example 10 before,
        // 11 after), while the tt count stays equal.
        assertEquals(before.data.dyFollowerCount + 1, after.dyFollowerCount)
        assertEquals(before.data.ttFollowerCount, after.ttFollowerCount)
    }

    @Test
    fun netObserverHandsOverTheSubscriptionTheResultAndTheError() {
        val seen = mutableListOf<String>()
        // Each callback appends a tag to seen, so the final list shows the order in which
        // NetObserver calls them.
        val observer = object : NetObserver<String>() {
            override fun onAddDisposable(disposable: Disposable) { seen += "subscribed" }
            override fun onSuccess(t: String) { seen += "ok $t" }
            override fun onFailed(e: Throwable) { seen += "failed ${e.message}" }
        }
        // just and error emit when subscribed, so both sequences have finished before the
        // assertion; the same observer is reused, so "subscribed" appears again before the
        // failure, which carries the IOException's message.
        Observable.just("a").subscribe(observer)
        Observable.error<String>(IOException("down")).subscribe(observer)

        assertEquals(listOf("subscribed", "ok a", "subscribed", "failed down"), seen)
    }

    @Test
    fun requestFailuresAreReportedByKindWithTheRemoteAddress() {
        val ip = arrayOfNulls<String>(1)
        // An HttpResponseException passes its own status code, 503 here, through unchanged.
        assertEquals(503, ConvertIOException.convertIOExceptionToStatus(HttpResponseException(503, "busy"), ip))
        assertEquals(ConvertIOException.STATUS_TIMEOUT,
            ConvertIOException.convertIOExceptionToStatus(IOException(SocketTimeoutException()), ip))
        assertEquals(ConvertIOException.STATUS_UNKNOWN_HOST,
            ConvertIOException.convertIOExceptionToStatus(UnknownHostException("x.example"), ip))
        assertEquals(ConvertIOException.STATUS_CONNECT_FAILED, ConvertIOException.convertIOExceptionToStatus(
            ConnectException("Failed to connect to api.example/127.0.0.1:443"), ip))
        assertEquals("127.0.0.1", ip[0])
        assertEquals(ConvertIOException.STATUS_UNKNOWN,
            ConvertIOException.convertIOExceptionToStatus(IllegalStateException(), arrayOfNulls(1)))
        assertNotNull(ip[0])
    }
}
