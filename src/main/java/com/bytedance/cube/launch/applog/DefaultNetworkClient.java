/*
 * Adapts NetworkClient calls onto CommonApi. Each request first splits the URL with parseUrl into
 * a server base and a path with its query. It then creates a CommonApi for that server through
 * RetrofitUtils.createSsService and converts the header map into Header objects. Finally it
 * executes the call synchronously and returns the body string. Both post variants turn any failure
 * into a CommonHttpException; get does no such wrapping.
 */
package com.bytedance.cube.launch.applog;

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
    @Override
    public String get(String url, Map<String, String> map, ReqContext reqContext) {
        Pair<String, String> serverAndPath = parseUrl(url);
        String server = serverAndPath.first;
        String path = serverAndPath.second;
        CommonApi api = RetrofitUtils.createSsService(server, CommonApi.class);
        // -1 is passed as the maximum length on every request. A null reqContext means no common
        // parameters are added.
        Call<String> call = api.get(-1, path, convertHeaders(map),
                reqContext == null ? false : reqContext.addCommonParams);
        return call.execute().body();
    }

    @Override
    public String post(String url, List<Pair<String, String>> params, Map<String, String> map, ReqContext reqContext) throws CommonHttpException {
        try {
            Pair<String, String> serverAndPath = parseUrl(url);
            String server = serverAndPath.first;
            String path = serverAndPath.second;
            CommonApi api = RetrofitUtils.createSsService(server, CommonApi.class);
            List<Header> headers = convertHeaders(map);
            // LinkedHashMap keeps the pairs in their given order. A repeated key keeps only its
            // last value: the pairs ("a","1") and ("a","2") send just a=2.
            Map<String, String> requestParams = new LinkedHashMap<>();
            if (params != null) {
                for (Pair<String, String> pair : params) {
                    requestParams.put(pair.first, pair.second);
                }
            }
            Call<String> call = api.postForm(
                    -1, path, requestParams,headers,
                    reqContext == null ? false : reqContext.addCommonParams);
            String realResult = call.execute().body();
            return realResult;
        }catch (Exception e){
            if(e instanceof HttpResponseException){
                // The HTTP status from an HttpResponseException is carried over. Every other
                // failure, including URL or IO errors, is reported with status 0.
                throw new CommonHttpException(((HttpResponseException)e).getStatusCode(), e.getMessage());
            }else{
                throw new CommonHttpException(0, e.getMessage());
            }
        }
    }

    @Override
    public String post(String url, byte[] postData, Map<String, String> map, ReqContext reqContext) throws CommonHttpException {
        try {
            Pair<String, String> serverAndPath = parseUrl(url);
            String server = serverAndPath.first;
            String path = serverAndPath.second;
            CommonApi api = RetrofitUtils.createSsService(server, CommonApi.class);
            String contentType = null;
            // Content-Type is taken out of the header map so that it travels on the body instead.
            // This changes the caller's map. If the header is absent, the body is built with a
            // null content type.
            if (map != null) {
                contentType = map.get("Content-Type");
                map.remove("Content-Type");
            }
            List<Header> headers = convertHeaders(map);
            TypedByteArray typedOutput = new TypedByteArray(contentType, postData);
            Call<String> call = api.postData(
                    -1, path, typedOutput, headers,
                    reqContext == null ? false : reqContext.addCommonParams);
            String realResult = call.execute().body();
            return realResult;
        }catch (Exception e){
            if(e instanceof HttpResponseException){
                throw new CommonHttpException(((HttpResponseException)e).getStatusCode(), e.getMessage());
            }else{
                throw new CommonHttpException(0, e.getMessage());
            }
        }
    }

    public static List<Header> convertHeaders(Map<String,String> map){
        // A null map gives a null list rather than an empty one. Otherwise there is one Header per
        // entry, in the map's iteration order.
        if(map == null)return null;
        List<Header> result = new ArrayList<>();
        for(Map.Entry<String,String> entry : map.entrySet()){
            result.add(new Header(entry.getKey(), entry.getValue()));
        }
        return  result;
    }

    public static Pair<String,String> parseUrl(String url){
        Uri uri = Uri.parse(url);
        StringBuilder builder = new StringBuilder();
        String scheme = uri.getScheme();
        String host = uri.getHost();
        int port = uri.getPort();
        if(host != null){
            if(scheme != null){
                builder.append(scheme);
                builder.append("://");
            }
            builder.append(host);
            if(port > 0){
                builder.append(':');
                builder.append(port);
            }
        }
        String server = builder.toString();
        String path = uri.getEncodedPath();
        String query = uri.getEncodedQuery();
        // The query is appended in its encoded form, so escapes such as %20 pass through
        // unchanged.
        if(query != null){
            path += "?" + query;
        }
        return new Pair<>(server,path);
    }
}
