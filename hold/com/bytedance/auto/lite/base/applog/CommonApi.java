/*
 * Declares the HTTP calls that DefaultNetworkClient makes through the network library's
 * Retrofit-style service: a raw-body POST, a form POST and a GET. Each returns the response body
 * as a String. Each takes a byte limit, a path given per call with @Url, a header list, and a flag
 * for adding the common parameters.
 */
package com.bytedance.auto.lite.base.applog;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.List;
import java.util.Map;

public interface CommonApi {

    /**
     * DefaultNetworkClient passes -1 as maxBytes on every call.
     */
    @POST()
    Call<String> postData(@MaxLength int maxBytes, @Url() String url, @Body TypedOutput outPut, @HeaderList List<Header> headers, @AddCommonParam boolean addCommonParams);

    @FormUrlEncoded
    @POST()
    Call<String> postForm(@MaxLength int maxBytes, @Url() String url, @FieldMap(encode = true) Map<String, String> params, @HeaderList List<Header> headers, @AddCommonParam boolean addCommonParams);

    @GET()
    Call<String> get(@MaxLength int maxBytes, @Url() String url, @HeaderList List<Header> headers, @AddCommonParam boolean addCommonParams);
}
