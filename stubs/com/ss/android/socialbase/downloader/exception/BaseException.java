// Stand-in for the maker's socialbase downloader SDK (not served by any registry): why a download
// failed (an error code, e.g. the HTTP status, and a message).
package com.ss.android.socialbase.downloader.exception;

public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
