// Stand-in for the maker's ad tracker SDK (not served by any registry): the base of the chain's
// links, and the chain itself.
package com.bytedance.android.ad.tracker_c2s.network.interceptors;

import com.bytedance.android.ad.tracker_c2s.C2SAdTracker;
import com.bytedance.android.ad.tracker_c2s.network.C2SRequest;
import com.bytedance.android.ad.tracker_c2s.network.C2SResponse;

import java.util.List;

public abstract class AbsC2SInterceptor implements IC2SInterceptor {

    protected final C2SAdTracker mTracker;

    public AbsC2SInterceptor(C2SAdTracker tracker) {
        mTracker = tracker;
    }

    /** Changes the request, hands it on down the chain, then changes the response. */
    @Override
    public C2SResponse intercept(IChain chain) {
        C2SRequest request = interceptRequest(chain.getRequest());
        return interceptResponse(chain.proceed(request));
    }

    protected C2SRequest interceptRequest(C2SRequest request) {
        return request;
    }

    public C2SResponse interceptResponse(C2SResponse response) {
        return response;
    }

    /** The chain from link index on; each link gets the chain of the links after it. */
    static final class RealChain implements IChain {

        private final List<IC2SInterceptor> mInterceptors;
        private final int mIndex;
        private C2SRequest mRequest;

        RealChain(List<IC2SInterceptor> interceptors, int index) {
            mInterceptors = interceptors;
            mIndex = index;
        }

        @Override
        public C2SRequest getRequest() {
            return mRequest;
        }

        /** With no link left (the last link did not answer), the answer is an error response. */
        @Override
        public C2SResponse proceed(C2SRequest request) {
            if (mIndex >= mInterceptors.size()) {
                return C2SResponse.errorResponse(new IllegalStateException("no interceptor sent the request"),
                        request);
            }
            RealChain next = new RealChain(mInterceptors, mIndex + 1);
            next.mRequest = request;
            return mInterceptors.get(mIndex).intercept(next);
        }
    }
}
