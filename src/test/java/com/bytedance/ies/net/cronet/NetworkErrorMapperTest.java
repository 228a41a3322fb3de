/*
 * Feeds exceptions to NetworkErrorMapper.classifyError with the Robolectric application context
 * and checks the integer codes it returns. A 503 response gives 19, a 500 gives 16 and an
 * unrelated exception gives 18. A socket timeout gives 14 while a network is active and 12 once
 * the shadow connectivity manager reports none, so the mapper reads connectivity for timeouts.
 */
package com.bytedance.ies.net.cronet;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.net.SocketTimeoutException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkErrorMapperTest {

    @Test
    public void serverErrorsAreTheirOwnCodesAnd503IsServiceUnavailable() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(19, NetworkErrorMapper.classifyError(context, new HttpResponseException(503, "busy")));
        assertEquals(16, NetworkErrorMapper.classifyError(context, new HttpResponseException(500, "boom")));
        assertEquals(18, NetworkErrorMapper.classifyError(context, new IllegalStateException("other")));
    }

    @Test
    public void aTimeoutWithoutANetworkIsReportedAsNoNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's connectivity manager starts with an active network, so this timeout is
        // classified as if online.
        assertEquals(14, NetworkErrorMapper.classifyError(context, new SocketTimeoutException()));
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network through the shadow makes the same exception map to a
        // different code.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(12, NetworkErrorMapper.classifyError(context, new SocketTimeoutException()));
    }
}
