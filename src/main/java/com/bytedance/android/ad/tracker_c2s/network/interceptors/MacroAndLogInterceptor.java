/*
 * Prepares each tracking request and logs its outcome. Before sending, URL macros are replaced
 * with values from the configured macro callback, and a User-Agent header is set. After the
 * response comes back, the result is reported to the event log. intercept also times the base
 * intercept call on the uptime clock and passes the response and its duration to the tracker
 * monitor.
 */
package com.bytedance.android.ad.tracker_c2s.network.interceptors;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.android.ad.adtracker.AdTrackerSDKImpl;
import com.bytedance.android.ad.adtracker.CommonParams;
import com.bytedance.android.ad.adtracker.model.AbsAdTrackEvent;
import com.bytedance.android.ad.adtracker.util.AdLogger;
import com.bytedance.android.ad.adtracker.util.EventV3Util;
import com.bytedance.android.ad.adtracker.util.ExceptionUtil;
import com.bytedance.android.ad.adtracker.util.SecurityUtil;
import com.bytedance.android.ad.tracker_c2s.C2SAdTracker;
import com.bytedance.android.ad.tracker_c2s.C2STrackerMonitor;
import com.bytedance.android.ad.tracker_c2s.callback.MacroCallback;
import com.bytedance.android.ad.tracker_c2s.network.C2SRequest;
import com.bytedance.android.ad.tracker_c2s.network.C2SResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class MacroAndLogInterceptor extends AbsC2SInterceptor {
	private static final String TAG = "MacroAndLogInterceptor";

	MacroAndLogInterceptor(C2SAdTracker tracker) {
		super(tracker);
	}

	@SuppressWarnings("unchecked")
	private Pair<List<String>, Map<String, String>> getMacroReplacePair(String url, boolean isStandard) {
		MacroCallback macroCallback = mTracker.getSetting().getMacroCallback();
		List<String> replaceMacros = new ArrayList<>();
		for (String macro : mTracker.getSetting().getMacros(isStandard)) {
			if (url.contains(macro)) {
				replaceMacros.add(macro);
			}
		}
		Map<String, String> replacePairs = macroCallback != null ?
				macroCallback.generateMacroReplaceMap(replaceMacros) : Collections.<String, String>emptyMap();

		// Only keys the callback actually returned are removed, so first holds just the unresolved
		// macros.
		replaceMacros.removeAll(replacePairs.keySet());

		return new Pair<>(replaceMacros, replacePairs);
	}

	@Override
	public C2SResponse intercept(IC2SInterceptor.IChain chain) {
		long startTime = SystemClock.uptimeMillis();
		// The uptime clock keeps the measured duration unaffected by wall-clock changes.
		C2SResponse response = super.intercept(chain);
		long endTime = SystemClock.uptimeMillis();
		C2STrackerMonitor.getInstance().monitorNetworkRequestStatus(response, endTime - startTime);
		return response;
	}

	@Override
	public C2SRequest interceptRequest(C2SRequest request) {
		AbsAdTrackEvent mTrackEvent = request.getC2STrackEvent();
		String url = request.getUrl();

		String host = null;
		try {
			host = Uri.parse(url).getHost();
		} catch (Throwable throwable) {
			// host stays null if the url cannot be parsed
		}

		try {
			// Replacement is skipped for an unparsable or empty host, or a host on the block list.
			// The User-Agent header below is still set in every case.
			if (!(TextUtils.isEmpty(host) || mTracker.getSetting().getMacroBlockList().contains(host))) {
				Pair<List<String>, Map<String, String>> macroPair = getMacroReplacePair(url, mTrackEvent.isStandard());
				List<String> urlMacros = macroPair.first;
				Map<String, String> replacePairs = macroPair.second;
				for (String mackey : replacePairs.keySet()) {
					String value = replacePairs.get(mackey);
					// Null or empty callback values leave the macro text in the URL.
					if (!TextUtils.isEmpty(value)) {
						url = url.replace(mackey, value);
					}
				}
			}
		} catch (Throwable throwable) {
			AdLogger.e(TAG, throwable.getMessage(), throwable);
		}

		CommonParams commonParams = AdTrackerSDKImpl.getInstance().getCommonParams();
		// Without common params, the header is built from an empty string.
		String userAgent = commonParams != null ? commonParams.getUserAgent() : "";

		final String finalUrl = url;
		return request.newBuilder()
				.setHeaderField("User-Agent", SecurityUtil.removeNonPrintable(SecurityUtil.hieroglyphsEncodeStr(userAgent)))
				.setUrl(finalUrl)
				.build();
	}

	@Override
	public C2SResponse interceptResponse(C2SResponse response) {
		// Responses without an originating request pass through unlogged, because the event and
		// URL come from that request.
		if (response == null || response.getRequest() == null) {
			return response;
		}
		final C2SRequest request = response.getRequest();
		// Reports the final URL, status code, response time and any error converted to JSON.
		EventV3Util.onTrackFinally(
				request.getC2STrackEvent(),
				response.getStatusCode(),
				request.getUrl(),
				response.getResponseTimeMillis(),
				ExceptionUtil.generateExceptionJson(response.getError(), null)
		);
		return response;
	}
}
