package com.ss.android.common.http

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.CookieHandler
import java.net.URI

/**
 * When the platform cookie handler has lost its cookies, the app's own cookie store (kept in
 * SharedPreferences, so it outlives the handler) answers instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SSPersistentCookieHandlerTest {
    private val prefs = ApplicationProvider.getApplicationContext<Application>()
        .getSharedPreferences("cookies", Context.MODE_PRIVATE)

    /** A platform handler that keeps nothing. */
    private val forgetful = object : CookieHandler() {
        override fun get(uri: URI, requestHeaders: Map<String, List<String>>) = emptyMap<String, List<String>>()
        override fun put(uri: URI, responseHeaders: Map<String, List<String>>) {}
    }

    @Test
    fun cookiesComeFromThePersistentStoreWhenThePlatformHandlerHasNone() {
        val uri = URI("https://api.example.com/passport/login/")
        SSPersistentCookieHandler(forgetful, prefs)
            .put(uri, mapOf("Set-Cookie" to listOf("sessionid=abc123; Path=/")))

        val restarted = SSPersistentCookieHandler(forgetful, prefs)
        val cookies = restarted.get(URI("https://api.example.com/aweme/v1/feed/"), emptyMap())

        assertEquals(listOf("sessionid=abc123"), cookies["Cookie"])
    }
}
