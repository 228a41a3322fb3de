// Stand-in for the maker's passport SDK (not served by any registry): the result of checking an SMS
// code.
package com.bytedance.sdk.account.api.call;

public class ValidateCodeResponse extends BaseApiResponse {

    public ValidateCodeResponse(boolean success, int error) {
        super(success, error);
    }
}
