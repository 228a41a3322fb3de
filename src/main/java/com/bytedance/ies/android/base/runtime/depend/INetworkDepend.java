package com.bytedance.ies.android.base.runtime.depend;

import com.bytedance.ies.android.base.runtime.network.AbsStreamConnection;
import com.bytedance.ies.android.base.runtime.network.AbsStringConnection;
import com.bytedance.ies.android.base.runtime.network.HttpRequest;
import com.bytedance.ies.android.base.runtime.network.RequestMethod;

/** The host's network stack; null means the request could not be made. */
public interface INetworkDepend {
    AbsStringConnection requestForString(RequestMethod method, HttpRequest request);

    AbsStreamConnection requestForStream(RequestMethod method, HttpRequest request);
}
