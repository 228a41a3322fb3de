/*
 * Passes a Set-Cookie response header for one URL to the handler's put and checks that the WebView
 * CookieManager now holds the cookie for the host root. It then asks get for the headers of
 * another path on the same host and expects one Cookie header that carries the cookie. The handler
 * is given the shared CookieManager instance, so the store the test reads is the one the handler
 * writes.
 */
package com.ss.android.ugc.aweme.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.CookieManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A session cookie set by an SDK HTTP response is stored in the WebView cookie store and sent again
 * with the next request to that host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SSCookieHandlerTest {

    @Test
    public void responseCookieIsSentBackFromTheWebViewStore() throws Exception {
        CookieManager cookieManager = CookieManager.getInstance();
        SSCookieHandler handler = new SSCookieHandler(ApplicationProvider.getApplicationContext(), cookieManager, null);
        URI uri = URI.create("https://api.example/passport/auth/connect_login/");

        // The map has the shape that java.net.CookieHandler.put takes: each header name maps to a
        // list of values.
        handler.put(uri, Collections.singletonMap("Set-Cookie", Collections.singletonList("sessionid=abc123")));

        assertTrue(cookieManager.getCookie("https://api.example/").contains("sessionid=abc123"));
        // The request is for a different path on the same host and has no headers of its own, so
        // any Cookie value must come from the store.
        Map<String, List<String>> headers = handler.get(URI.create("https://api.example/aweme/v1/feed/"),
                Collections.emptyMap());
        // Exactly one Cookie value is expected, so the cookies for the URL come back as one header
        // and not as several.
        assertEquals(1, headers.get("Cookie").size());
        assertTrue(headers.get("Cookie").get(0).contains("sessionid=abc123"));
    }
}
