package com.ss.android.ugc.aweme.base.api.exceptions.local;

/**
 * A server answer whose body could not be parsed.
 */
public class ResponseParseException extends RuntimeException {
    public ResponseParseException(Throwable cause) {
        super(cause);
    }
}
