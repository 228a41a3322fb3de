/*
 * Declares the three request shapes that DefaultNetworkClient sends. Every method takes a maximum
 * length, the request URL through @Url, a list of headers, and a flag saying whether common
 * parameters are appended. Each returns a Call whose body is read as a String. The methods differ
 * only in the body: none for get, a raw TypedOutput for postData, and form fields for postForm.
 */
package com.bytedance.cube.launch.applog;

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
    @GET
    Call<String> get(@MaxLength int maxLen, @Url String url, @HeaderList List<Header> headerList, @AddCommonParam boolean addCommonParams);

    @POST
    Call<String> postData(@MaxLength int maxLen, @Url String url, @Body TypedOutput body, @HeaderList List<Header> headerList, @AddCommonParam boolean addCommonParams);

    /**
     * encode = true on the field map means the form field names and values are URL-encoded when
     * sent.
     */
    @FormUrlEncoded
    @POST
    Call<String> postForm(@MaxLength int maxLen, @Url String url, @FieldMap(encode = true) Map<String, String> params, @HeaderList List<Header> headerList, @AddCommonParam boolean addCommonParams);
}
