package com.ss.android.ugc.aweme.base.api.exceptions.server;

/**
 * The server answered with a non-zero status_code.
 */
public class ApiServerException extends ApiException {
    public ApiServerException(int errorCode, String message) {
        super(errorCode, message);
    }
}
