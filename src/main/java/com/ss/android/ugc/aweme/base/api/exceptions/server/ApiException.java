package com.ss.android.ugc.aweme.base.api.exceptions.server;

/**
 * A request that reached the server and was refused; the error code is the server's status code.
 */
public class ApiException extends RuntimeException {
    private final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return getMessage();
    }
}
