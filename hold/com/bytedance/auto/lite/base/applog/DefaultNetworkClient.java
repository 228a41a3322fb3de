/*
 * Adapts the SDK's NetworkClient interface to the CommonApi service. Every request splits its full
 * URL with parseUrl into a base URL, which creates the service, and a path with its query, which
 * is passed as the per-call @Url. Header maps become Header lists through convertHeaders. Both
 * post methods wrap any failure in CommonHttpException and keep the HTTP status when one is known.
 */
package com.bytedance.auto.lite.base.applog;

import android.net.Uri;
import android.util.Pair;

import com.bytedance.common.utility.CommonHttpException;
import com.bytedance.common.utility.NetworkClient;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DefaultNetworkClient extends NetworkClient {

	/**
	 * Returns null, not an empty list, for a null map. Entries keep the map's iteration order.
	 */
	private static List<Header> convertHeaders(Map<String, String> headers) {
		List<Header> retHeaders = null;
		if (headers != null) {
			retHeaders = new ArrayList<>();
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				retHeaders.add(new Header(entry.getKey(), entry.getValue()));
			}
		}

		return retHeaders;
	}

	private static Pair<String, String> parseUrl(String url) {
		Uri uri = Uri.parse(url);
		StringBuilder baseUrlBuilder = new StringBuilder();
		String scheme = uri.getScheme();
		String host = uri.getHost();
		int port = uri.getPort();
		if (host != null) {
			if (scheme != null) {
				baseUrlBuilder.append(scheme);
				baseUrlBuilder.append("://");
			}
			baseUrlBuilder.append(host);
			if (port > 0) {
				baseUrlBuilder.append(':');
				baseUrlBuilder.append(port);
			}
		}

		String baseUrl = baseUrlBuilder.toString();
		String path = uri.getPath();
		String query = uri.getQuery();
		if (query != null) {
			path += "?" + query;
		}

		return new Pair<>(baseUrl, path);
	}

	@Override
	public String get(String baseUrl, Map<String, String> params, ReqContext reqContext) {
		Pair<String, String> hostAndPath = parseUrl(baseUrl);
		String host = hostAndPath.first;
		String path = hostAndPath.second;
		CommonApi service = RetrofitUtils.createSsService(host, CommonApi.class);
		// Common parameters are added only when a ReqContext asks for them; a null ReqContext
		// means false. Unlike the post methods, this method does not wrap failures in
		// CommonHttpException.
		Call<String> call = service.get(-1, path, convertHeaders(params), reqContext != null && reqContext.addCommonParams);
		return call.execute().body();
	}

	@Override
	public String post(String baseUrl, List<Pair<String, String>> params, Map<String, String> headers, ReqContext reqContext) throws CommonHttpException {
		String retValue;
		try {
			Pair<String, String> hostAndPath = parseUrl(baseUrl);
			String host = hostAndPath.first;
			String path = hostAndPath.second;
			CommonApi service = RetrofitUtils.createSsService(host, CommonApi.class);
			List<Header> retHeaders = convertHeaders(headers);
			// LinkedHashMap keeps the parameter order. A repeated key keeps its first position but
			// its last value, so [("a","1"),("b","2"),("a","3")] sends a=3 then b=2.
			Map<String, String> paramMap = new LinkedHashMap<>();
			if (params != null) {
				for (Pair<String, String> data : params) {
					paramMap.put(data.first, data.second);
				}
			}

			Call<String> call = service.postForm(-1, path, paramMap, retHeaders, reqContext != null && reqContext.addCommonParams);
			retValue = call.execute().body();
		} catch (Exception e) {
			// The status code comes from the response exception. Any other failure, including URL
			// parsing errors, is reported with status 0.
			if (e instanceof HttpResponseException) {
				throw new CommonHttpException(((HttpResponseException) e).getStatusCode(), e.getMessage());
			} else {
				throw new CommonHttpException(0, e.getMessage());
			}
		}

		return retValue;
	}

	@Override
	public String post(String baseUrl, byte[] data, Map<String, String> headers, ReqContext reqContext) throws CommonHttpException {
		String retValue;
		try {
			Pair<String, String> hostAndPath = parseUrl(baseUrl);
			String host = hostAndPath.first;
			String path = hostAndPath.second;
			CommonApi service = RetrofitUtils.createSsService(host, CommonApi.class);
			String contentType = null;
			if (headers != null) {
				// Content-Type is removed from the caller's map, so that map is changed. It
				// becomes the body's MIME type instead of a separate header. With null headers the
				// type stays null.
				contentType = headers.get("Content-Type");
				headers.remove("Content-Type");
			}

			List<Header> retHeaders = convertHeaders(headers);
			Call<String> call = service.postData(-1, path, new TypedByteArray(contentType, data), retHeaders, reqContext != null && reqContext.addCommonParams);
			retValue = call.execute().body();
		} catch (Exception e) {
			if (e instanceof HttpResponseException) {
				throw new CommonHttpException(((HttpResponseException) e).getStatusCode(), e.getMessage());
			} else {
				throw new CommonHttpException(0, e.getMessage());
			}
		}
		return retValue;
	}
}
