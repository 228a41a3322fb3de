// Stand-in for the maker's network framework (com.bytedance.frameworks.baselib.network, not served
// by any registry): what the OkHttp client reports to TNC (com.bytedance.ttnet.tnc.TNCManager).
package com.bytedance.frameworks.baselib.network.http.ok3.impl;

import okhttp3.Request;
import okhttp3.Response;

public interface Ok3TncBridge {
    void onOk3Response(Request request, Response response);

    void onOk3Timeout(Request request, Exception e);
}
