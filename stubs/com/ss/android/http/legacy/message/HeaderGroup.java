// Stand-in for the maker's legacy HTTP types (com.ss.android.http.legacy, not served by any
// registry): an ordered list of headers, e.g. response headers a request copies out for its caller.
package com.ss.android.http.legacy.message;

import com.ss.android.http.legacy.Header;

import java.util.ArrayList;
import java.util.List;

public class HeaderGroup {
    private final List<Header> headers = new ArrayList<>();

    public HeaderGroup() {
    }

    public synchronized void addHeader(Header header) {
        if (header != null) {
            headers.add(header);
        }
    }

    /** The first header with this name (case-insensitive), or null; how callers read the group. */
    public synchronized Header getFirstHeader(String name) {
        for (Header header : headers) {
            if (header.getName().equalsIgnoreCase(name)) {
                return header;
            }
        }
        return null;
    }
}
