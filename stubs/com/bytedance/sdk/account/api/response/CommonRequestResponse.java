// Stand-in for the maker's passport SDK (not served by any registry): the result of a common
// request (a passport path or URL sent through BDAccountDelegate.getCommonRequestProxy()).
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

import org.json.JSONObject;

/**
 * result is the whole response body as text; data is its "data" object when the body is JSON and
 * has one. On a passport error, data holds error_code and description.
 */
public class CommonRequestResponse extends BaseApiResponse {

    public String result;
    public JSONObject data;

    public CommonRequestResponse(boolean success, int error) {
        super(success, error);
    }
}
