// Stand-in for the maker's network framework (com.bytedance.frameworks.baselib.network, not served
// by any registry): the cookie store wrapper handed to NetworkParams.CookieShareInterceptor. The
// stand-in keeps cookies through java.net.CookieHandler (see com.bytedance.retrofit2.HttpEngine),
// so it passes null for it; the type exists for the callers' signatures.
package com.bytedance.frameworks.baselib.network.http.impl;

public final class CookieManagerWrap {
    private CookieManagerWrap() {
    }
}
