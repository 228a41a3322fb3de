// Stand-in for the maker's passport SDK (not served by any registry): the result of a mobile-number
// call (send code, quick login); mobileObj carries the call's query object.
package com.bytedance.sdk.account.api.call;

public class MobileApiResponse<T> extends BaseApiResponse {

    public T mobileObj;

    public MobileApiResponse(boolean success, int error, T mobileObj) {
        super(success, error);
        this.mobileObj = mobileObj;
    }
}
