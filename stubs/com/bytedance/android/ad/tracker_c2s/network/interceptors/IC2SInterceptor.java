// Stand-in for the maker's ad tracker SDK (not served by any registry): one link of the chain a
// track request passes through before and after it is sent.
package com.bytedance.android.ad.tracker_c2s.network.interceptors;

import com.bytedance.android.ad.tracker_c2s.network.C2SRequest;
import com.bytedance.android.ad.tracker_c2s.network.C2SResponse;

public interface IC2SInterceptor {

    C2SResponse intercept(IChain chain);

    /** The rest of the chain, seen from one link. */
    interface IChain {
        /** The request handed to this link. */
        C2SRequest getRequest();

        /** Hands the request to the next link and returns its response. */
        C2SResponse proceed(C2SRequest request);
    }
}
