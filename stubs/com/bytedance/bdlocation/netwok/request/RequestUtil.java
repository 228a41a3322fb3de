// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry):
// request helpers.
package com.bytedance.bdlocation.netwok.request;

import com.bytedance.retrofit2.client.Header;

import java.util.ArrayList;
import java.util.List;

public final class RequestUtil {
    private RequestUtil() {
    }

    /**
     * The headers of a location request: the given ones (null for none). net is the SDK's tag of
     * the request's network channel; this stand-in adds no header for it.
     */
    public static List<Header> headerList(List<Header> headers, int net) {
        List<Header> list = new ArrayList<>();
        if (headers != null) {
            list.addAll(headers);
        }
        return list;
    }
}
