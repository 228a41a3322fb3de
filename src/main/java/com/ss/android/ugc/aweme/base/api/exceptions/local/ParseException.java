package com.ss.android.ugc.aweme.base.api.exceptions.local;

/**
 * JSON text that could not be read into the wanted type.
 */
public class ParseException extends Exception {
    public ParseException(Throwable cause) {
        super(cause);
    }
}
