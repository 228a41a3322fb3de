// Stand-in for the maker's TTNet SDK (com.bytedance.ttnet, not served by any registry): the app's
// processor is asked about every request (checkReqTicket) and told when a Set-Cookie could not be
// stored (sendSetCookieEvent); both by the Retrofit stand-in.
package com.bytedance.ttnet.utils;

import com.bytedance.ttnet.http.HttpRequestInfo;

import org.json.JSONObject;

public final class RequestTicketUtil {
    private static volatile IRequestTicketProcessor sProcessor;

    private RequestTicketUtil() {
    }

    public interface IRequestTicketProcessor {
        void checkReqTicket(String uriWithoutQuery, String method, String postData, HttpRequestInfo requestInfo);

        void sendSetCookieEvent(String url, String errorMessage, int errorCode, boolean isHandshakeError,
                                JSONObject ext);
    }

    public static void setRequestTicketProcessor(IRequestTicketProcessor processor) {
        sProcessor = processor;
    }

    public static IRequestTicketProcessor getRequestTicketProcessor() {
        return sProcessor;
    }
}
