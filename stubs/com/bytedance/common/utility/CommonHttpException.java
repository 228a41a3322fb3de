// Stand-in for the maker's common utility library (com.bytedance.common.utility, not served by any
// registry): a failed request of a NetworkClient, with its HTTP status (0 when there was none).
package com.bytedance.common.utility;

public class CommonHttpException extends Exception {
    private final int responseCode;

    public CommonHttpException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
