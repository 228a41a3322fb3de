// Stand-in for the maker's TTNet SDK (com.bytedance.ttnet, not served by any registry): which HTTP
// client is in use. This build has no Cronet kernel; requests go through OkHttp
// (com.bytedance.retrofit2.HttpEngine).
package com.bytedance.ttnet;

public final class HttpClient {
    private HttpClient() {
    }

    /** Always false: the Cronet client is not part of this build. */
    public static boolean isCronetClientEnable() {
        return false;
    }

    /** Cronet never starts here, so there is no Cronet start-up error: null. */
    public static String getCronetExceptionMessage() {
        return null;
    }
}
