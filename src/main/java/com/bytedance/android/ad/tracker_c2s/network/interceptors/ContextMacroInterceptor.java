/*
 * Fills per-event context macros into a tracking request's URL. Each macro key found in the URL is
 * replaced with its URL-encoded value, and a rebuilt request is returned. If the event has no
 * macro map, or anything throws, the original request is handed to the base class instead.
 */
package com.bytedance.android.ad.tracker_c2s.network.interceptors;

import android.text.TextUtils;

import com.bytedance.android.ad.adtracker.util.SecurityUtil;
import com.bytedance.android.ad.tracker_c2s.C2SAdTracker;
import com.bytedance.android.ad.tracker_c2s.network.C2SRequest;

import java.util.Map;

public class ContextMacroInterceptor extends AbsC2SInterceptor {
	public ContextMacroInterceptor(C2SAdTracker tracker) {
		super(tracker);
	}

	@Override
	protected C2SRequest interceptRequest(C2SRequest request) {
		String url = request.getUrl();
		Map<String, String> contextMacroMap = request.getC2STrackEvent().getContextMacroMap();

		if (contextMacroMap == null) {
			return super.interceptRequest(request);
		}

		try {
			for (Map.Entry<String, String> entry : contextMacroMap.entrySet()) {
				if (url.contains(entry.getKey())) {
					String contexValue = SecurityUtil.urlEncodeStr(entry.getValue());
					// A macro whose encoded value is empty is left in the URL as written rather
					// than erased.
					if (TextUtils.isEmpty(contexValue)) {
						continue;
					}
					// String.replace swaps every occurrence, so a key that appears twice is filled
					// in both places.
					url = url.replace(entry.getKey(), contexValue);
				}
			}

			return request.newBuilder().setUrl(url).build();
		} catch (Throwable t) {
			t.printStackTrace();
			return super.interceptRequest(request);
		}
	}
}
