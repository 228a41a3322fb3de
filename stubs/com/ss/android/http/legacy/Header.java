// Stand-in for the maker's legacy HTTP types (com.ss.android.http.legacy, not served by any
// registry; shaped like the old Apache HttpClient types): a header name and value.
package com.ss.android.http.legacy;

public interface Header {
    String getName();

    String getValue();
}
