/*
 * Builds the ordered list of interceptors that a tracking request passes through, and starts the
 * request down it. The macro-and-log interceptor comes first, then the context-macro one, then any
 * added interceptors. The caller's last interceptor stays at the tail. proceed runs the list from
 * index 0.
 */
package com.bytedance.android.ad.tracker_c2s.network.interceptors;

import com.bytedance.android.ad.tracker_c2s.C2SAdTracker;
import com.bytedance.android.ad.tracker_c2s.network.C2SRequest;
import com.bytedance.android.ad.tracker_c2s.network.C2SResponse;

import java.util.ArrayList;
import java.util.List;

public final class InterceptorAdapter implements IC2SInterceptor.IChain {

	private List<IC2SInterceptor> mInterceptors;

	public InterceptorAdapter(C2SAdTracker tracker, AbsC2SInterceptor lastInterceptor) {
		mInterceptors = createInterceptorChain(tracker);
		mInterceptors.add(lastInterceptor);
	}

	private static List<IC2SInterceptor> createInterceptorChain(C2SAdTracker tracker) {
		List<IC2SInterceptor> iC2SInterceptors = new ArrayList<>();
		iC2SInterceptors.add(new MacroAndLogInterceptor(tracker));
		iC2SInterceptors.add(new ContextMacroInterceptor(tracker));
		return iC2SInterceptors;
	}

	public void addInterceptors(List<IC2SInterceptor> list) {
		// Inserting at size()-1 keeps the last interceptor at the tail. For example, with
		// [macroLog, context, last], new interceptors go in at index 2, ahead of last.
		mInterceptors.addAll(mInterceptors.size() - 1, list);
	}

	@Override
	public C2SRequest getRequest() {
		throw new UnsupportedOperationException("do not call");
	}

	@Override
	public C2SResponse proceed(C2SRequest request) {
		return new AbsC2SInterceptor.RealChain(mInterceptors, 0).proceed(request);
	}
}
