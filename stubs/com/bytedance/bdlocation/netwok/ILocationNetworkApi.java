// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): a
// network client the host may give the SDK in place of its own (TTNet) requests.
package com.bytedance.bdlocation.netwok;

import com.bytedance.retrofit2.client.Header;

import java.util.List;
import java.util.Map;

public interface ILocationNetworkApi {
    /** A form POST of postData to baseUrl + path with the query and headers; the answer's body. */
    String doPost(String baseUrl, String path, Map<String, String> queryMap, Map<String, String> postData,
                  List<Header> headers, boolean addCommonParams);
}
