/*
 * Declares the Retrofit-style endpoints that the album network client calls: one streaming
 * download and four request shapes (plain GET, raw-body POST, form POST and multipart POST). Every
 * method takes the request path as @Url and an optional header list. All but the download also
 * take a flag that controls adding the common parameters, and each returns a Call that the caller
 * executes.
 */
package com.bytedance.auto.lite.capture.album.core.dep

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.client.Header
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.HeaderList
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Streaming
import com.bytedance.retrofit2.http.Url
import com.bytedance.retrofit2.mime.MultipartTypedOutput
import com.bytedance.retrofit2.mime.TypedInput
import com.bytedance.retrofit2.mime.TypedOutput

interface AlbumApi {

    @GET
    @Streaming
    fun downloadFile(
        @Url url: String,
        @HeaderList headers: List<Header>?
    ): Call<TypedInput>

    @GET
    fun get(
        @Url url: String,
        @HeaderList headers: List<Header>?,
        @AddCommonParam needCommonParam: Boolean
    ): Call<String>

    @POST
    fun postData(
        @Url url: String,
        @HeaderList headers: List<Header>?,
        @AddCommonParam needCommonParam: Boolean,
        @Body data: TypedOutput?
    ): Call<String>

    @FormUrlEncoded
    @POST
    fun postForm(
        @Url url: String,
        @HeaderList headers: List<Header>?,
        @AddCommonParam needCommonParam: Boolean,
        @FieldMap(encode = true) params: Map<String, String>?
    ): Call<String>

    /**
     * The multipart body is not nullable, unlike postData's body, so the caller always builds a
     * MultipartTypedOutput even when it has no parts.
     */
    @POST
    fun postMultipart(
        @Url url: String,
        @HeaderList headers: List<Header>?,
        @AddCommonParam needCommonParam: Boolean,
        @Body output: MultipartTypedOutput
    ): Call<String>
}
