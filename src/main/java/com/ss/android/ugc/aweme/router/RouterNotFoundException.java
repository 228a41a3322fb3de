/*
 * Checked exception that only passes its message to Exception.
 */
package com.ss.android.ugc.aweme.router;

public class RouterNotFoundException extends Exception {
    public RouterNotFoundException(String msg) {
        super(msg);
    }
}
