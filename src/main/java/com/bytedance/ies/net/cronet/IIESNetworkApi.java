/*
 * Declares the download call that CronetHttpClient makes through each host's generated service.
 */
package com.bytedance.ies.net.cronet;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Streaming;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedInput;

import java.util.List;
import java.util.Map;

/** The network service of one host, used for downloads. */
public interface IIESNetworkApi {
    /**
     * CronetHttpClient calls this with false, -1, the parsed path, query map and headers, and a
     * null extra info, then executes the returned call synchronously.
     */
    @Streaming
    @GET
    Call<TypedInput> downloadFile(@AddCommonParam boolean addCommonParams, @MaxLength int maxLength, @Url String path,
            @QueryMap Map<String, String> query, @HeaderList List<Header> headers,
            @ExtraInfo Object extraInfo);
}
