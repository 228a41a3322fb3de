// Stand-in for the maker's passport SDK (not served by any registry): the result every account call
// hands to its callback.
package com.bytedance.sdk.account.api.call;

/**
 * success and error are public fields because the callers read and write them directly
 * (response.success, response.error = code). error is 0 on success.
 */
public class BaseApiResponse {

    public boolean success;
    public int error;
    public String errorMsg;

    public BaseApiResponse(boolean success, int error) {
        this.success = success;
        this.error = error;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{success=" + success + ", error=" + error
                + ", errorMsg=" + errorMsg + "}";
    }
}
