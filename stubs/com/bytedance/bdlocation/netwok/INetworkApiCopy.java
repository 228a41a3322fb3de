// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// SDK's own copy of TTNet's generic POST service, with the common-parameters switch as an argument.
package com.bytedance.bdlocation.netwok;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;

import java.util.List;
import java.util.Map;

public interface INetworkApiCopy {
    @FormUrlEncoded
    @POST
    Call<String> doPost(@MaxLength int maxLength, @Url String url, @QueryMap Map<String, String> queryMap,
                        @FieldMap Map<String, String> fields, @HeaderList List<Header> headers,
                        @ExtraInfo Object extraInfo, @AddCommonParam boolean addCommonParams);
}
