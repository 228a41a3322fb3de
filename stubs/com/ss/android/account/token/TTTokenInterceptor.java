// Stand-in for the maker's token SDK (not served by any registry): the TTNet interceptor that picks up
// the session token (x-tt-token) from responses of the hosts TTTokenManager knows.
// Interceptor, Request, SsResponse and Header are the TTNet stand-ins' classes.
package com.ss.android.account.token;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.ss.android.token.TTTokenManager;

import java.util.List;

public class TTTokenInterceptor implements Interceptor {

    static final String HEADER_TOKEN = "x-tt-token";

    @Override
    public SsResponse<?> intercept(Interceptor.Chain chain) {
        Request request = chain.request();
        SsResponse<?> response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        if (response != null && request != null && TTTokenManager.isConfigHost(request.getUrl())) {
            List<Header> headers = response.headers();
            if (headers != null) {
                for (Header header : headers) {
                    if (header != null && HEADER_TOKEN.equalsIgnoreCase(header.getName())) {
                        TTTokenManager.onTokenReceived(header.getValue());
                        break;
                    }
                }
            }
        }
        return response;
    }

    // Passes on whatever proceed() throws, checked or not, unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
