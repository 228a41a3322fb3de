/*
 * Calls the SDK's API interfaces built by RetrofitFactory and checks the answers a local
 * StubServer gives, with one case showing how a failed call surfaces. The server starts once on a
 * free port before any test. Its URL is published in the byteauto.server system property, which is
 * cleared again after the last test.
 */
package com.ss.android.ugc.aweme.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bytedance.retrofit2.http.GET;
import com.google.common.util.concurrent.ListenableFuture;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.carplay.api.CarplayCheckStatusApi;
import com.ss.android.ugc.aweme.carplay.api.CheckStatus;
import com.ss.android.ugc.aweme.carplay.report.ReportApiHolder;
import com.ss.android.ugc.aweme.carplay.report.model.ReportSubmitResponse;
import com.ss.android.ugc.aweme.privacy.PrivacyPolicyApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;

import stubserver.StubServer;

/** The SDK's API interfaces, built by RetrofitFactory, against the replacement server. */
public class AwemeApiTest {
    /**
     * One server serves every test in the class.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which url() then reports.
        server = new StubServer(0);
        server.start();
        System.setProperty("byteauto.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("byteauto.server");
        server.stop();
    }

    @Test
    public void iotCheckStatusReportsTheRefusedDevice() throws Exception {
        // The VIN/iot activation check stays in force: the server refuses this device.
        CheckStatus status = CarplayCheckStatusApi.iotCheckStatus();
        // The refused device shows as inactive, with error code 40301.
        assertEquals("inactive", status.getStatus());
        assertEquals(40301, status.getError_code());
    }

    @Test
    public void formPostReachesTheServer() throws Exception {
        PrivacyPolicyApi api = RetrofitFactory.createRetrofit("https://api.example").create(PrivacyPolicyApi.class);
        // Sends the form fields 1, launch and v1, then blocks on the future for the parsed
        // response.
        BaseResponse response = api.reportPrivacyPolicyStatistics(1, "launch", "v1").get();
        assertTrue(response.isSuccess());
    }

    @Test
    public void videoReportIsReceived() throws Exception {
        ReportSubmitResponse response = ReportApiHolder.INSTANCE.getApi()
                .submitReport("7001", "42", "video", 3, "", "").get();
        // A report naming video 7001 is accepted with status 0.
        assertEquals(0, response.getStatusCode());
    }

    @Test
    public void reportWithoutVideoIsRefused() throws Exception {
        // An empty video id is answered with status 400001 rather than a transport error.
        ReportSubmitResponse response = ReportApiHolder.INSTANCE.getApi()
                .submitReport("", "42", "video", 3, "", "").get();
        assertEquals(400001, response.getStatusCode());
    }

    /**
     * An interface whose only path is not served, so that the call fails with an HTTP error.
     */
    interface Missing {
        @GET("/aweme/v1/no-such-endpoint/")
        ListenableFuture<BaseResponse> call();
    }

    @Test
    public void httpErrorComesOutOfTheFutureUnwrapped() throws Exception {
        ListenableFuture<BaseResponse> future = RetrofitFactory.createRetrofit("https://api.example").create(Missing.class).call();
        try {
            // get wraps the failure in an ExecutionException, and fail() catches the case where it
            // returns normally.
            future.get();
            fail();
        } catch (java.util.concurrent.ExecutionException e) {
            // unwrapException must hand back the IOException beneath the wrapper.
            assertTrue(RetrofitFactory.unwrapException(e) instanceof IOException);
        }
    }
}
