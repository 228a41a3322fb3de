/*
 * Declares TTNet calls whose parameters all start the same way: whether to add common params, a
 * max length, the path as @Url, a query map and a header list, with extraInfo last. Each returns a
 * Call that the caller still has to execute. The POST methods are overloaded on the body, a raw
 * TypedOutput or a form field map, and Java picks the overload by that argument's type. The stream
 * methods return a TypedInput instead of a String.
 */
package com.ss.android.ugc.aweme.commercialize.rifle.depend;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HEAD;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Streaming;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.List;
import java.util.Map;

/**
 * The TTNet service NetworkDependImpl sends the base runtime's requests through: one host per
 * service, the path as @Url, the query as a map, the request's timeouts as extra info. The string
 * methods read the whole body; the stream methods hand the live body on.
 */
public interface IBaseRuntimeTTNetApi {
    @GET
    Call<String> doGetForString(@AddCommonParam boolean addCommonParams, @MaxLength int maxLength, @Url String path,
            @QueryMap Map<String, String> query, @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);

    /**
     * The raw body is sent as given, with the content type that the TypedOutput carries.
     */
    @POST
    Call<String> doPostForString(@AddCommonParam boolean addCommonParams, @MaxLength int maxLength, @Url String path,
            @QueryMap Map<String, String> query, @HeaderList List<Header> headers, @Body TypedOutput body,
            @ExtraInfo Object extraInfo);

    @FormUrlEncoded
    @POST
    Call<String> doPostForString(@AddCommonParam boolean addCommonParams, @MaxLength int maxLength, @Url String path,
            @QueryMap Map<String, String> query, @HeaderList List<Header> headers, @FieldMap Map<String, String> fields,
            @ExtraInfo Object extraInfo);

    /**
     * A HEAD response carries no body, so the useful result is in the response headers.
     */
    @HEAD
    Call<String> doHead(@AddCommonParam boolean addCommonParams, @MaxLength int maxLength, @Url String path,
            @QueryMap Map<String, String> query, @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);

    @Streaming
    @GET
    Call<TypedInput> doGetForStream(@AddCommonParam boolean addCommonParams, @MaxLength int maxLength, @Url String path,
            @QueryMap Map<String, String> query, @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);

    /**
     * Streaming counterpart of the raw-body POST above.
     */
    @Streaming
    @POST
    Call<TypedInput> doPostForStream(@AddCommonParam boolean addCommonParams, @MaxLength int maxLength, @Url String path,
            @QueryMap Map<String, String> query, @HeaderList List<Header> headers, @Body TypedOutput body,
            @ExtraInfo Object extraInfo);

    /**
     * Streaming counterpart of the form POST above.
     */
    @Streaming
    @FormUrlEncoded
    @POST
    Call<TypedInput> doPostForStream(@AddCommonParam boolean addCommonParams, @MaxLength int maxLength, @Url String path,
            @QueryMap Map<String, String> query, @HeaderList List<Header> headers, @FieldMap Map<String, String> fields,
            @ExtraInfo Object extraInfo);

    /**
     * Same shape as doGetForStream, declared under its own name for file downloads.
     */
    @Streaming
    @GET
    Call<TypedInput> downloadFile(@AddCommonParam boolean addCommonParams, @MaxLength int maxLength, @Url String path,
            @QueryMap Map<String, String> query, @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);
}
